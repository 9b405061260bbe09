/*
 * Shows pause-screen ads as pages of a PauseConvenientBanner and can play a voice ad when the
 * pause ad is dismissed. getPageItem sorts each VASTAd into a page kind and builds a
 * PauseAdViewHolder for kinds 1 and 2. The holder's createView, bindData and setSlot inflate the
 * page, load a cached file or a zip_online URL into its web view, and start playback over the JS
 * bridge. The shared pageStates array makes onSuccess fire once per page. A voice-switch value in
 * SharedPreferences, cleared in the constructor, keeps the mute state the same across pages.
 * resumeRequested pairs the PAUSE_POSITIVE_REQUESTED event with one later
 * RESUME_POSITIVE_REQUESTED.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.brower.ImgoAdWebView;
import com.renvivel.brower.JsBridgeApi;
import com.renvivel.brower.DefaultPageEventListener;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.convenientbanner.PauseConvenientBanner;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdSize;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.creative.UIControlBean;
import com.teltenix.model.AdMediaInfo2;
import com.teltenix.model.CreativeMediaData;
import com.teltenix.model.VASTAd;
import com.teltenix.model.creative.ADSourceInfo;
import com.teltenix.model.creative.showAdPopupItem;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.resource.ResourceIds;
import app.view.AdSlotView;
import app.view.ViewHolderFactory;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;
import app.ads2.NoticeDispatcher;
import app.config6.SdkInfoJson;
import app.creative.CreativeInteractAdHelper;
import app.image.callback.BaseCallback;
import ad.landing.AdContext;
import ad.landing.AdViewListener;
import ad.bidding.DeviceInfo;
import ad.view.VoiceAdPlayer;
import adreport.UeecReportHelper;
import cache.ResourceCache;
import manager.NetworkClientHolder;

import java.util.List;

public abstract class BasePauseWidgetView extends BaseWidgetView<VASTAd> {

    /**
     * SharedPreferences file that holds the voice switch. The constructor wipes it, so each new
     * view first reads an empty switch value.
     */
    public static final String SP_FILE_VOICE = "CREATIVEADVOICE";
    /**
     * Stored value "1" shows the close icon and sends setMute "1", and "0" does the reverse. An
     * empty value means no choice has been stored yet, which lets onMuteChange seed it.
     */
    public static final String SP_KEY_VOICE_SWITCH = "PAUSEVOICESWTICH";
    /**
     * getPageItem compares pageKind with this: kinds 1 and 2 build a PauseAdViewHolder, and kind 0
     * goes to createStaticPage.
     */
    public static final int PAUSE_STYLE_ONE = 1;
    /**
     * Assigned only by bindBanner, so it is null until a banner has been bound.
     */
    public PauseConvenientBanner banner;
    public ImgoAdWebView webView;
    /**
     * Created in startVoicePlayback, and released and set to null in removeFromParent.
     */
    public VoiceAdPlayer voiceTimer;
    /**
     * When true, startVoicePlayback returns false at once.
     */
    public boolean voiceRequested;
    /**
     * Set when voice playback starts and PAUSE_POSITIVE_REQUESTED is sent. consumeResumeRequest
     * clears it and sends the matching resume event once. isSkippable also returns it.
     */
    public boolean resumeRequested;
    public boolean paused;
    public int playerType = 0;
    /**
     * adWidth and adHeight are read as dp in applyLayoutParams, which converts them with dip2px.
     * getAdWebViewSize and the JS bridge pass them unconverted inside an AdSize.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Only the most recently created holder is kept here, so orientation callbacks reach only that
     * page.
     */
    public PauseAdViewHolder pauseAdHolder;
    public TextView titleText;
    /**
     * 2 for ad style 4 or 5, 1 for a zip static resource, 0 otherwise. getPageItem sets it and
     * resetPageKind can lower it to 0.
     */
    public int pageKind;
    /**
     * The ad whose voice source drives isCloseable and startVoicePlayback. Container taps and the
     * JS bridge callbacks also act on this ad.
     */
    public VASTAd voiceAd;
    public String pendingUrl;
    /**
     * Maps page index to a state: 0 when created, 1 once a holder is built, -1 after onSuccess has
     * been reported. Keys are appended in order 0..n-1, so position and key match, and
     * valueAt(index) can be used.
     */
    public SparseArray<Integer> pageStates;
    public List<Integer> pageIds;
    public final int pageLimit = 2;
    /**
     * getPauseAdHeight uses 47% of the container height and getPauseAdWidth uses 75% of its width.
     * For a 1920x1080 container that gives a width of 1440 and a height of 507.
     */
    public final float pauseAdHeightRatio = 0.47f;
    public final float pauseAdWidthRatio = 0.75f;


    /**
     * 页面加载失败
     */
    public void onPageLoadFailed() {

    }

    public void onPauseAdShown() {
    }

    public void onPauseAdHidden() {
    }

    /**
     * Called at the end of bindBanner, after the banner field is set.
     */
    public void onBannerBound() {
    }

    /**
     * Order matters: initPageStates reads the ads field, and clearing the voice prefs first makes
     * every page of this view start from an empty switch value.
     */
    public BasePauseWidgetView(Context context, VASTAd adroll, List<VASTAd> ads, AdViewListener eventCallback, AdsListener adsListener, boolean z) {
        super(context, adroll, ads, eventCallback, adsListener, z);
        UeecReportHelper.addPauseReports(ads);
        clearVoicePrefs();
        initPageStates();
    }

    /**
     * Adds one entry per ad, each starting at 0. For example, 3 ads give keys 0, 1 and 2, all with
     * value 0. With a null or empty list, pageStates is left unassigned.
     */
    public final void initPageStates() {
        if (ads != null && ads.size() > 0) {
            final int len = ads.size();
            pageStates = new SparseArray<>(len);
            for (int i = 0; i < len; i++) {
                pageStates.append(i, 0);
            }
        }
    }

    /**
     * Returns the x of getPoint as the container width. getPauseContainerHeight below does the
     * same with y.
     */
    private int getPauseContainerWidth() {
        Point p = getPoint();
        return p != null ? p.x : 0;
    }


    private int getPauseContainerHeight() {
        Point p = getPoint();
        return p != null ? p.y : 0;
    }

    /**
     * Stops auto-turning by passing a delay of -1. scheduleRetry passes a positive delay in
     * milliseconds instead.
     */
    public void stopBannerScroll() {
        PauseConvenientBanner b = banner;
        if (b != null) {
            b.setAutoTurnDelay(-1L);
        }
    }

    public void startBannerScroll() {
        if (banner != null) {
            banner.startTurning();
        }
    }

    /**
     * Acts only when a request is pending and a listener exists. It clears the flag before firing
     * the event, so the event is sent once. Callers use the boolean to skip super.resume or to
     * decide whether to remove the view.
     */
    public boolean consumeResumeRequest() {
        if (resumeRequested && adsListener != null) {
            resumeRequested = false;
            adsListener.onAdListener(AdsListener.AdsEventType.RESUME_POSITIVE_REQUESTED, null);
            return true;
        }
        return false;
    }

    /**
     * Passes the window-focus flag to the banner as its small-size state.
     */
    @Override
    public void onWindowFocusFlag(boolean flag) {
        if (banner != null) {
            banner.setInSmallSize(flag);
        }

    }

    /**
     * A null localView means the content is being built for the first time. Clearing the
     * VoiceAdPlayer played mark lets startVoicePlayback, which checks hasPlayed, run again for
     * this new view.
     */
    @Override
    public BaseWidgetView initContentView() {
        if (localView == null) {
            VoiceAdPlayer.clearPlayed();
        }
        return super.initContentView();
    }

    /**
     * Pausing only stops the voice player; the base pause is not called.
     */
    @Override
    public void pause() {
        stopVoiceTimer();
    }

    /**
     * A pending voice resume request is turned into RESUME_POSITIVE_REQUESTED, and in that case
     * the base resume is skipped.
     */
    @Override
    public void resume() {
        stopVoiceTimer();
        if (!consumeResumeRequest()) {
            super.resume();
        }
    }

    public void stopVoiceTimer() {
        if (voiceTimer != null && voiceTimer.isPlaying()) {
            voiceTimer.stopPlayback();
        }
    }

    /**
     * Stops playback before releasing, and sets the field to null so a later stopVoiceTimer does
     * nothing. The base removal runs last.
     */
    @Override
    public void removeFromParent() {
        stopVoiceTimer();
        if (voiceTimer != null) {
            voiceTimer.release();
            voiceTimer = null;
        }
        super.removeFromParent();
    }

    /**
     * Closeable only when a voice ad exists and its voice source is non-empty.
     */
    @Override
    public boolean isCloseable() {
        return voiceAd != null && !TextUtils.isEmpty(voiceAd.getVoiceSrc());
    }

    @Override
    public boolean isSkippable() {
        return resumeRequested;
    }

    /**
     * Every state change consumes a pending resume request, but only state 1 sends the voice
     * trace, with [EV_V1] set to 1. State 0 is reported from onVoiceStart instead.
     */
    public void onVoiceStateChanged(boolean isPlaying, int state) {
        consumeResumeRequest();
        if (state != 1) {
            return;
        }
        reportVoiceTrace(state);
    }

    /**
     * The view is removed here only when a resume request was still pending.
     */
    @Override
    public void onAdClosed2() {
        if (consumeResumeRequest()) {
            removeFromParent();
        }
    }


    /**
     * Clears the whole voice file, not only the switch key. commit writes synchronously, and any
     * failure is printed and otherwise ignored.
     */
    public synchronized void clearVoicePrefs() {
        Context context = AdContext.getContext();
        SharedPreferences pref = null;
        SharedPreferences.Editor editor = null;
        try {
            pref = context.getSharedPreferences(SP_FILE_VOICE, Context.MODE_PRIVATE);
            editor = pref.edit();
            editor.clear();
            editor.commit();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Style 4 or 5 takes precedence, so such an ad gets kind 2 even if its resource is a zip. An
     * index past the end of the list keeps the previous pageKind. For example, ad style 5 gives
     * kind 2, which is at least PAUSE_STYLE_ONE, so a PauseAdViewHolder is returned.
     */
    public Object getPageItem(int index) {
        if (ads != null && ads.size() > index) {
            VASTAd ad = ads.get(index);
            if (ad != null && (ad.getAdStyle() == 4 || ad.getAdStyle() == 5)) {
                pageKind = 2;
            } else if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().isZipResource()) {
                pageKind = 1;
            } else {
                pageKind = 0;
            }
        }
        return pageKind >= PAUSE_STYLE_ONE ? createPauseAdHolder(index) : createStaticPage(index);
    }

    /**
     * The base class has no static page and returns null. Subclasses override this to supply one.
     */
    public Object createStaticPage(int index) {
        return null;
    }

    /**
     * Returns null for an out-of-range index or a null ad, and in that case no page is marked. The
     * new holder replaces pauseAdHolder, so earlier holders stop getting orientation callbacks.
     */
    public Object createPauseAdHolder(int index) {
        if (ads == null || index >= ads.size() || ads.get(index) == null) {
            return null;
        }
        markPageReady(index);
        pauseAdHolder = new PauseAdViewHolder();
        pauseAdHolder.setEventListener(eventCallback);
        return pauseAdHolder;
    }

    @Override
    public void onAlphaChanged(float alpha) {

    }

    /**
     * Portrait and landscape both call onPrepared on the current holder's engine.
     */
    @Override
    public void onPortrait() {
        PauseAdViewHolder holder = pauseAdHolder;
        if (holder != null) {
            holder.notifyPortrait();
        }
    }

    @Override
    public void onLandScape() {
        PauseAdViewHolder holder = pauseAdHolder;
        if (holder != null) {
            holder.notifyLandscape();
        }
    }

    /**
     * Moves a page only from 0 to 1. A page at -1 has already reported success, so a recreated
     * holder cannot report it again.
     */
    public final void markPageReady(int index) {
        if (pageStates != null && index < pageStates.size() && pageStates.valueAt(index) == 0) {
            pageStates.setValueAt(index, 1);
        }
    }

    /**
     * If voice playback starts, the view stays until the player resets. Otherwise any voice still
     * playing is stopped, its pending resume is consumed, and the view is removed.
     */
    @Override
    public void dismissAd() {
        if (!startVoicePlayback()) {
            if (voiceTimer != null && voiceTimer.isPlaying()) {
                voiceTimer.stopPlayback();
                consumeResumeRequest();
            }
            removeFromParent();
            return;
        }
    }

    /**
     * Text comes from AdSize.toString, built from the raw adWidth and adHeight.
     */
    public String getAdWebViewSize() {
        AdSize adSize = new AdSize(adWidth, adHeight);
        return adSize.toString();
    }

    public int getPauseAdHeight() {
        return (int) (getPauseContainerHeight() * pauseAdHeightRatio);
    }

    public int getPauseAdWidth() {
        return (int) (getPauseContainerWidth() * pauseAdWidthRatio);
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * Uses the common container's size only when both sides are positive. In full screen the
     * fallback is the screen size, with height taken from point.x and width from point.y.
     * Otherwise width is the screen width and height is 9/16 of it; for example, 1080 gives
     * Point(1080, 607).
     */
    public Point getPoint() {
        View commonContainer = getCommonContainer();
        float width = 0f;
        float height = 0f;
        if (commonContainer != null) {
            width = (float) commonContainer.getWidth();
            height = (float) commonContainer.getHeight();
            Log.i("xyzadasdasdaa", "isFullScreen,width:"+width+",height:"+height);
        }
        if (adsListener != null && adsListener.isFullScreen()) {//全屏
            if (width > 0 && height > 0) {
            } else {
                Point point = DeviceUtils.getScreenSize(getContext());
                height = point.x;
                width = point.y;
            }
        } else {
            if (width > 0 && height > 0) {
            } else {
                width = (float) DeviceInfo.getScreenWidth(getContext());
                height = DeviceInfo.getScreenWidth(getContext()) * 9 / 16f;
            }
        }
        return new Point((int) width, (int) height);
    }

    /**
     * For styles 4 and 5, an empty static-resource URL falls back to the zip_online companion.
     * Other styles use only the static URL. Returns null when nothing is found.
     */
    public String getAdResourceUrl(VASTAd ad) {
        String resourceUrl = null;
        //zip包
        if (ad.getAdStyle() == 4 || ad.getAdStyle() == 5) {
            if (ad.getCurrentStaticResource() != null) {
                resourceUrl = ad.getCurrentStaticResource().getUrl();
            }
            if (TextUtils.isEmpty(resourceUrl)) {
                if (ad.getmCompanions() != null && ad.getmCompanions().getItems() != null) {
                    resourceUrl = getZipCompanionUrl(ad);
                }

            }
        } else {//静态
            if (ad.getCurrentStaticResource() != null) {
                resourceUrl = ad.getCurrentStaticResource().getUrl();
            }
        }
        return resourceUrl;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Returns the ext of the first companion titled zip_online, or null if there is none. The
     * caller must make sure the companions and their item list are non-null.
     */
    public String getZipCompanionUrl(VASTAd ad) {
        String resourceUrl = null;
        List<AdMediaInfo2> zipResources = ad.getmCompanions().getItems();
        AdMediaInfo2 zipResource;
        for (int i = 0, size = zipResources.size(); i < size; i++) {
            zipResource = zipResources.get(i);
            if ("zip_online".equals(zipResource.getTitle())) {
                resourceUrl = zipResource.getExt();
                break;
            }
        }
        return resourceUrl;
    }

    public boolean hasGoogleNativeAd(VASTAd vastAd) {
        if (vastAd != null && vastAd.getGoogleNativeAd() != null) {
            return true;
        }
        return false;
    }

    /**
     * Sets pageKind to 0 only when the ad at index has no zip static resource. Otherwise, and for
     * an out-of-range index, pageKind is left unchanged.
     */
    public void resetPageKind(int index) {
        if (ads != null && ads.size() > index) {
            VASTAd ad = ads.get(index);
            if (ad == null || ad.getCurrentStaticResource() == null || !ad.getCurrentStaticResource().isZipResource()) {
                pageKind = 0;
            }
        }
    }


    /**
     * One banner page. createView inflates and wires the views, bindData loads the page and
     * thumbnail, and setSlot reports success and starts playback. onHide and onPause stop
     * playback, and setAlpha destroys the engine and drops the web view.
     */
    public class PauseAdViewHolder extends VoiceAdPlayer implements AdSlotView<VASTAd> {

        /**
         * Set in createView. bindData does nothing until it is set.
         */
        public VASTAd ad;
        public ContainerLayout containerLayout;
        public SimpleDraweeView imageView;
        public TextView descText;
        /**
         * The page's own web view, separate from the outer class's webView field.
         */
        public ImgoAdWebView webView;
        public String resourceUrl;
        /**
         * The static-resource URL before any cache lookup. It is reported instead of resourceUrl
         * when a local file fails.
         */
        public String staticUrl;
        public AdViewListener eventListener;
        /**
         * Set by dismiss for non-web styles and cleared by show and setAlpha. onResume checks it.
         */
        public boolean pendingResume;
        public CreativeInteractAdHelper adEngine;
        public ImageView volumeIcon;
        /**
         * True when the page came from the cache. It picks the error code (301005 rather than
         * 301006) in failure reports.
         */
        public boolean localResource;
        public boolean loadFlag = false;
        public String defaultVoiceValue = "1";


        /**
         * Same lookup as getZipCompanionUrl: the ext of the first zip_online companion, or null.
         */
        private String getZipUrl(VASTAd ad) {
            String resourceUrl = null;
            List<AdMediaInfo2> zipResources = ad.getmCompanions().getItems();
            AdMediaInfo2 zipResource;
            for (int i = 0, size = zipResources.size(); i < size; i++) {
                zipResource = zipResources.get(i);
                if ("zip_online".equals(zipResource.getTitle())) {
                    resourceUrl = zipResource.getExt();
                    break;
                }
            }
            return resourceUrl;
        }

        /**
         * Returns "" when the key is absent but "1" when reading throws, so a failed read behaves
         * like the "1" state. It is synchronized on the holder.
         */
        private synchronized String readPref(Context context, String name, String key) {
            try {
                SharedPreferences pref;
                pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                return pref.getString(key, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "1";
            }
        }

        /**
         * Commits synchronously. Any failure is swallowed and leaves the stored value unchanged.
         */
        private synchronized void writePref(Context context, String name, String key, String value) {
            try {
                SharedPreferences pref;
                pref = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(key, value);
                editor.commit();
            } catch (Throwable e) {
            }
        }


        /**
         * Returns null for a null ad. The ad is stored first because isWebStyle and setupWebView
         * both read it. A tap fires onAdClick for voiceAd, not this page's ad, and is ignored when
         * voiceAd or the listener is null.
         */
        @Override
        public View createView(Context context, VASTAd vastAd) {
            if (vastAd == null) {
                return null;
            }
            ad = vastAd;
            containerLayout = (ContainerLayout) LayoutInflater.from(BasePauseWidgetView.this.getContext()).inflate(ResourceIds.Layout2.mgmi_pause_webview_item, null);
            // With a single ad there is no page behind this one, so the container's background is
            // removed.
            if (ads != null && ads.size() == 1) {
                containerLayout.setBackground(null);
            }
            webView = containerLayout.findViewById(ResourceIds.Id.h5_pause_ad_web);
            imageView = containerLayout.findViewById(ResourceIds.Id.itemimage_wb);
            if (null != imageView) {
                if (null != imageView.getLayoutParams()) {
                    imageView.getLayoutParams().width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    imageView.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
                }
            }
            containerLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
                @Override
                public void onTap(View view, float x1, float y1, float x2, float y2, float x3, float y3) {
                    if (voiceAd != null && eventListener != null) {
                        stopVoiceTimer();
                        eventListener.onAdClick(voiceAd,
                                new ClickEvent(x1, y1, x2, y2, x3, y3));
                    }
                }
            });
            descText = containerLayout.findViewById(ResourceIds.Id.mgmi_ad_dec_wb);
            volumeIcon = containerLayout.findViewById(ResourceIds.Id.mgmi_ad_vol);
            // Toggles the stored switch. "1" becomes "0" with the open icon and setMute "0". Any
            // other value, including the empty value after a clear, becomes "1" with the close
            // icon and setMute "1". So the first tap on a fresh view mutes.
            volumeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = readPref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH);
                    if ("1".equals(type)) {
                        if (volumeIcon != null) {
                            volumeIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                        }
                        writePref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH, "0");
                        if (webView != null) {
                            webView.callHandler("setMute", "0", null);
                        }
                    } else {
                        if (volumeIcon != null) {
                            volumeIcon.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);

                        }
                        writePref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH, "1");
                        if (webView != null) {
                            webView.callHandler("setMute", "1", null);
                        }
                    }
                }
            });
            // Only web-style pages resize the icon: 28 dp in full screen, 22 dp otherwise, or 22
            // dp when there is no listener.
            if (isWebStyle()) {
                if (adsListener != null) {
                    updateVolumeIconSize(adsListener.isFullScreen());
                } else {
                    updateVolumeIconSize(false);
                }
            }
            // The description text always starts hidden. applyLayoutParams may reposition it
            // later.
            ViewUtils3.setVisibilitySafe(descText, View.GONE);
            setupWebView();
            containerLayout.setParentViewWrf(this);
            return containerLayout;
        }

        /**
         * Web-style pages get the load-error callbacks and the interaction engine. Other pages
         * hide the volume icon. The JS bridge is attached whenever a web view exists, whatever the
         * style.
         */
        public final void setupWebView() {
            if (isWebStyle()) {
                setupLifecycleCallback();
                initAdEngine();
            } else {
                ViewUtils3.setVisibilitySafe(volumeIcon, View.GONE);
            }
            if (webView != null) {
                webView.setWebViewJsCallBack(new JsBridgeApi() {
                    @Override
                    public void showToast(@Nullable String s, String s1) {
                        // Ignores s. A non-empty s1 is requested as a URL after macro replacement
                        // with voiceAd's bid.
                        if (!TextUtils.isEmpty(s1) && voiceAd != null) {
                            NetworkClientHolder.getInstance().getService().requestUrl(StringUtils.replaceMacros(s1, voiceAd.getBid()));
                        }
                    }

                    @Override
                    public void saveValue(@Nullable String s, String s1) {
                        if (eventCallback != null) {
                            if (voiceAd != null && voiceAd.getCurrentStaticResource() != null &&
                                    voiceAd.getCurrentStaticResource().getVideoClick() != null) {
                                if (!TextUtils.isEmpty(s1)) {
                                    String originUrl = voiceAd.getCurrentStaticResource().getVideoClick().getClickThrough();
                                    voiceAd.getCurrentStaticResource().getVideoClick().setClickThrough(s1);
                                    eventCallback.onAdClick(voiceAd, new ClickEvent((float) -999, (float) -999, (float) -999, (float) -999, (float) -999, (float) -999));
                                    voiceAd.getCurrentStaticResource().getVideoClick().setClickThrough(originUrl);
                                }
                            }
                        }
                    }

                    @Override
                    public String getDisplaySize() {
                        return new AdSize(adWidth, adHeight).toString();
                    }
                });
            }
        }

        public final boolean isWebStyle() {
            return ad != null && (ad.getAdStyle() == 4 || ad.getAdStyle() == 5);
        }

        /**
         * Loads the vastAd argument, not the stored ad, and ignores index and context. It needs
         * createView to have run first so that ad is non-null.
         */
        @Override
        public void bindData(Context context, int index, VASTAd vastAd) {
            if (ad != null) {
                loadPage(vastAd);
                loadThumbnail();
            }
        }

        public final void loadPage(VASTAd vastAd) {
            if (webView != null) {
                localResource = false;
                String url = "";
                if (vastAd != null && vastAd.getCurrentStaticResource() != null) {
                    url = vastAd.getCurrentStaticResource().getUrl();
                }
                staticUrl = url;
                // A transparent background lets the container and thumbnail show through until the
                // page draws.
                webView.setBackgroundColor(Color.TRANSPARENT);
                if (!TextUtils.isEmpty(url)) {
                    String filePath = ResourceCache.getInstance().getFilePath(url);
                    if (FileUtils2.exists(filePath)) {
                        resourceUrl = "file://" + filePath;
                        localResource = true;
                    } else if (vastAd != null && vastAd.getmCompanions() != null && vastAd.getmCompanions().getItems() != null) {
                        resourceUrl = getZipUrl(vastAd);
                    }
                } else if (vastAd != null && vastAd.getmCompanions() != null && vastAd.getmCompanions().getItems() != null) {
                    resourceUrl = getZipUrl(vastAd);
                }
                if (TextUtils.isEmpty(resourceUrl)) {
                    if (eventCallback != null) {
                        onPageLoadFailed();
                        eventCallback.onAdError(url, vastAd, 301010);
                    }
                    if (ad != null) {
                        ad.setLoadFail(true);
                    }
                } else {
                    if (ad != null) {
                        ad.setLoadFail(false);
                    }
                    webView.loadUrl(resourceUrl);
                }
            }
        }

        public void notifyPortrait() {
            if (adEngine != null) {
                adEngine.onPrepared();
            }
        }

        public void notifyLandscape() {
            if (adEngine != null) {
                adEngine.onPrepared();
            }
        }

        /**
         * Built only when an outer listener exists, so without one adEngine stays null and
         * orientation, stop and destroy calls are skipped. The engine wraps this page's web view,
         * and setAd runs once construction is done.
         */
        public void initAdEngine() {
            if (adsListener != null) {
                adEngine = new CreativeInteractAdHelper(webView, new CreativeInteractAdHelper.CreativeCallback<VASTAd>() {
                    @Override
                    public Context getContext() {
                        return BasePauseWidgetView.this.getContext();
                    }

                    @Override
                    public ViewGroup createRootLayout(int width) {
                        if (adsListener == null) {
                            return null;
                        }
                        return adsListener.getAdViewParentCover(AdsListener.AdsEventType.AD_REQUEST_HALF_COVER);
                    }

                    @Override
                    public void showVoiceButton(String s) {
                        if ("1".equals(s)) {
                            ViewUtils3.setVisibilitySafe(volumeIcon, View.VISIBLE);
                        } else {
                            ViewUtils3.setVisibilitySafe(volumeIcon, View.GONE);
                        }
                    }

                    @Override
                    public int getInteractReportType() {
                        return 0;
                    }

                    @Override
                    public AdSize getAdSize() {
                        return new AdSize(adWidth, adHeight);
                    }

                    @Override
                    public String getAdSizeText() {
                        return getAdWebViewSize();
                    }

                    @Override
                    public String getConfigValue(String key) {
                        return ad != null ? ad.getInteractJsonM() : null;
                    }

                    @Override
                    public void onPageReady(ADSourceInfo info) {
                        if (ad != null) {
                            ad.setLoadFail(false);
                        }
                        ViewUtils3.setVisibilitySafe(imageView, View.GONE);
                        ViewUtils3.setVisibilitySafe(webView, View.VISIBLE);
                        if (banner != null) {
                            banner.startTurning();
                        }
                    }

                    @Override
                    public void onUserEnd(String s) {
                    }

                    @Override
                    public void sendJsEvent(String key, Object data) {
                    }

                    @Override
                    public void onPlayEnd(String s) {
                        if (webView != null) {
                            webView.removeTouchListener();
                        }
                        if (banner.getCount() > 1) {
                            banner.turnToNext();
                        } else {
                            if (webView != null) {
                                String type = readPref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH);
                                applyVoiceState(type);
                                if (!TextUtils.isEmpty(type)) {
                                    webView.callHandler("setMute", type, null);
                                }
                                webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
                            }

                        }
                    }

                    @Override
                    public void onPlayError() {
                        if (webView != null) {
                            webView.removeTouchListener();
                        }
                        if (banner.getCount() > 1) {
                            banner.turnToNext();
                        }
                    }

                    @Override
                    public void showCloseButton(String s) {

                    }

                    @Override
                    public void showNativeUi(UIControlBean controlBean) {
                    }

                    @Override
                    public void onOpenWebview(String s) {
                        if ("1".equals(s)) {
                            if (webView != null) {
                                webView.enableTouchListener();
                            }
                        } else {
                            if (webView != null) {
                                webView.removeTouchListener();
                            }
                        }
                    }

                    @Override
                    public void setInteracting(String s) {
                    }

                    @Override
                    public void onWebClick(ClickEvent event) {
                        if (eventCallback != null) {
                            stopVoiceTimer();
                            event.setClickViewWidth(adWidth);
                            event.setClickViewHeight(adHeight);
                            eventCallback.onAdClick(ad, event);
                        }
                    }

                    @Override
                    public void onClick2(VASTAd ad, ClickEvent event) {
                        if (eventCallback != null && ad != null) {
                            stopVoiceTimer();
                            eventCallback.onAdClick(ad, event);
                        }
                    }

                    @Override
                    public void showAdPopup(showAdPopupItem item) {

                    }

                    @Override
                    public void onMuteChange(String state) {
                        String type = readPref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH);
                        if (TextUtils.isEmpty(type)) {
                            writePref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH, state);
                            applyVoiceState(state);
                        }
                    }

                    @Override
                    public void onOccupyScreen(String s) {
                        AdsListener.AdsEventType eventType;
                        if ("1".equalsIgnoreCase(s)) {
                            eventType = AdsListener.AdsEventType.AD_INTERACTION_START;
                        } else {
                            eventType = AdsListener.AdsEventType.AD_INTERACTION_OVER;
                        }
                        if (adsListener != null) {
                            AdWidgetInfo info = new AdWidgetInfo("interacton");
                            adsListener.onAdListener(eventType, info);
                        }
                    }

                    @Override
                    public boolean isFullScreenLayout() {
                        return true;
                    }
                }) {
                    @Override
                    public void applyLayoutParams(CreativeMediaData mediaData, ViewGroup view) {
                        if (mediaData == null || mediaData.params == null || adsListener == null) {
                            return;
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                                view.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }
                        float width = mediaData.params.width;
                        float height = mediaData.params.height;
                        if (mediaData.params.fullScreen == 1) {
                            float videoWidth = adsListener.getVideoWidth();
                            float videoHeight = adsListener.getVideoHeight();
                            if (listenerFlag) {
                                // In this branch, a missing video height falls back to the screen
                                // width and a missing video width to the screen height.
                                if (videoHeight <= 0) {
                                    videoHeight = DeviceUtils.getScreenWidth(AdContext.getContext());
                                }
                                if (videoWidth <= 0) {
                                    videoWidth = DeviceUtils.getScreenHeight(AdContext.getContext());
                                }
                                float realRation;
                                // With no usable params size, the aspect ratio comes from the
                                // video size instead.
                                if (height == 0 || width == 0) {
                                    realRation = videoWidth / videoHeight;
                                } else {
                                    realRation = width / height;
                                }
                                if ((height != videoHeight || width != videoWidth) && videoHeight > 0) {
                                    width = realRation * videoHeight;
                                    height = videoHeight;
                                }
                            } else {
                                if (videoWidth <= 0) {
                                    videoWidth = DeviceUtils.getScreenWidth(AdContext.getContext());
                                }
                                if (videoHeight <= 0) {
                                    videoHeight = DeviceUtils.getScreenHeight(AdContext.getContext());
                                }
                                float realRation;
                                if (height == 0 || width == 0) {
                                    realRation = videoWidth / videoHeight;
                                } else {
                                    realRation = width / height;
                                }
                                if ((width != videoWidth || height != videoHeight) && videoWidth > 0) {
                                    width = videoWidth;
                                    height = (videoWidth / realRation);

                                }
                            }
                            layoutParams.width = (int) width;
                            layoutParams.height = (int) height;
                            LinearLayout.LayoutParams descLayoutParams = (LinearLayout.LayoutParams) descText.getLayoutParams();
                            if (descLayoutParams == null) {
                                descLayoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                            }
                            // The right margin is 5% of the width plus half of the gap between the
                            // screen and the video; the top margin is 14% of the video height. For
                            // width 1920, screen 2340 and video 1920x1080, that gives right 306
                            // and top 151.
                            int leftMargin = DeviceUtils.getScreenWidth(AdContext.getContext());
                            if (leftMargin != 0)
                                descLayoutParams.rightMargin = (int) (width * 0.05) + (int) ((leftMargin - videoWidth) / 2f);
                            else
                                descLayoutParams.rightMargin = (int) (width * 0.05);

                            descLayoutParams.topMargin = (int) ((videoHeight) * 0.14);
                            descText.setLayoutParams(descLayoutParams);
                        } else {
                            // fill 1 copies the video size. Otherwise the dp ad size is converted
                            // to pixels and scaled along the base side. Style 5 forces a scale of
                            // 1, and a scale of 0 becomes 1. For example, adWidth 300 dp at
                            // density 3 gives 900 px; with scale 0.5 and ratio 16/9 that gives
                            // 450x253.
                            if (mediaData.params.fill == 1) {
                                width = adsListener.getVideoWidth();
                                height = adsListener.getVideoHeight();
                            } else {
                                float scale = (PauseAdViewHolder.this.ad != null) &&
                                        (PauseAdViewHolder.this.ad.getAdStyle() == 5)
                                        ? 1 : mediaData.params.scale;
                                scale = scale == 0 ? 1f : scale;
                                int displayWidth = DensityUtils.dip2px(BasePauseWidgetView.this.getContext(), adWidth);
                                int displayHeight = DensityUtils.dip2px(BasePauseWidgetView.this.getContext(), adHeight);
                                // the base side is read from the media data held by the engine
                                String base = TextUtils.isEmpty(mediaData.params.baseOn) ? "width" : mediaData.params.baseOn;
                                float realRation;
                                if (height == 0 || width == 0) {
                                    realRation = adsListener.getVideoWidth() / adsListener.getVideoHeight();
                                } else {
                                    realRation = width / height;
                                }
                                if ("width".equals(base)) {
                                    width = displayWidth * scale;
                                    height = (width / realRation);
                                } else {
                                    height = displayHeight * scale;
                                    width = height * realRation;
                                }
                            }
                            layoutParams.width = (int) width;
                            layoutParams.height = (int) height;
                        }
                        // Re-centers when the video height is unknown or at least as tall as the
                        // view. A shorter video leaves the existing rules in place.
                        if (adsListener == null || adsListener.getVideoHeight() <= 0
                                || adsListener.getVideoHeight() >= layoutParams.height) {
                            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }

                        view.setLayoutParams(layoutParams);

                    }

                    @Override
                    public void setRootClickable(int state, CreativeMediaData mediaData) {
                        if (state == 1) {
                            if (rootContainer != null) {
                                rootContainer.setClickable(true);
                            }
                        } else {
                            if (rootContainer != null) {
                                rootContainer.setClickable(mediaData.params.clickOpenWebview == 1);
                            }
                        }
                    }
                };
                adEngine.setAd(ad);
            }
        }

        /**
         * The first time a page in state 1 becomes current, it moves to -1 and onSuccess fires.
         * Without a callback it stays at 1 and is tried again next time. setMute is sent before
         * playStart so playback starts with the stored mute state.
         */
        @Override
        public void setSlot(int index) {
            if (index < pageStates.size() && pageStates.valueAt(index) == 1) {
                if (eventCallback != null) {
                    pageStates.setValueAt(index, -1);
                    eventCallback.onSuccess(resourceUrl, ad);
                }
            }
            if (webView != null) {
                if (banner != null && banner.getCount() > 1) {
                    if (isWebStyle()) {
                        banner.startTurning();
                    }
                }
                scheduleRetry();
                String type = readPref(AdContext.getContext(), SP_FILE_VOICE, SP_KEY_VOICE_SWITCH);
                applyVoiceState(type);
                if (!TextUtils.isEmpty(type)) {
                    webView.callHandler("setMute", type, null);
                }
                webView.callHandler("playStart", SdkInfoJson.toJsonDefault(), null);
            }
        }

        /**
         * "1" shows the close icon and "0" the open icon. Any other value, including empty, leaves
         * the icon unchanged.
         */
        public final void applyVoiceState(String type) {
            if ("1".equals(type)) {
                setVolumeIcon(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
            } else if ("0".equals(type)) {
                setVolumeIcon(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
            }
        }

        public final void setVolumeIcon(int rid) {
            if (volumeIcon != null) {
                volumeIcon.setImageResource(rid);
            }
        }

        /**
         * Applies only when this page failed to load and the banner has more than one page. The
         * auto-turn delay is the ad's roll time in seconds, or 5 s when that is 0. For example, a
         * roll time of 8 gives 8000 ms.
         */
        private void scheduleRetry() {
            if (ad == null || !ad.isLoadFail()) {
                return;
            }
            PauseConvenientBanner banner = BasePauseWidgetView.this.banner;
            boolean loadable = banner != null && banner.getCount() > 1;
            if (loadable) {
                int time = ad != null ? ad.getRoolTime() : 0;
                if (time == 0) {
                    time = 5;
                }
                if (banner != null) {
                    banner.setAutoTurnDelay(time * 1000);
                }

            }
        }

        @Override
        public void show() {
            pendingResume = false;
        }

        /**
         * Stops JS playback, destroys the engine and drops the web view reference. After that,
         * every web-view-guarded call on this holder does nothing, and the thumbnail stays
         * visible.
         */
        @Override
        public void setAlpha(int i) {

            pendingResume = false;
            if (webView != null) {
                webView.removeTouchListener();
                webView.callHandler("playStop", null, null);
            }
            if (adEngine != null) {
                adEngine.destroy();
                adEngine = null;
            }
            webView = null;
            ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
        }

        /**
         * Only non-web styles remember a pending resume and stop banner scrolling.
         */
        @Override
        public void dismiss() {
            if (!isWebStyle()) {
                pendingResume = true;
                stopBannerScroll();
            }
        }

        @Override
        public boolean isShowing() {
            return true;
        }

        /**
         * Stops and hides the page in the web view and stops the engine without destroying it, so
         * a later setSlot can replay. onPause below does the same in a different order.
         */
        @Override
        public void onHide() {
            if (webView != null) {
                webView.removeTouchListener();
                webView.callHandler("playStop", null, null);
                webView.callHandler("hideAd", null, null);
            }
            if (adEngine != null) {
                adEngine.stop();
            }
            ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);

        }

        @Override
        public void onPause() {
            if (webView != null) {
                webView.removeTouchListener();
                webView.callHandler("playStop", null, null);
                webView.callHandler("hideAd", null, null);
            }
            ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
            if (adEngine != null) {
                adEngine.stop();
            }
        }

        /**
         * For a non-web page with a pending resume, scrolling is stopped again rather than
         * restarted.
         */
        @Override
        public void onResume() {
            if (!isWebStyle()) {
                if (pendingResume) {
                    stopBannerScroll();
                }
            }

        }

        public PauseAdViewHolder setEventListener(AdViewListener listener) {
            this.eventListener = listener;
            return this;
        }

        /**
         * Uses the appId of the first thumbnail_pic companion that has a non-empty appId as the
         * image URI. Status 1 means the image loaded and 2 means it failed. The error callbacks
         * below send the holder report only when status is 2, and this one only when the page
         * already failed to render, so whichever failure comes second sends it.
         */
        public void loadThumbnail() {
            if (null != imageView && (null != ad) && (null != ad.getmCompanions()) && (null != ad.getmCompanions().getItems())) {
                List<AdMediaInfo2> pics = ad.getmCompanions().getItems();
                AdMediaInfo2 picResource;
                String thumbUrl;
                for (int i = 0, size = pics.size(); i < size; i++) {
                    picResource = pics.get(i);
                    if ("thumbnail_pic".equals(picResource.getTitle()) && !TextUtils.isEmpty(picResource.getAppId())) {
                        thumbUrl = picResource.getAppId();
                        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).setPlaceholder(0).build();
                        ImageLoader.loadUri(imageView, Uri.parse(thumbUrl), options, new BaseCallback() {
                            @Override
                            public void onSuccess() {
                                if (ad != null) {
                                    ad.setPlaceHolderStatus(1);
                                }
                            }

                            @Override
                            public void onError() {
                                if (ad != null) {
                                    ad.setPlaceHolderStatus(2);
                                    if (ad.isRendFailed()) {
                                        UeecReportHelper.sendHolderReports(ad, "image_error", resourceUrl);
                                    }

                                }
                            }
                        });
                        break;
                    }
                }

            }

        }

        /**
         * Only failures of resourceUrl itself mark the page as failed and show the thumbnail.
         * Other failing URLs are just logged in the legacy callback. Local pages report 301005
         * with staticUrl; remote pages report 301006 with resourceUrl.
         */
        public void setupLifecycleCallback() {
            if (null == webView) {
                return;
            }
            webView.setWebViewLifeCycleCallback(new DefaultPageEventListener() {

                @Override
                public void onReceivedLegacyError(WebView view, int errorCode, String description, String failingUrl) {
                    if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(resourceUrl)) {
                        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                        if (ad != null) {
                            ad.setLoadFail(true);
                        }
                        if (ad != null && adEngine != null) {
                            if (localResource) {
                                adEngine.reportVastErrors(BasePauseWidgetView.this.getContext(), ad, String.valueOf(301005), staticUrl, description);
                            } else {
                                adEngine.reportVastErrors(BasePauseWidgetView.this.getContext(), ad, String.valueOf(301006), resourceUrl, description);
                            }

                        }
                        if (ad != null) {
                            ad.setRendFailed(true);
                            if (ad.getPlaceHolderStatus() == 2) {
                                UeecReportHelper.sendHolderReports(ad, "onReceivedError", resourceUrl);
                            }
                        }
                    }
                    SourceKitLogger.log("SLIDE", errorCode + " ; " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse resourceResponse) {
                    if (request != null && request.getUrl() != null && request.getUrl().toString().equals(resourceUrl)) {
                        ViewUtils3.setVisibilitySafe(imageView, View.VISIBLE);
                        if (ad != null) {
                            ad.setLoadFail(true);
                        }
                        if (ad != null && adEngine != null) {
                            if (localResource) {
                                adEngine.reportVastErrors(BasePauseWidgetView.this.getContext(), ad, String.valueOf(301005), staticUrl, "");
                            } else {
                                adEngine.reportVastErrors(BasePauseWidgetView.this.getContext(), ad, String.valueOf(301006), resourceUrl, "");
                            }
                        }
                        if (ad != null) {
                            ad.setRendFailed(true);
                            if (ad.getPlaceHolderStatus() == 2) {
                                UeecReportHelper.sendHolderReports(ad, "onReceivedHttpError", resourceUrl);
                            }
                        }
                        SourceKitLogger.log("SLIDE", resourceResponse.getStatusCode() + " ; " + request.getUrl());
                    }

                }

            });

        }

        /**
         * true gives a 28 dp icon and false gives 22 dp. Nothing changes when the icon has no
         * layout params.
         */
        public void updateVolumeIconSize(boolean needSmallScreen) {
            if (null == volumeIcon) {
                return;
            }
            if (null != volumeIcon.getLayoutParams()) {
                if (needSmallScreen) {
                    volumeIcon.getLayoutParams().width = DensityUtils.dip2px(AdContext.getContext(), 28);
                    volumeIcon.getLayoutParams().height = DensityUtils.dip2px(AdContext.getContext(), 28);
                } else {
                    volumeIcon.getLayoutParams().width = DensityUtils.dip2px(AdContext.getContext(), 22);
                    volumeIcon.getLayoutParams().height = DensityUtils.dip2px(AdContext.getContext(), 22);
                }
            }

        }

    }

    /**
     * Same options as loadThumbnail: the library defaults with placeholder 0.
     */
    public ImageRequestOptions buildImageOptions2() {
        return ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).setPlaceholder(0).build();
    }


    /**
     * Returns false, and so leaves dismissAd to remove the view, when any of these hold: a voice ad
     * was already requested or played, there is no listener or voice ad, or media volume is 0. The
     * player is asked to pause before markPlayed and play. If the voice source is empty, a player
     * object is created but never started, and false is returned.
     */
    public boolean startVoicePlayback() {
        // Checks the cheap flags first. isVolumeMuted queries the audio service only after they
        // pass.
        if (voiceRequested || VoiceAdPlayer.hasPlayed() || adsListener == null
                || voiceAd == null || isVolumeMuted(getContext())) {
            return false;
        }
        // When the player resets, the state is reported and the view removed before the base
        // reset. A state of 1 or higher also consumes any resume request still pending.
        voiceTimer = new VoiceAdPlayer() {
            @Override
            public void onVoiceStart() {
                reportVoiceTrace(0);
            }

            @Override
            public void resetState(int state) {
                onVoiceStateChanged(playing, state);
                removeFromParent();
                super.resetState(state);
                if (state >= 1) {
                    if (resumeRequested) {
                        consumeResumeRequest();
                    }
                }
            }
        };
        if (voiceAd != null && !TextUtils.isEmpty(voiceAd.getVoiceSrc())) {
            if (adsListener != null) {
                // The flag is set before the pause event so that a later resume, close or reset
                // turns it into the matching resume event.
                resumeRequested = true;
                adsListener.onAdListener(AdsListener.AdsEventType.PAUSE_POSITIVE_REQUESTED, null);
            }
            NoticeDispatcher.getInstance().dispatchNotice(NoticeControlEvent.PAUSEPLAYER);
            if (banner != null) {
                banner.stopTurning();
            }
            // Marking as played before play stops a second view from starting a voice ad until
            // clearPlayed runs.
            VoiceAdPlayer.markPlayed();
            voiceTimer.play(voiceAd);
            return true;
        }
        return false;
    }

    /**
     * Requires voiceAd and its trace list to be non-null. In each non-empty URL, [EV_KEY] becomes
     * voice and [EV_V1] becomes the state; for example, k=[EV_KEY]&v=[EV_V1] with state 1 becomes
     * k=voice&v=1.
     */
    public void reportVoiceTrace(int state) {
        List<String> traces = voiceAd.getTraceCheck();
        for (String traceUrl : traces) {
            if (!TextUtils.isEmpty(traceUrl)) {
                traceUrl = traceUrl.replace("[EV_KEY]", "voice");
                traceUrl = traceUrl.replace("[EV_V1]", String.valueOf(state));
                if (traceUrl != null) {
                    NetworkClientHolder.getInstance().getService().requestUrl(traceUrl);
                }
            }
        }
    }

    /**
     * A null context, or any failure reading the volume, counts as muted. Only the music stream is
     * checked.
     */
    public boolean isVolumeMuted(Context context) {
        int v;
        if (context == null) return true;
        try {
            AudioManager mAudio = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            v = mAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Throwable e) {
            v = 0;
        }
        return v <= 0;
    }

    /**
     * Each page is built by getPageItem over the ads list, with the indicator drawables for normal
     * and focused dots. The field is stored and the hook fired only for a non-null banner.
     */
    public void bindBanner(final PauseConvenientBanner banner) {
        if (banner != null) {
            banner.setPages(new ViewHolderFactory() {
                @Override
                public Object createHolder(int index) {
                    return getPageItem(index);
                }
            }, ads).setPageIndicator(new int[]{ResourceIds.Drawable2.ic_page_indicator, ResourceIds.Drawable2.ic_page_indicator_focused});
            this.banner = banner;
            onBannerBound();
        }
    }

}
