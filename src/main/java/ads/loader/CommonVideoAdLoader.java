/*
 * Builds and sends ad requests for one kind of ad placement. Request parameters combine the
 * request's own source and config with fixed mode, width, height and label values, then go through
 * AdParamBuilder. The ad tag URL comes from the live host in BootConfigManager. requestAds starts
 * the request under TAG, and finish cancels renderer work under the same TAG.
 */
package ads.loader;

import android.content.Context;
import android.view.ViewGroup;

import ad.bidding.AdParamBuilder;
import com.teltenix.model.AdRequestConfig;
import com.teltenix.model.AdSchedule;
import com.teltenix.net.bean.AdInfo;
import app.config6.BootConfigManager;
import ad2.AdTimeEntry;

import java.util.Map;

/**
 * 直播浮层广告加载器
 */
public class CommonVideoAdLoader extends BaseAdsLoader {

    /**
     * The same value keys startRequest in requestAds and cancelRequest in finish, so changing it
     * changes both.
     */
    public static final String TAG = "CommonVideoAdsloader";

    public CommonVideoAdLoader(Context context) {
        super(context);
    }

    @Override
    public Map<String, String> buildRequestParams(Context context, AdView request) {
        AdRequestConfig adConfig = new AdRequestConfig().setSource(request.getAdConfig())
                .setConfig(request.getAdRequest())
                .setMode(110110)
                .setWidth(4390)
                .setHeight(-1)
                .setLabel(clientInfo);
        adConfig.setConfig(new AdTimeEntry(10));
        return AdParamBuilder.buildAdParams(context, adConfig);
    }

    @Override
    public void fillReportParams(AdInfo info, AdView request) {
        // Every report from this loader is marked unfinished with status 4, whatever the request
        // holds.
        info.setFinished(false);
        info.setStatus(4);
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling by TAG targets the requests that requestAds started.
        if (renderer != null) {
            renderer.cancelRequest(TAG);
        }
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void onAdPause() {
        super.onAdPause();
    }

    @Override
    public void onAdError(boolean inner, int errorcode) {
    }

    @Override
    public void layoutAd(ViewGroup view, int gravity) {
        super.layoutAd(view, gravity);
    }

    @Override
    public void applyAdTagUrl(AdView request) {
        // The host is read at each call, so later changes to the boot config are picked up.
        request.setAdTagUrl(BootConfigManager.getInstance().getLiveHost() + "/app/live/float");
    }

    public void requestAds(AdView request, final AdLoadCallback callback) {
        startRequest(request, new BaseAdsLoader.AdLoadListener() {
            @Override
            public void onSuccess(AdSchedule schedule) {
                // Only success reaches the caller, so callers get no signal on failure and should
                // not wait on onResult.
                callback.onResult(schedule);
            }

            @Override
            public void onFail() {
                // 请求失败时不处理
            }
        }, TAG);
    }

    public interface AdLoadCallback {
        void onResult(AdSchedule schedule);
    }
}
