/*
 * Holds the settings, callbacks and views of one ad request as mutable public fields behind the
 * AdView interface. Each setter stores into one field and a matching getter returns it, but the
 * pairs do not follow their names: setTitle feeds getSlotId, setPosition feeds getDuration and
 * also raises the flag isMuted reports, and setMuted feeds isClosed. View parents are wrapped in
 * WeakReferences and resolved on every get. clone gives a shallow copy, so a copy shares its
 * listener, players and weak references with the source.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.DeviceInfo;
import ad.view.Insets2;
import ad.view.TextLabel;
import ad.vast.AdRequest2;
import ad2.AdTimeEntry;
import app.ads2.SwitchState;
import app.log4.LogController;
import ads.sdk.AdPlayer;

import com.alibaba.fastjson.JSON;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.DNLAAdData;

import java.lang.ref.WeakReference;

/**
 * Request state behind AdView. Every view and parent is held through a WeakReference, so
 * the request never keeps a view tree alive, and each matching getter returns null before its
 * setter runs or after the view is collected.
 */
public class AdsRequest2 implements AdView, Cloneable {
    /**
     * Set by addView and read by getCloseView, separate from mainView, which setAdView and
     * getAdView use.
     */
    public WeakReference<View> adView;
    /**
     * Ten seconds until setPosition stores another value; getDuration returns it.
     */
    public long timeoutMillis = 10000;
    /**
     * Raised by setPosition, cleared by setTitle and reported by isMuted, so it tells whether the
     * timeout was set since the last title.
     */
    public boolean customTimeout = false;
    public TextLabel adCallback;
    public String adTagUrl;
    /**
     * The slot id getSlotId returns; written by setTitle.
     */
    public String adUrl = "";
    /**
     * Filled by setUrl from the castid of the parsed JSON and returned by getCastId.
     */
    public String castId = "";
    public AdsListener listener;
    @Nullable
    public SubContainerLayout loadListener;
    public AdPlayer doublePlayer;
    public boolean skipEnabled;
    public boolean hasTrailer;
    public boolean ignoreCache;
    public boolean started;
    public boolean interactive;
    /**
     * Written by setStatus and returned by getPriority.
     */
    public int adPosition;
    public int retryCount;
    /**
     * Written by setIndex and returned by getIndex.
     */
    public int adCount = 0;
    /**
     * Written by setWidth and returned by getCount.
     */
    public int adWidth;
    /**
     * Written by setProgress and returned by getStatus.
     */
    public int duration;
    /**
     * Written by addOverlay and read by getOverlay; each of these view fields stays null until its
     * setter runs, and each getter checks for that first.
     */
    public WeakReference<ViewGroup> backupParent;
    /**
     * Shared by setParent and setRootView, so whichever ran last decides what getRootView returns.
     */
    public WeakReference<ViewGroup> fullCoverParent;
    /**
     * Written by setContainer and read by getContainer.
     */
    public WeakReference<ViewGroup> coverParent;
    /**
     * Written by setBannerContainer; getBannerView and getViewParent both return it.
     */
    public WeakReference<ViewGroup> parentView;
    /**
     * Written by setFloatView and read by getFloatView.
     */
    public WeakReference<ViewGroup> floatParent;
    /**
     * Written by setAdView and read by getAdView.
     */
    public WeakReference<View> mainView;
    /**
     * The tag from withTag; getAdId and getSourceName both return it, and the empty default keeps
     * getAdId non-null before withTag runs.
     */
    public String adsType="";
    /** The real-time barrage text an ad player is updated with (NBAdProcessImpl.updateBullet). */
    public String bullet;
    public AdRequest2 adParam;
    public AdTimeEntry adInfo;
    /**
     * Read by isEnabled and written by setEnabled2; setEnabled writes preloaded instead.
     */
    public boolean enabled=true;
    /**
     * Written by setEnabled and returned by isValid.
     */
    public boolean preloaded;
    /**
     * Written by setAutoPlay and returned by isLoaded.
     */
    public boolean castEnabled=false;
    /**
     * Stays -1 until setDuration; getTimeout returns it.
     */
    public int timeout = -1;
    /**
     * Stays -2 until setLayout; getPosition returns it.
     */
    public int closeTimeout = -2;
    /** The space in pixels that the page keeps around the ad (the me page's ad card asks 10 dp). */
    public int spacing;
    /**
     * -1 marks no orientation set, which makes dpToPx fall back to the device's player type.
     */
    public int orientation = -1;
    public Insets2 loadCallback;
    public AdPlayer player;

    @Override
    public String getSlotId() {
        return adUrl;
    }

    @Override
    public AdsListener getAdsListener() {
        return this.listener;
    }

    @Override
    @NonNull
    public String getAdId() {
        return this.adsType;
    }

    @Override
    public int getPriority() {
        return adPosition;
    }

    @Override
    public int dpToPx(Context context) {
        // While the switch is on, 3 is returned whatever orientation holds; e.g. orientation 1
        // gives 3 with the switch on and 1 with it off, and -1 with it off gives
        // DeviceInfo.getPlayerType.
        if (SwitchState.getInstance().isEnabled()) {
            return 3;
        } else {
            // An explicitly set orientation wins over the device's default
            if (orientation != -1) {
                return orientation;
            }
            return DeviceInfo.getPlayerType(context);
        }
    }

    @Override
    public int getIndex() {
        return adCount;
    }

    @Override
    public void setAutoPlay(boolean castEnabled) {
        this.castEnabled = castEnabled;
    }

    @Override
    public boolean isLoaded() {
        return castEnabled;
    }

    @Override
    public String getCastId() {
        return castId;
    }

    /**
     * The kind of ad asked for, the tag set by withTag.
     */
    @Override
    public String getSourceName() {
        return adsType;
    }

    @Override
    public void setTitle(String title) {
        this.adUrl = title;
        // Clearing the flag here means setTitle after setPosition makes isMuted false again while
        // timeoutMillis keeps the custom value.
        customTimeout = false;
    }

    @Override
    public void setUrl(String adUrl) {
        // Null or empty input resets castId to an empty string; otherwise the string is parsed as
        // JSON into DNLAAdData and its castid taken.
        if (!TextUtils.isEmpty(adUrl)) {
            try {
                DNLAAdData adRequestBean = JSON.parseObject(adUrl, DNLAAdData.class);
                if (adRequestBean != null) {
                    this.castId = adRequestBean.getCastid();
                }
            } catch (Exception e) {
                // A parse failure is only printed and castId keeps whatever it held before; the
                // same holds when parsing yields null.
                e.printStackTrace();
            }
        } else {
            this.castId = "";
        }
    }

    @Override
    public View getAdView() {
        return mainView != null ? mainView.get() : null;
    }

    @Override
    public void setAdView(View adView) {
        // A null view is still wrapped, so getAdView then returns null.
        this.mainView = new WeakReference<>(adView);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void setWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    @Override
    public int getCount() {
        return adWidth;
    }

    @Override
    public void setProgress(int currentPosition) {
        this.duration = currentPosition;
    }

    @Override
    public int getStatus() {
        return duration;
    }

    @Override
    public void setConfig(TextLabel adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public TextLabel getAdParams() {
        return adCallback;
    }

    @Override
    public void setAdCallback(Insets2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public Insets2 getAdCallback() {
        return this.loadCallback;
    }

    @Override
    public AdView setAdRequest(AdTimeEntry entry) {
        this.adInfo = entry;
        return this;
    }

    @Override
    public AdTimeEntry getAdRequest() {
        return this.adInfo;
    }

    @Override
    public boolean isMuted() {
        // Returns customTimeout, not the hasTrailer value setMuted stores; setMuted(true) shows up
        // in isClosed instead.
        return customTimeout;
    }

    @Override
    public void setMuted(boolean muted) {
        this.hasTrailer = muted;
    }

    @Override
    public void setListener(SubContainerLayout loadListener) {
        this.loadListener = loadListener;
        // A null listener is still stored; the check only logs it.
        if (loadListener == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setViewParent2 is null");
        }
    }

    @Override
    public void setHidden(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
    }

    @Override
    public boolean isShowing() {
        // Returns the value passed to setHidden.
        return skipEnabled;
    }

    @Override
    public void setClosable(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    @Override
    public boolean isExposeError() {
        return ignoreCache;
    }

    public void setVisible(boolean started) {
        // Read back by isFullScreen.
        this.started = started;
    }

    @Override
    public void setPosition(long duration) {
        this.timeoutMillis = duration;
        // Marks the timeout as custom; see isMuted and setTitle.
        customTimeout = true;
    }

    public boolean isFullScreen() {
        return started;
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public boolean isInteractive() {
        return interactive;
    }

    @Override
    public void setContainer(ViewGroup view) {
        // Null is wrapped as well, so getContainer returns null afterwards; the null check only
        // logs.
        coverParent = new WeakReference<>(view);
        if (view == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setViewParentCovers is null");
        }
    }

    @Override
    public ViewGroup getOverlay() {
        return backupParent != null ? backupParent.get() : null;
    }

    @Override
    public void addOverlay(ViewGroup parent) {
        backupParent = new WeakReference<>(parent);
        // addOverlay and setFloatView log the same message on null, though they fill different
        // fields.
        if (parent == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.float view is null");
        }
    }

    @Override
    public void setFloatView(ViewGroup parent) {
        floatParent = new WeakReference<>(parent);
        if (parent == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.float view is null");
        }
    }

    @Override
    public ViewGroup getFloatView() {
        return floatParent != null ? floatParent.get() : null;
    }

    @Override
    public void setParent(ViewGroup parent) {
        fullCoverParent = new WeakReference<>(parent);
        if (parent == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setViewParentCoversFull is null");
        }
    }

    /**
     * Sets the view getRootView returns, as setParent does.
     */
    @Override
    public void setRootView(ViewGroup root) {
        // Unlike setParent, a null root is not logged.
        fullCoverParent = new WeakReference<>(root);
    }

    /**
     * The banner container set by setBannerContainer.
     */
    @Override
    public ViewGroup getBannerView() {
        return parentView != null ? parentView.get() : null;
    }

    @Override
    public ViewGroup getRootView() {
        return fullCoverParent != null ? fullCoverParent.get() : null;
    }

    @Override
    public ViewGroup getContainer() {
        return coverParent != null ? coverParent.get() : null;
    }

    @Override
    public void setBannerContainer(ViewGroup viewGroup) {
        parentView = new WeakReference<>(viewGroup);
        if (viewGroup == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setViewParent1 is null");
        }
    }

    @Override
    public ViewGroup getViewParent() {
        // Same field as getBannerView.
        return parentView != null ? parentView.get() : null;
    }

    @Override
    public void addView(View adView) {
        this.adView = new WeakReference<>(adView);
    }

    @Override
    public View getCloseView() {
        return adView == null ? null : adView.get();
    }

    @Override
    public void setIndex(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public void setStatus(int adPosition) {
        this.adPosition = adPosition;
    }

    @Override
    public AdView setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
        return this;
    }

    @Override
    public AdView setEnabled(boolean preloaded) {
        this.preloaded = preloaded;
        return this;
    }

    @Override
    public boolean isValid() {
        // Returns what setEnabled stored, not the enabled field.
        return preloaded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled2(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setDuration(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public AdsRequest2 setAdConfig(AdRequest2 adConfig) {
        this.adParam = adConfig;
        if (adParam == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setAdParam is null");
        }
        return this;
    }

    @Override
    public void setPlayer(AdPlayer player) {
        this.player = player;
        if (this.player == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setPlayer is null");
        }
    }

    @Override
    public AdPlayer getPlayer() {
        return this.player;
    }

    @Override
    public AdRequest2 getAdConfig() {
        return this.adParam;
    }

    @Override
    public String getAdTagUrl() {
        return this.adTagUrl;
    }

    @Override
    public void bindPlayer(AdPlayer player) {
        this.doublePlayer = player;
        if (doublePlayer == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setDoublePlayer is null");
        }
    }

    @Override
    public AdPlayer getPlayerView() {
        return doublePlayer;
    }

    @Override
    public long getDuration() {
        return timeoutMillis;
    }

    @Override
    public AdsRequest2 clone() {
        AdsRequest2 clone = null;
        try {
            // Object.clone copies field by field, so the copy points at the same WeakReferences,
            // listeners, players and configs; since the class implements Cloneable this call does
            // not throw.
            clone = (AdsRequest2) super.clone();
        } catch (CloneNotSupportedException e) {
            // Falls through and returns null
        }
        return clone;
    }


    @Override
    public void setLayout(int width) {
        // The value lands in closeTimeout, read back by getPosition.
        closeTimeout = width;
    }

    @Override
    public int getPosition() {
        return closeTimeout;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public AdView withTag(@NonNull String tag) {
        this.adsType = tag;
        // TextUtils.isEmpty covers both null and empty tags; the tag is stored either way and only
        // logged.
        if (TextUtils.isEmpty(adsType)) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setAdsType is null");
        }
        return this;
    }

    @Override
    public boolean isClosed() {
        return hasTrailer;
    }

    @Override
    public AdsRequest2 setAdsListener(@Nullable AdsListener listener) {
        this.listener = listener;
        // A null listener is accepted and only logged.
        if (listener == null) {
            LogController.logDebug("60", "mgmiad", "AdsRequest.setAdsListener is null");
        }
        return this;
    }
}
