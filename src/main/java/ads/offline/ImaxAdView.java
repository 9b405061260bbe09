/*
 * Loads a boot ad's media from calleLia.data, attaches the matching widget to the ad container and
 * reports closes. refresh sends control to one render method, and each of those records startTime
 * first. An image is attached only when its cached file exists and passes an MD5 check; a missing
 * file goes to fallbackToDownload, a failed check pauses the ad. Destroying the ad closes it with
 * reason 0, which reports the close, sends the trace URL, binds and fires CLOSE_AD.
 */
package ads.offline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.ImaxBaseWidgetView;
import com.teltenix.ads.api.render.ImaxInteractionWidgetView;
import com.teltenix.ads.api.render.ImaxVideoWidgetView;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CustomCalleLiaBean;

import java.io.File;

import ad.landing.AdContext;
import ads.floatad.AdViewController;
import ads.loader.AdView;
import ads.report.ReportParams2;
import app.util6.DownloadUtil;
import cache.ResourceCache;
import manager.NetworkClientHolder;

/**
 * IMAX boot ad view. It picks a video, H5 or image widget from calleLia.data.type and reports close
 * events through the trace template.
 */
public class ImaxAdView extends CalleLiaView {

    public ImaxAdView(Context context, AdViewController adViewController, AdView adView) {
        super(context, adViewController, adView);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void refresh(){
        // Missing data or an empty url reports AD_REQUEST_FAIL with code 700001 instead of
        // rendering; type "2" renders video, "4" H5 and any other type an image. The base refresh
        // is not called.
        if(calleLia != null && calleLia.data != null){
            if(!TextUtils.isEmpty(calleLia.data.url)){
                if("2".equals(calleLia.data.type)){
                    renderVideoResource();
                }else if("4".equals(calleLia.data.type)){
                    renderH5Resource();
                }else{
                    renderImageResource();
                }
            }else{
                AdsListener.AdsEventType error = AdsListener.AdsEventType.AD_REQUEST_FAIL;
                getAdWidget().getAdsListener().onCalleLiaListener(error,new CustomCalleLiaBean().setWidgetType("ADS_TYPE_IMAX").setErrorCode(700001));
            }
        }else{
            AdsListener.AdsEventType error = AdsListener.AdsEventType.AD_REQUEST_FAIL;
            getAdWidget().getAdsListener().onCalleLiaListener(error,new CustomCalleLiaBean().setWidgetType("ADS_TYPE_IMAX").setErrorCode(700001));
        }
    }

    @Override
    public void onAdDestroy(@NonNull VASTAd adData) {
        closeWithReason(0);
    }

    @Override
    public void fallbackToDownload() {
        if(getAdWidget()!= null){
            // The widget is attached before the download starts; the widget must be an
            // ImaxBaseWidgetView and calleLia.data must be non-null here.
            ImaxBaseWidgetView widgetView = (ImaxBaseWidgetView)getAdWidget().getWidget();
            if(widgetView != null){
                widgetView.attachToContainer(getAdWidget().getContainer());
            }
            downloadResource(AdContext.getContext(), calleLia.data.url);
        }
    }

    @Override
    public void onJumpComplete() {
        super.onJumpComplete();
        // The pause receives a new empty VASTAd, not the ad that was shown.
        VASTAd adData = new VASTAd();
        onAdPause(adData);
    }

    @Override
    public void onSuccess(String adCode, VASTAd adData) {
        // Swaps the incoming adCode for calleLia.data.url, or "" without data, and hands null ad
        // data to the base class.
        String bootDataAdcode = "";
        if(calleLia != null && calleLia.data != null){
            bootDataAdcode = calleLia.data.url;
        }
        super.onSuccess(bootDataAdcode, null);
    }

    @Override
    public void renderH5Resource() {
        startTime = System.currentTimeMillis();
        if(getAdWidget()!=null){
            BaseWidgetView baseWidgetView = getAdWidget().getWidget();
            // Only an interaction widget is attached for H5; any other widget leaves widgetId
            // unchanged and nothing attached.
            if(baseWidgetView != null && baseWidgetView instanceof ImaxInteractionWidgetView){
                this.widgetId = "ADS_TYPE_IMAX";
                baseWidgetView.attachToContainer(getAdWidget().getContainer());
            }
        }

    }

    @Override
    public void renderImageResource() {
        startTime = System.currentTimeMillis();
        if(getAdWidget()!=null){
            this.widgetId = "ADS_TYPE_IMAX";
            String url = ResourceCache.getInstance().getLocalPath(calleLia.data.url);
            if(TextUtils.isEmpty(url)){
                fallbackToDownload();
            }else{
                File file = new File(url);
                if(!file.exists()){
                    fallbackToDownload();
                }else{
                    String sourceMd5 = calleLia.data.cre_md5;
                    // A non-null result means the MD5 check against cre_md5 failed: it is reported
                    // with code 302001 and the ad pauses without attaching.
                    String error = checkFileMd5(file, sourceMd5);
                    if (error != null) {
                        reportMd5Error(calleLia.data.url, 302001, "image_md5_verfiy_error", error);
                        onAdPause(null);
                        return;
                    }
                    ImaxBaseWidgetView widgetView = (ImaxBaseWidgetView)getAdWidget().getWidget();
                    if(widgetView != null) {
                        SourceKitLogger.debug("mgmi", "renderImageResource local");
                        widgetView.attachToContainer(getAdWidget().getContainer());
                    }
                }
            }
        }
    }

    @Override
    public void renderVideoResource() {
        startTime = System.currentTimeMillis();
        // A cached copy becomes the local play URL; without one the widget attaches unchanged. A
        // non-null video widget is assumed.
        String localUrl = DownloadUtil.getCachedPath(calleLia.data.url);
        ImaxVideoWidgetView widgetView = (ImaxVideoWidgetView)getAdWidget().getWidget();
        if (!TextUtils.isEmpty(localUrl)) {
            widgetView.setLocalPlayUrl(localUrl);
        }
        this.widgetId = "ADS_TYPE_IMAX";
        widgetView.attachToContainer(getAdWidget().getContainer());
    }

   public void closeWithReason(int closeType){

        // The close is reported through the service first, carrying the screen mode when a widget
        // exists.
        ReportParams2 reportParams = new ReportParams2();
        if(getAdWidget()!=null){
            reportParams.setStatus(getAdWidget().resolveScreenMode());
        }
        NetworkClientHolder.getInstance().getService().reportClose(calleLia,reportParams);

        if(calleLia != null && calleLia.data != null && !TextUtils.isEmpty(calleLia.data.trace)){
            // Fills the trace template: a trace of "k=[EV_KEY]&a=[EV_V1]&b=[EV_V2]" with closeType
            // 0 sends "k=imax_ad&a=close&b=0".
            String closeUrl = calleLia.data.trace.replace("[EV_KEY]", "imax_ad")
                    .replace("[EV_V1]","close")
                    .replace("[EV_V2]",closeType+"");
            if(!TextUtils.isEmpty(closeUrl)){
                NetworkClientHolder.getInstance().getService().sendUrl(closeUrl);
            }
        }
        // Only reason 0 binds the view and fires CLOSE_AD; other reasons stop after reporting.
        if(closeType == 0){
            bind();
            if (getAdWidget() != null) {
                AdsListener listener = getAdWidget().getAdsListener();
                if (listener != null) {
                    listener.onCalleLiaListener(AdsListener.AdsEventType.CLOSE_AD, new CustomCalleLiaBean());
                }
            }
        }
    }
}
