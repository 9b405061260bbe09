/*
 * Controls a pull-to-refresh ad widget. It starts and stops the countdown on the widget's
 * PullRefreshWidgetView, and counts as enabled only when the base class agrees and
 * pullRefreshEnabled is set.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.PullRefreshWidgetView;
import com.teltenix.model.VASTAd;

import ads.floatad.AdViewController;

public class PullRefreshAdView extends BaseAdView<VASTAd, AdViewController> {
    /**
     * Starts false, so the view stays disabled until setPullRefreshEnabled(true) is called.
     */
    public boolean pullRefreshEnabled;
    public PullRefreshAdView(Context context, AdViewController adcontroller) {
        super(context, adcontroller);
    }

    /**
     * The widget view is cast to PullRefreshWidgetView; a null view skips starting the countdown.
     */
    public void startPullRefresh() {
        SourceKitLogger.log("fz" ,"onFullSCreenPull");
        PullRefreshWidgetView pullRefreshWidgetView = (PullRefreshWidgetView) getAdWidget().getWidget();
        if (pullRefreshWidgetView != null) {
            pullRefreshWidgetView.startCountdown();
        }
    }

    /**
     * Stops the countdown and hides the widget view when one exists.
     */
    public void stopPullRefresh() {
        PullRefreshWidgetView pullRefreshWidgetView = (PullRefreshWidgetView) getAdWidget().getWidget();
        if (pullRefreshWidgetView != null) {
            pullRefreshWidgetView.stopAndHide();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * When an ad becomes ready, the widget's listener, if any, receives CLOSE_AD with null info.
     */
    @Override
    public void notifyAdReady(VASTAd ad) {
        AdsListener listener = getAdWidget().getAdsListener();
        if (listener != null) {
            listener.onAdListener(AdsListener.AdsEventType.CLOSE_AD, null);
        }
    }

    /**
     * Overridden with no body, so the base class's destroyView steps do not run for this view.
     */
    @Override
    public void destroyView() {

    }

    /**
     * Both conditions must hold, so setting the flag alone never enables the view.
     */
    @Override
    public boolean getEnabled() {
        return super.getEnabled() && pullRefreshEnabled;
    }

    @Override
    public void addViewTo(ViewGroup container) {
        if (getAdWidget() != null  && container != null) {
            getAdWidget().setContainer(container);
            getAdWidget().attachToContainer(container);
        }
    }

    @Override
    public void release() {
        super.release();
    }
}
