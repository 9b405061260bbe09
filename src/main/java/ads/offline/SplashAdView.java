/*
 * A boot-screen ad view whose render-success handler sends the reports. It reports the render
 * through the network service, reports the impression unless one was already reported, and
 * notifies render success. It then marks the ad as shown in the lifecycle tracker, sends end and
 * display tracking with elapsed times, and tells the ads listener.
 */
package ads.offline;

import android.content.Context;

import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTAd;
import com.teltenix.net.bean.CustomCalleLiaBean;

import ads.floatad.AdViewController;
import ads.loader.AdView;
import ads.trace.AdLifecycleTracker;
import manager.NetworkClientHolder;

public class SplashAdView extends CalleLiaView {

    public SplashAdView(Context context, AdViewController controller, AdView loaderInterface) {
        super(context, controller, loaderInterface);
    }


    @Override
    public void onSuccess(String widgetId, VASTAd vastAd) {
        NetworkClientHolder.getInstance()
                .getService()
                .reportRender(calleLia, widgetId, 0,
                        -1);

        // setSuppressed writes this same flag, so suppressing also skips this impression report.
        if (!impressionReported) {
            NetworkClientHolder.getInstance()
                    .getService()
                    .reportImpression(calleLia);
        }
        // Both durations share this timestamp: track end is measured from startTime, display from
        // markStartTime. For example, start 1000, mark 1400 and success 2000 give 1000 and 600.
        long curTime = System.currentTimeMillis();
        //渲染成功回调
        notifyRenderSuccess(vastAd);

        AdLifecycleTracker.getInstance().showAd();

        // 曝光结束
        reportTrackEnd(calleLia, curTime - startTime);
        // 曝光
        reportTrack(calleLia, curTime - displayTime, true);
        if (getAdWidget() != null) {
            AdsListener callback = getAdWidget().getAdsListener();
            if (callback != null) {
                CustomCalleLiaBean adInfo = new CustomCalleLiaBean().setWidgetType(widgetId);
                callback.onCalleLiaListener(AdsListener.AdsEventType.AD_RENDER_SUCCESS, adInfo);
            }
        }
    }

    public void setSuppressed(boolean suppressed){
        // true is treated as an already reported impression.
        impressionReported = suppressed;
    }

    public void markStartTime() {
        // Sets the reference time for the display duration that onSuccess reports.
        displayTime = System.currentTimeMillis();
    }
}
