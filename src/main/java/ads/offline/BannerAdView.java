/*
 * A banner ad view that holds a list of channel ads and drives the ad widget obtained from the
 * base class. addViewTo puts the widget into a container once the list has a non-null first ad.
 * bind starts the widget, and onSuccess reports the impression and render success before handing
 * the ad to onAdHidden. The suppressed flag feeds allowsImpression. Close, ready and render events
 * go to the widget's ads listener, with the loader interface attached to the ready notifications.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.ads.api.render.ExpandBannerWidgetView;
import com.teltenix.model.VASTChannelAd;

import java.lang.ref.WeakReference;
import java.util.List;

import ads.floatad.AdViewController;
import ads.loader.AdPlayerController;
import ads.loader.BaseAdsLoader;
import ad.bidding.AdClickReporter;
import ad.landing.AdCancelListener;
import app.ads2.AdHelper;
import app.util6.AdClickHandler;
import app.util6.ScreenUtils;

public class BannerAdView extends BaseAdView<VASTChannelAd, AdViewController> {

    /**
     * Loader that created this view. It is returned by getLoaderInterface and attached to ready
     * notifications, and it is registered as the view loader in the constructor when it is a
     * BaseAdsLoader.
     */
    public AdPlayerController loaderInterface;
    public List<VASTChannelAd> channelAds;
    /**
     * While true, allowsImpression returns false.
     */
    public boolean suppressed = false; // 抑制广告播放

    /**
     * Held weakly, so this reference alone does not keep the Context from being collected.
     */
    public WeakReference<Context> contextRef2;

    public BannerAdView(Context context, AdViewController controller, AdPlayerController interf) {
        super(context, controller);
        this.loaderInterface = interf;
        viewShown = true;
        contextRef2 = new WeakReference<>(context);

        // Only BaseAdsLoader instances can be registered as view loader; any other controller is
        // kept only in loaderInterface.
        if (interf instanceof BaseAdsLoader) {
            setViewLoader((BaseAdsLoader) interf);
        }
    }

    /**
     * Does nothing here; H5BannerAdView overrides it to size its media.
     */
    public void layoutWidget(ViewGroup container, int w, int h) {
    }

    public void onVisibilityChanged(boolean visiable) {
    }

    /**
     * Final so that subclasses share one attach path; does nothing when there is no widget.
     */
    public final void showWidgetIn(ViewGroup container) {
        if (getAdWidget() != null) {
            getAdWidget().attachToContainer(container);
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    @Override
    public boolean allowsImpression() {
        return !suppressed;
    }

    /**
     * Stored by reference and read later by addViewTo and getEnabled, so it must be set before
     * addViewTo can show anything.
     */
    public void setChannelAds(List<VASTChannelAd> channelAds) {
        this.channelAds = channelAds;
    }

    @Override
    public void clearView() {
        if (getAdWidget() != null) {
            getAdWidget().showAndStart();
        }
    }

    public void onExpandChanged(boolean expand) {
        // Only expandable banner widgets animate; any other widget type ignores the call.
        if (getAdWidget() != null && (getAdWidget().getWidget() instanceof ExpandBannerWidgetView)) {
            ((ExpandBannerWidgetView) getAdWidget().getWidget()).animateExpand(expand);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 广告的资源视图加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * bind流程
     */
    @Override
    public void bind() {
        // Base binding runs first; the widget is started only when one exists.
        super.bind();
        if (getAdWidget() != null) {
            getAdWidget().showAndStart();
        }
    }

    /**
     * 加载资源视图
     */
    @Override
    public void addViewTo(ViewGroup container) {
        List<VASTChannelAd> channelAds = this.channelAds;
        // Nothing is attached unless the list is non-null, non-empty and has a non-null first ad.
        if (channelAds == null || channelAds.isEmpty()) {
            return;
        }
        if (channelAds.get(0) == null) {
            return;
        }

        if (getAdWidget() != null && container != null) {
            getAdWidget().setContainer(container);
            // Style-6 first ads go through showWidgetIn, others attach directly; both paths call
            // setContainer and then attachToContainer.
            if (AdHelper.firstIsStyle6(this.channelAds)) {
                showWidgetIn(container);
            } else {
                getAdWidget().attachToContainer(container);
            }
        }
    }

    @Override
    public void onAdClickWithTarget(@NonNull VASTChannelAd data, ClickEvent clickEvent, AdCancelListener clickCancelListener) {
        // The base handling runs first. Then each click gets a new AdClickHandler carrying the
        // current clickable flag, the cancel callback and this view, and it handles the click
        // against the widget.
        super.onAdClickWithTarget(data, clickEvent, clickCancelListener);
        AdClickHandler clickHandler = new AdClickHandler(getContext(), getSlotId(), currentAd);
        clickHandler.setClickEnabled(clickable);
        clickHandler.setClickCallback(clickCancelListener);
        clickHandler.setAdView(this);
        clickHandler.handleClick(data, getAdWidget(), clickEvent);
    }

    @Override
    public void destroyAd(@NonNull VASTChannelAd ad) {
        // The listener hears the close first, then reportClose2 runs; errors from that report do
        // not reach the caller.
        if (getAdWidget().getAdsListener() != null) {
            getAdWidget().getAdsListener().onAdListener(AdsListener.AdsEventType.CLOSE_AD, null);
        }
        reportClose2();
    }

    @Override
    public void notifyAdReady(VASTChannelAd ad){
        AdsListener listener = getAdWidget().getAdsListener();
        if (listener != null) {
            // Both branches send CLOSE_AD. Ads matched by isAid9000318Ad produce two
            // notifications, ADS_FLOAT and ADS_FLOAT_ICON; every other ad produces one ADS_BANNER
            // notification.
            AdsListener.AdsEventType type = AdsListener.AdsEventType.CLOSE_AD;
            if (ad != null && AdHelper.isAid9000318Ad(ad)) {
                listener.onAdListener(type, new AdWidgetInfo("ADS_FLOAT").setLoaderInterface(loaderInterface));
                listener.onAdListener(type, new AdWidgetInfo("ADS_FLOAT_ICON").setLoaderInterface(loaderInterface));
            }else {
                listener.onAdListener(type, new AdWidgetInfo("ADS_BANNER").setLoaderInterface(loaderInterface));
            }
        }
    }

    @Override
    public void onSuccess(String widgetId, VASTChannelAd ad) {
        renderSuccess = true;
        // The screen size is refreshed before any reporting, using the context held by the base
        // class.
        ScreenUtils.updateScreenSize(contextRef.get());
        SourceKitLogger.log("BaseAdView_BannerView", "BannerView fastExpose");
        // 未走快速曝光时按常规方式曝光
        if (!scheduleDelayed(widgetId, ad)) {
            reportImpressionFor(widgetId, ad);
        }
        // When onAdProgress handles the ad, both the render-success event and onAdHidden are
        // skipped.
        if (onAdProgress(ad, 50L)) {
            return;
        }
        // Render success is sent unless the layout mode is 3 and a loader exists. For example,
        // mode 3 with a null loader still notifies, and mode 3 with a loader does not.
        if (getAdWidget() != null && (getAdWidget().getLayoutMode() != 3 || loaderInterface == null)) {
            AdsListener listener = getAdWidget().getAdsListener();
            if (listener != null) {
                listener.onAdListener(AdsListener.AdsEventType.AD_RENDER_SUCCESS, new AdWidgetInfo(widgetId));
            }
        }
        onAdHidden(ad);
    }


    /**
     * Any exception from the jump-schema report is printed and swallowed, so it never propagates
     * to destroyAd.
     */
    public final void reportClose2() {
        try {
            AdClickReporter.reportJumpSchema(currentAd, getAdWidget().getAdsListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshing closes the current widget view; it does nothing when there is no widget.
     */
    public void refreshWidget() {
        if (getAdWidget() != null) {
            getAdWidget().closeView();
        }
    }

    @Override
    public AdPlayerController getLoaderInterface() {
        return loaderInterface;
    }

    @Override
    public boolean getEnabled() {
        // More than one channel ad forces true. For example, two ads give true whatever the base
        // says, while a null list, zero ads or one ad defer to the base.
        List<VASTChannelAd> channelAds = this.channelAds;
        if ((channelAds != null) && channelAds.size() > 1) {
            return true;
        }
        return super.getEnabled();
    }

    /**
     * Passes the ad straight to onAdHidden; channelAds is left unchanged.
     */
    public void loadChannelAd(VASTChannelAd channelAd) {
        onAdHidden(channelAd);
    }

}
