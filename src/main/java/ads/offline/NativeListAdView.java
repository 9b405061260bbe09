/*
 * Wraps a list ad widget and forwards playback, volume, screen-mode and lifecycle calls to the
 * widget from getAdWidget, skipping each call when no widget exists. The VASTAd list in adList
 * decides whether the view counts as enabled and which Google native ads bind destroys. Once the
 * view is shown, onTick re-attaches the widget to its stored container. The screen-mode calls also
 * re-attach after starting the widget, unless a floating web view is visible.
 */
package ads.offline;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.VASTAd;

import java.util.List;

import ads.floatad.AdViewController;
import app.util6.CollectionUtils;

public class NativeListAdView extends BaseAdView<VASTAd, AdViewController> {

    /**
     * Replaced wholesale by setAdList and may stay null, which bind and getEnabled both tolerate.
     */
    public List<VASTAd> adList ;

    public NativeListAdView(Context context, AdViewController adcontroller) {
        super(context, adcontroller);
        setClickable(true);
    }

    /**
     * Before the view is shown, each tick only starts the widget; afterwards each tick re-attaches
     * it to the container it last recorded.
     */
    @Override
    public void onTick() {
        if (getAdWidget() != null) {
            if (super.getViewShown()) {
                addViewTo(getAdWidget().getContainer());
            } else {
                getAdWidget().showAndStart();
            }
        }
    }

    public void pauseVideo() {
        if (getAdWidget()!= null) {
            getAdWidget().pauseAd();
        }
    }

    /**
     * Refreshing only sends a tick rather than rebuilding the widget.
     */
    @Override
    public void refresh() {
        sendTick();
    }

    public boolean isPlaying() {
        if (getAdWidget() != null) {
            return getAdWidget().isWidgetPaused();
        }
        return false;
    }

    public void setMuted(boolean muted) {
        if (getAdWidget() != null) {
            getAdWidget().setPlayWhenReady(muted);
        }
    }

    /**
     * The list is stored first so it is in place when requestShow runs; showing is requested only
     * when the widget has a listener that does not block showing.
     */
    public void setAdList(List<VASTAd> ads) {
        adList = ads;
        if (getAdWidget() != null) {
            AdsListener listener = getAdWidget().getAdsListener();
            if (listener != null && !listener.isShowBlocked()) {
                requestShow();
            }
        }
    }


    /**
     * The fullscreen notice goes out before showAndStart; re-attaching is skipped while a floating
     * web view is visible or when no container was recorded.
     */
    @Override
    public void enterFullscreen() {
        if (getAdWidget() != null) {
            getAdWidget().handleNoticeEvent(NoticeControlEvent.FULLSCREEN, null);
            getAdWidget().showAndStart();
        }
        if(getAdWidget() != null && !getAdWidget().isFloatWebViewVisible() && getAdWidget().getContainer() != null){
            getAdWidget().attachToContainer(getAdWidget().getContainer());
        }
    }

    /**
     * Mirrors enterFullscreen, with the half-screen notice instead.
     */
    @Override
    public void enterHalfscreen() {
        if (getAdWidget() != null) {
            getAdWidget().handleNoticeEvent(NoticeControlEvent.HARLFSCREEN, null);
            getAdWidget().showAndStart();
        }
        if(getAdWidget() != null && !getAdWidget().isFloatWebViewVisible() && getAdWidget().getContainer() != null){
            getAdWidget().attachToContainer(getAdWidget().getContainer());
        }
    }

    @Override
    public void setVolume(float volume) {
        if (getAdWidget() != null) {
            getAdWidget().setVolume3(volume);
        }
    }

    @Override
    public void pauseAd() {
        if (getAdWidget() != null) {
            getAdWidget().pauseAd();
        }
    }

    /**
     * After the base binding, every non-null Google native ad in adList is destroyed; the list
     * itself is left unchanged.
     */
    @Override
    public void bind() {
        super.bind();
        if (!CollectionUtils.isCollectionEmpty(adList)) {
            for (VASTAd vastAd : adList) {
                NativeAd googleNativeAd = vastAd.getGoogleNativeAd();
                if(googleNativeAd != null) {
                    googleNativeAd.destroy();
                }
            }

        }


    }

    @Override
    public void addViewTo(ViewGroup container) {
        if (getAdWidget() != null
                && !getAdWidget().isFloatWebViewVisible()
                && container != null) {
            getAdWidget().setContainer(container);
            getAdWidget().attachToContainer(container);
        }
    }


    /**
     * After the base release the widget is started again; if isPlaying then reports false and a
     * listener exists, an AD_FINISH event with an ADS_TYPE_PAUSED info is sent.
     */
    @Override
    public void release() {
        super.release();
        if (getAdWidget() != null) {
            getAdWidget().showAndStart();
            AdsListener listener = getAdWidget().getAdsListener();
            if (!isPlaying() && listener != null) {
                AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_TYPE_PAUSED");
                listener.onAdListener(AdsListener.AdsEventType.AD_FINISH, widgetInfo);
            }
        }

    }

    @Override
    public void startPlayback() {
        if (getAdWidget() != null) {
            getAdWidget().resumeAd();
        }
    }

    /**
     * Marks the view as not shown and stops ticking before detaching the widget.
     */
    public void onDestroy() {
        viewShown = false;
        stopTick();
        if (getAdWidget() != null) {
            getAdWidget().onDetach();
        }
    }

    /**
     * More than one ad always enables the view; with a null list, zero or one ad, the base class
     * decides. A two-ad list gives true whatever the base returns.
     */
    @Override
    public boolean getEnabled() {
        if (adList != null && adList.size() > 1) {
            return true;
        }
        return super.getEnabled();
    }
}
