/*
 * Loads the ad shown before a video plays. Before the request it sets the play type and landing
 * scene, and it builds request parameters from the AdView's config and request. It points the
 * request at the ad host's player path and reports request errors to the AdView's listener under
 * one of two event types. The listener it passes to startRequest does nothing on success or
 * failure. finish cancels renderer requests tagged with TAG, and the pause, layout and resume
 * overrides only call the base loader.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.AdSchedule;
import com.teltenix.net.bean.AdInfo;

import java.util.Map;

import app.config6.BootConfigManager;
import ad.landing.LandingPageHandler;
import ad.bidding.AdParamBuilder;
import ad.vast.AdRequest2;

/**
 * 公共视频正片前广告的loader
 */
public class CommonVideoAdsLoader extends BaseAdsLoader {
    public static final String TAG = "CommonVideoAdsloader";

    /**
     * 构造器
     */
    public CommonVideoAdsLoader(Context context) {
        super(context);
    }

    /**
     * 开始加载广告
     */
    @Override
    public void bindAd(AdView requestInfo) {
        // The same TAG is later given to renderer.cancelRequest in finish.
        startRequest(requestInfo, new AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule config) {

            }

            @Override
            public void onFail() {

            }
        }, TAG);
    }

    /**
     * 配置网络请求的参数
     */
    @Override
    public Map<String, String> buildRequestParams(Context context, AdView requestInfo) {
        // getAdConfig is used here without a null check, unlike onBeforeRequest, so a config must
        // be present by this point.
        requestInfo.getAdConfig().setDefaultErrorCode(4580);//设置默认错误码
        // Height is taken from the config's position value, and clientInfo from the base loader is
        // passed as the label.
        return AdParamBuilder.buildAdParams(context, new AdRequestConfig().setWidth(4580).setSource(requestInfo.getAdConfig())
                .setConfig(requestInfo.getAdRequest()).setHeight(requestInfo.getAdConfig().getPosition()).setMode(110110).setLabel(clientInfo));
    }

    @Override
    public void fillReportParams(AdInfo info, AdView adModel) {
        // Every report gets the same unfinished flag and status 4, whatever the adModel holds.
        info.setFinished(false);
        info.setStatus(4);
    }

    /**
     * 在请求之前用来配置一些特殊的变量
     */
    @Override
    public void onBeforeRequest(AdView requestInfo) {
        final AdRequest2 adRequest = requestInfo.getAdConfig();
        // With no config, neither the play type nor the landing scene is set.
        if (adRequest != null) {
            adRequest.setPlayType("feed");
            LandingPageHandler.getInstance().setScene("1");
        }
    }

    /**
     * 释放一些资源
     */
    @Override
    public void finish() {
        super.finish();
        // This cancels only requests registered under this loader's TAG.
        if (renderer != null) {
            renderer.cancelRequest(TAG);
        }
    }

    @Override
    public void onAdPause() {
        super.onAdPause();
    }

    /**
     * 请求出错，回调给播放器上报播放器错误层事件
     */
    @Override
    public void onAdError(boolean isRequesting, int errorCode) {
        // If adModel or its listener is null, the error is dropped and nothing is logged.
        if (adModel != null && adModel.getAdsListener() != null) {
            // isRequesting picks the event type: true sends VIP_START_POSITIVE_REQUESTED, and
            // false logs first and then sends START_POSITIVE_REQUESTED. Both events carry the
            // error code and the ADS_ONLINE_VIDEO id.
            if (isRequesting) {
                adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.VIP_START_POSITIVE_REQUESTED, new AdWidgetInfo("ADS_ONLINE_VIDEO").setErrorCode(errorCode));
            } else {
                SourceKitLogger.v(TAG, "request vod ad onRequestAdfail");
                adModel.getAdsListener().onAdListener(AdsListener.AdsEventType.START_POSITIVE_REQUESTED, new AdWidgetInfo("ADS_ONLINE_VIDEO").setErrorCode(errorCode));
            }
        }
    }

    @Override
    public void layoutAd(ViewGroup viewGroup, int position) {
        super.layoutAd(viewGroup, position);
    }

    /**
     * 设置广告请求地址
     */
    @Override
    public void applyAdTagUrl(AdView requestInfo) {
        // The tag URL is the boot-configured ad host followed by a fixed player path.
        requestInfo.setAdTagUrl(BootConfigManager.getInstance().getAdHost() + "/app/player");
    }

    @Override
    public void resume() {
        super.resume();
    }
}
