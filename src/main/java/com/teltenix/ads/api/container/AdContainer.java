/*
 * Drives the overlay that sits on top of an ad player: it holds the overlay's views, maps VAST ad
 * settings onto them, and turns player progress into skip countdowns, quartile callbacks,
 * auto-opened landing pages and click traces. Subclasses create the views and assign them to the
 * public fields. The base code null-checks those fields or passes them to the ViewUtils3 helpers.
 * The host wires it up through setCallback (an AdContainerCallback) and an AdsListener, then calls
 * onConnect, which registers a system-settings observer and marks the container initialized. After
 * that, the player calls onProgressTick and the ad flow calls onPreVideoStart, applyAdButtons and
 * resetAdState, which move the shared adState through 2 (interactive countdown), 1 (countdown
 * over) and 0 (normal). releaseContainer and releaseLayout undo the connection only while
 * initialized is set.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallerel.oversea.play_api.AdShowEntity;
import com.renvivel.media.MixPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AdsListener.AdsEventType;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.AdSchedule;
import com.teltenix.model.Clicks;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.platform.view.ViewGroup.widget.CreativeWidgetShadow;

import ad.bidding.BlurUtils;
import ad.bidding.DeviceInfo;
import ad.bidding.LiveConfig;
import ad.bidding.MarqueeTextAnimator;
import ad.landing.AdContext;
import ad.landing.AdLogoUtils;

import ads.floatad.AdViewController;
import ads.floatad.VisibilityController;
import ads.sdk.AdPlayer;
import ads.sdk.AdVideoPlayer;

import app.ads.viewmodel.BaseViewModel;
import app.ads2.AdHelper;
import app.ads2.SwitchState;
import app.image.callback.BitmapCallback;
import app.resource.ResourceIds;
import app.route2.PlayProvider;
import app.util6.AdClickHandler;
import app.util6.AudioUtils;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;

import com.cyvenor.imagelib.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import manager.NetworkClientHolder;

/**
 * Abstract base for ad overlays; the many empty methods (onAdBound, onClearState, onPlayStart,
 * hideAdBlock and so on) are hooks that the base calls at fixed points and that subclasses fill
 * in.
 */
public abstract class AdContainer extends AdViewController {

    public static final String LOG_TAG = "PlayerBaseContainer";

    /**
     * Sentinel for autoLandPos: checkAutoLand returns at once for any negative position, so this
     * value turns auto-landing off for ads that are not style 8.
     */
    public static final int NO_AUTO_LAND_POS = -999;
    /**
     * Display modes stored in displayMode; of these, only the value 1 (MODE_LANDSCAPE) is tested
     * here, by updateVoiceButton, which then shows the voice button without asking the visibility
     * controller.
     */
    public static final int MODE_UNSET = -1;
    public static final int MODE_NONE = 0;
    public static final int MODE_LANDSCAPE = 1;
    public static final int MODE_PORTRAIT = 2;

    /**
     * View references start null and are filled in by subclasses; every base method checks them or
     * hands them to ViewUtils3, so a layout may leave any of them out.
     */
    public View bottomBar;
    public View topBar;
    public ContainerLayout containerLayout;

    public View bottomView;
    /**
     * Guards applyBlurTitle so that the label marquee starts once per connection; releaseContainer
     * clears it again.
     */
    public boolean blurApplied;
    /**
     * Seconds for static-ad auto-landing: applyStaticAdRules sets it to 5 when it is still 0, and
     * releaseLayout and resetContainerState set it back to 0.
     */
    public int autoLandTime;

    /**
     * Copied from the ad's clk_area == 1 by updateClickArea; together with deepLinkEnabled it
     * narrows the tappable area in isPointInClickArea.
     */
    public boolean clickAreaEnabled;

    public View learnMoreLayout;
    public TextView learnMoreView;
    public TextView countText;
    public ImageView controlsView;
    public TextView adTextView;
    public ViewGroup adRootView;
    public TextView adLabelView;
    public TextView promotionTextView;
    public ImageView closeButton;
    public TextView countTextView;
    public TextView titleTextView;
    public TextView descriptionTextView;
    public TextView descriptionView;
    public TextView subtitleView;
    public TextView titleHintView;
    public View labelContainer;
    public TextView hintView;
    public TextView skipTextView;
    public TextView skipCountView;
    public FrameLayout overlayFrame;
    public ViewGroup skipContainerRef;
    public ImageView blurBackground;
    public FrameLayout posterFrame;
    public LinearLayout posterContainer;
    public ImageView posterView;
    public CreativeWidgetShadow widgetShadow;
    public ImageView voiceButton;

    public ImageView playPauseButton;

    public int lastCount;
    /**
     * Result of AdClickHandler.tryDeepLink for the current ad; if that call throws, the previous
     * value is kept.
     */
    public boolean deepLinkEnabled;
    /**
     * When true, attachContainer adds no side margins and adjustContainerSize fits the container
     * into a centred 16:9 box.
     */
    public boolean fullScreenMode;

    /**
     * Receives the new audio mode from checkAudioMode, and only when it differs from the last one
     * seen.
     */
    public VoiceChangeListener voiceListener;
    /**
     * Created in the constructor and registered on the system settings URI by onConnect;
     * unregistered on detach and in the release paths.
     */
    public SettingsObserver settingsObserver;

    public CreativeWidgetShadow getWidgetShadow() {
        return widgetShadow;
    }

    /**
     * Shows the shade laid under an interactive creative's background image.
     */
    public void showShadow() {
        ViewUtils3.setVisibilitySafe(widgetShadow, View.VISIBLE);
    }

    public boolean immersive = false;
    /**
     * While this or voiceLocked is set, toggleVoice ignores requests; unlockVoice and
     * syncVolumeState clear it.
     */
    public boolean voiceBlocked = false;
    public boolean unclickable = false;

    /**
     * Seconds before the interactive part of a style-5 ad ends: setSkipSeconds keeps it at 3 or
     * more, updateSkipCountdown counts down against it, onProgressTick starts the label marquee 2
     * seconds after it, and releaseContainer sets it back to 0.
     */
    public int skipAfterSeconds;
    /**
     * The ad break has time before it may be skipped: the ad managers set it while the remaining
     * duration they store in skipAfterSeconds is above 0. The skip hint shows only then.
     */
    public boolean skippable;
    /**
     * Set by onPreVideoStart for a style-5 ad; notifyCloseClickUrl consumes it, so the close-click
     * event goes out at most once per such ad unless closeClickHandled blocks it.
     */
    public boolean closeClickPending;
    public AdContainerCallback callback;
    public BaseViewModel viewModel;
    /**
     * Built by onPreVideoStart for style-5 ads and reused by notifyAdStart and resetAdState; it
     * stays null for ads of other styles until one of style 5 arrives.
     */
    public AdWidgetInfo adWidgetInfo;
    public boolean closeClickHandled;
    /**
     * Together with autoLandOpened, this decides canAutoClick for style-8 ads; updateAutoLandState
     * and checkAutoLand reset it to false.
     */
    public boolean landPageDone;
    /**
     * True after toggleVoice's position-0 branch muted the device, false after the other branch
     * restored volumeLevel; releaseContainer also clears it.
     */
    public boolean voiceOn = false;
    public VASTStaticResource staticResource;
    /**
     * The ad that auto-landing and auto-click checks run against; loadAdPlayback and showStaticAd
     * set it.
     */
    public VASTAd pendingAd;
    public VASTAd activeAd;
    /**
     * Blocks style-5 auto clicks in canAutoClick; each new load (loadAdPlayback, showStaticAd)
     * sets it back to false.
     */
    public boolean interactDisabled;
    /**
     * Last audio mode that checkAudioMode read; starting at -1 means a first reading other than -1
     * counts as a change.
     */
    public int lastOrientation = -1;

    /**
     * updateCountText writes the countdown only while this is true; applyAdButtons sets it from
     * the ad's ad_timer == 1.
     */
    public boolean timerEnabled = true;
    /**
     * Makes notifyVipTextShow send its event once per connection; releaseContainer clears it.
     */
    public boolean vipTextShown;
    public int displayMode = MODE_NONE;

    /**
     * Set by updateAutoLandState when the ad has style 8; it switches canAutoClick to the
     * landing-page rule and allows checkAutoLand to run.
     */
    public boolean style8Active;
    /**
     * Set when checkAutoLand has opened the landing page, so the same ad cannot trigger a second
     * open on later ticks within the same second.
     */
    public boolean autoLandOpened;
    /**
     * Set by onConnect, onStaticResourceLoaded and refreshStaticAd. releaseContainer and
     * releaseLayout do nothing while it is false, and unregisterSettingsObserver only acts while
     * it is true.
     */
    public boolean initialized;
    /**
     * onProgressTick forwards each new second to callback.onProgress only while this is set.
     */
    public boolean progressListening = false;
    /**
     * When set, setAdTextContent shows the fixed template text and does not format the ad
     * description into it.
     */
    public boolean forceTemplate = false;
    public boolean qlxdMode;
    /**
     * The shortened label text last shown; applyBlurTitle needs it to be non-empty, and
     * releaseContainer empties it.
     */
    public String adTagText;
    public String promotionText;
    public boolean voiceLocked = false;
    public boolean voiceTouched = false;
    /**
     * Device volume saved before a mute, so that it can be restored later by toggleVoice,
     * syncVolumeState and releaseLayout; 0 means nothing was saved or the device was already
     * silent.
     */
    public int volumeLevel;
    public boolean visibilityFlag = false;

    /**
     * Whole second of playback at which checkAutoLand opens the landing page. For style-8 ads it
     * comes from the click data; for other ads it is NO_AUTO_LAND_POS.
     */
    public int autoLandPos = NO_AUTO_LAND_POS;
    public boolean adShownFlag = false;
    /**
     * Interaction state: -1 when released, 2 during a style-5 countdown (set by onPreVideoStart),
     * 1 once the countdown ends (notifyAdStart), and 0 afterwards. Any value above 0 keeps the
     * controls, ad text and count text hidden.
     */
    public int adState = -1;
    public int resetCounter = 0;
    /**
     * Created in the constructor; hasVisibilityControl also requires its enabled flag, and most
     * VAST-driven visibility goes through it.
     */
    public VisibilityController visibilityController;
    /**
     * Cleared by applyStaticAdRules when a static ad's show_type is not 1.
     */
    public boolean showTypeNormal = true;
    public boolean controlsEnabled = true;
    /**
     * The schedule's current ad as of onPreVideoStart; notifyAdStart, reportClickTrace and
     * reportFailedTraces read it.
     */
    public VASTAd currentAd;

    /**
     * Listens for system settings changes and re-reads the audio mode. The container is held
     * weakly, so an observer that is still registered with the content resolver does not keep the
     * container alive.
     */
    public static class SettingsObserver extends ContentObserver {
        public WeakReference<AdContainer> owner;

        public SettingsObserver(Handler handler, AdContainer ad) {
            super(handler);
            owner = new WeakReference<>(ad);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Either reference can be gone by now: the container may already have been collected
            // while the observer was still registered.
            if (owner != null && owner.get() != null) {
                owner.get().checkAudioMode();
            }
        }
    }

    /**
     * Stores the player as params. initialized stays false until onConnect. new Handler() binds to
     * the calling thread's Looper, so this must run on a thread that has one; observer callbacks
     * are then delivered on that thread.
     */
    public AdContainer(Context context, @Nullable BaseViewModel viewModel, AdPlayer params,
                       AdsListener adsListener, ViewGroup container) {
        super(context, container, adsListener);
        this.viewModel = viewModel;
        this.params = params;
        initialized = false;
        settingsObserver = new SettingsObserver(new Handler(), this);
        visibilityController = new AdVisibilityController(this);
    }

    /**
     * Host-side hooks. onProgressTick calls the progress and quartile methods, bindCallbackClick
     * calls onCloseClick, the text setters read getDiscription, getAdDescription and hasAdContent,
     * showStaticAd reads isClickEnabled, and the auto-click paths call onAdClick with new
     * ClickEvent(true).
     */
    public interface AdContainerCallback {
        void onProgress(int tick);

        boolean isPreVideo();

        void onCloseClick();

        void onHalfPlayed();

        void onQuarterPlayed();

        void onThreeQuarterPlayed();

        int getDuration();

        String getDiscription();

        String getButtonText();

        String getAdDescription();

        boolean isClickEnabled();

        void onAdClick(View view, ClickEvent ev);

        void resumeAd();

        void onAdFinished();

        void onFullscreen();

        boolean hasAdContent();

        void onMuteChanged(boolean isMute);

        void onClick(View view, ClickEvent clickEvent, int widgetType);
    }

    public void hideAdBlock(int visibility) {
    }

    /**
     * Replaces activeAd and pushes the new ad's button settings through applyAdButtons.
     */
    public void refreshActiveAd(boolean refresh, VASTAd vastAd) {
        this.activeAd = vastAd;
        applyAdButtons(vastAd);
    }

    /**
     * After the superclass handles the event, the play/pause icon is synced to the player state:
     * the pause icon while resumed and the play icon while paused, the same icons that
     * setupPlayButton uses.
     */
    @Override
    public void handleNoticeEvent(NoticeControlEvent eventType, String arg) {
        super.handleNoticeEvent(eventType, arg);
        if (eventType.equals(NoticeControlEvent.AD_ONRESUME)) {
            if (playPauseButton != null) {
                playPauseButton.setImageResource(ResourceIds.Drawable2.mgmi_ad_pause);
            }
        } else if (eventType.equals(NoticeControlEvent.AD_ONPAUSE)) {
            if (playPauseButton != null) {
                playPauseButton.setImageResource(ResourceIds.Drawable2.mgmi_ad_play);
            }
        }
    }

    public int getCurrentVolume() {
        return AudioUtils.getVolume(getContext().getApplicationContext());
    }

    public void setDescriptionVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(descriptionView, visibility);
    }

    /**
     * Controls are visible only when controlsEnabled is set and adState is 0 or below; for
     * example, they are hidden during a style-5 countdown (2) and just after it (1).
     */
    public void updateSkipVisibility() {
        if (controlsEnabled) {
            if (adState > 0) {
                setControlsVisibility(View.GONE);
            } else {
                setControlsVisibility(View.VISIBLE);
            }
        } else {
            setControlsVisibility(View.GONE);
        }
    }

    // Parameter is not used; the label text comes from the play provider's ad entity.
    public void updateAdLabel(String text) {
        String labelText = "";
        // Checks run in priority order: a logged-in user gets an empty label, then the visibility
        // controller's default visibility of 1 empties it, then floating mode shows the bold
        // template text, and only otherwise is the label read from the play provider.
        if (DeviceInfo.isLogin()) {
            if (adLabelView != null) {
                adLabelView.setText("");
            }
            if (promotionTextView != null) {
                promotionTextView.setText("");
            }
            return;
        }
        if (hasVisibilityControl()) {
            if (visibilityController != null && visibilityController.getDefaultVisibility() == 1) {
                if (adLabelView != null) {
                    adLabelView.setText("");
                }
                if (promotionTextView != null) {
                    promotionTextView.setText("");
                }
                return;
            }
        }
        if (isPlayerFloatingMode()) {
            if (adLabelView != null) {
                adLabelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                adLabelView.setText(getContext().getString(ResourceIds.StringRes2.mgmi_template_ad));
            }
        } else if (adLabelView != null) {
            adLabelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The provider is looked up by route. Without a provider or entity, the label becomes
            // empty, the colors stay as they were, and promotionText keeps its previous value.
            PlayProvider playProvider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
            AdShowEntity adShowEntity = playProvider != null ? playProvider.getAdEntity() : null;
            String textColor = "";
            String promotionColor = "";
            if (adShowEntity != null) {
                labelText = adShowEntity.text;
                promotionText = adShowEntity.promotion;
                textColor = adShowEntity.text_color;
                promotionColor = adShowEntity.promotion_color;
            }
            // Shortened through StringUtils.ellipsize with a limit of 12; the shortened form is
            // also what adTagText keeps for the marquee.
            String trimmed = StringUtils.ellipsize(labelText, 12);
            adLabelView.setText(trimmed);
            adTagText = trimmed;
            if (!TextUtils.isEmpty(textColor)) {
                // Colors are applied only when given, so an empty color string leaves the view's
                // current color in place.
                adLabelView.setTextColor(StringUtils.parseColor(textColor));
            }
            if (!TextUtils.isEmpty(promotionColor) && promotionTextView != null) {
                promotionTextView.setTextColor(StringUtils.parseColor(promotionColor));
            }
            notifyVipTextShow();
        }
    }

    public AdContainerCallback getCallback() {
        return callback;
    }

    public void setControlsVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(controlsView, visibility);
    }

    /**
     * Returns the shorter screen side, whatever the orientation: 1080 for both a 1080x2340 and a
     * 2340x1080 screen.
     */
    public int getScreenMinSide() {
        int width = DeviceInfo.getScreenWidth(AdContext.getContext());
        int height = DeviceInfo.getScreenHeight(AdContext.getContext());
        if (width > height) {
            return height;
        } else {
            return width;
        }
    }

    /**
     * Keeps the skip delay at 3 seconds or more: 0, 2 and 3 all become 3, while 10 stays 10.
     */
    public void setSkipSeconds(int seconds) {
        if (seconds <= 3) {
            skipAfterSeconds = 3;
        } else {
            skipAfterSeconds = seconds;
        }
    }

    @Override
    public void onStart() {
        // Reverses hideContainer: the overlay becomes visible again and the player view becomes
        // fully opaque.
        ViewUtils3.setVisibilitySafe(containerLayout, View.VISIBLE);
        if (params != null && params.getAdPlayerView() != null) {
            ViewUtils3.setAlphaSafe(params.getAdPlayerView(), 1.0f);
        }
    }

    public int getScreenMaxSide() {
        int width = DeviceInfo.getScreenWidth(AdContext.getContext());
        int height = DeviceInfo.getScreenHeight(AdContext.getContext());
        if (width > height) {
            return width;
        } else {
            return height;
        }
    }

    public void setInteractTouchEnabled(boolean enabled) {
        if (containerLayout != null) {
            containerLayout.setInteractTouch(enabled);
        }
    }

    public int getAutoLandTime() {
        return autoLandTime;
    }

    public void setCountAlpha(float alpha) {
        ViewUtils3.setAlphaSafe(countText, alpha);
    }

    /**
     * The base has no close view; the null result is what resetAdState and updateSkipCountdown
     * pass to switchToVoiceControl.
     */
    public View getCloseView() {
        return null;
    }

    /**
     * Only VISIBLE and GONE are handled. With visibility control, VISIBLE still hides the count
     * while adState is above 0 and otherwise lets the controller decide; INVISIBLE and other
     * values change nothing.
     */
    public void updateCountVisibility(int visibility) {
        if (countText != null) {
            if (visibility == View.VISIBLE) {
                if (hasVisibilityControl()) {
                    if (adState > 0) {
                        ViewUtils3.setVisibilitySafe(countText, View.GONE);
                    } else {
                        visibilityController.applyVisibility(countText, View.VISIBLE);
                    }
                } else {
                    ViewUtils3.setVisibilitySafe(countText, View.VISIBLE);
                }
            } else if (visibility == View.GONE) {
                countText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVolume3(float volume) {
        // The container is re-fitted after every volume change; adjustContainerSize only does
        // anything in fullScreenMode.
        super.setVolume3(volume);
        adjustContainerSize();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setCountVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(countText, visibility);
    }

    public VisibilityController getVisibilityController() {
        // Recreates the controller if it was cleared, so callers such as setVisibilityFrozen never
        // get null.
        if (visibilityController == null) {
            visibilityController = new AdVisibilityController(this);
        }
        return visibilityController;
    }

    public void setCountTextSize(int dp) {
        if (countText != null) {
            // The size is in dp (COMPLEX_UNIT_DIP), so it scales with screen density.
            countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void switchToVoiceControl(View widgetView) {
        // The reverse of switchToLearnMore: the detail layout is hidden and the play/pause button
        // is shown.
        ViewUtils3.setVisibilitySafe(learnMoreLayout, View.GONE);
        ViewUtils3.setVisibilitySafe(playPauseButton, View.VISIBLE);
    }

    public void setCountText(CharSequence text) {
        ViewUtils3.setTextSafe(countText, text);
    }

    public void onAdBound(VASTAd vastAd) {
    }

    public void setAudioVolume(int volume) {
        // Negative volumes are raised to 0 before they are passed to AudioUtils.
        if (volume < 0) {
            volume = 0;
        }
        AudioUtils.setVolume(getContext().getApplicationContext(), volume);
    }

    public boolean isPointInClickArea(float x, float y) {
        // Only when both deep linking and the click-area rule are on is the tap limited: it counts
        // when it hits the visible count text, or else the visible learn-more text, and fails if
        // neither is visible. In every other case the whole area counts.
        if (deepLinkEnabled && clickAreaEnabled) {
            if (countText != null && countText.getVisibility() == View.VISIBLE) {
                return ViewUtils3.isPointInView(countText, x, y);
            } else if (learnMoreView != null && learnMoreView.getVisibility() == View.VISIBLE) {
                return ViewUtils3.isPointInView(learnMoreView, x, y);
            } else {
                return false;
            }
        }
        return true;
    }

    public void setVisibilityFrozen(boolean frozen) {
        getVisibilityController().setFrozen(frozen);
    }

    public boolean isMuted() {
        return AudioUtils.getVolume(getContext().getApplicationContext()) == 0;
    }

    public void setImmersive(boolean value) {
        immersive = value;
    }

    public boolean hasVisibilityControl() {
        return visibilityController != null && visibilityController.enabled;
    }

    public void setAdTextVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(adTextView, visibility);
    }

    public boolean isStyle8Ad(VASTAd vastAd) {
        return vastAd != null && vastAd.getAdStyle() == 8;
    }

    /**
     * The callback is read when the click happens, not when this method binds it, so a later
     * setCallback still takes effect.
     */
    public void bindCallbackClick(ImageView closeView) {
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdContainerCallback cb = callback;
                    if (cb != null) {
                        cb.onCloseClick();
                    }
                }
            });
        }
    }

    public final boolean hasOrientationChanged(int orientation) {
        // Compares against the last audio mode that checkAudioMode recorded.
        return lastOrientation != orientation;
    }

    public void setCallback(AdContainerCallback callback) {
        this.callback = callback;
    }

    /**
     * A null ad is not style 5, but if reading the style throws, the ad is treated as style 5.
     */
    public boolean isStyle5Ad(VASTAd vastAd) {
        boolean result = false;
        if (vastAd != null) {
            try {
                int style = vastAd.getAdStyle();
                if (style == 5) {
                    result = true;
                }
            } catch (Throwable e) {
                result = true;
            }
        }
        return result;
    }

    public void setLastCount(int count) {
        this.lastCount = count;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    /**
     * A mid-roll break state set by the online ad manager: whether the break started at once
     * (not after its countdown) and whether the content under the ad stays visible.
     */
    public boolean midAdActive;
    public boolean contentVisible = true;
    /**
     * Whether the running break may float and whether it is the back video, as the online ad
     * manager sets them before it plays a break.
     */
    public boolean containerFloatEnabled;
    public boolean containerBackEnabled;

    public void setMidAdActive(boolean active) {
        this.midAdActive = active;
    }

    public void setContentVisible(boolean visible) {
        this.contentVisible = visible;
    }

    /**
     * Whether the schedule shown in this container is a 4:3 one (AdSchedule.isFourByThreeAspect),
     * as the video ad managers report it when they start.
     */
    public boolean fourByThreeAspect;

    public void setFourByThreeAspect(boolean fourByThree) {
        this.fourByThreeAspect = fourByThree;
    }

    public boolean isProgressListening() {
        return progressListening;
    }

    public void onClearState() {
    }

    /**
     * Returns the volume from before the mute so that the caller can save it; on a device that is
     * already silent it returns 0, which callers treat as nothing to restore.
     */
    public int muteAndSaveVolume() {
        int current = AudioUtils.getVolume(getContext().getApplicationContext());
        AudioUtils.setVolume(getContext().getApplicationContext(), 0);
        return current;
    }

    /**
     * Ends the style-5 countdown: adState 1 keeps the controls hidden until applyAdButtons or
     * resetAdState moves it to 0. The click trace goes out only when the widget info has a click
     * URL, and reportClickTrace itself only fires for style-5 ads.
     */
    public void notifyAdStart() {
        adState = 1;
        if (adsListener != null) {
            AdsEventType eventType = AdsEventType.AD_REQUEST_FINISH_SHOWTIME;
            // The info exists only for the ads onPreVideoStart built it for (style 5).
            if (adWidgetInfo != null) {
                adWidgetInfo.setAutoLand(currentAd.getAutoLand() == 1);
            }
            adsListener.onAdListener(eventType, adWidgetInfo);
            if (adWidgetInfo != null && !TextUtils.isEmpty(adWidgetInfo.getClickUrl())) {
                reportClickTrace();
            }
        }
    }

    public void setContainerClickCallback(ContainerLayout.ClickCallback clickCallback) {
        if (containerLayout != null) {
            containerLayout.setCallback(clickCallback);
        }
    }

    /**
     * Only acts when there is a listener and the schedule's current ad has style 5. adState 2 arms
     * updateSkipCountdown, and closeClickPending arms notifyCloseClickUrl. The widget info then
     * gets the click URL, logo, a fresh UUID and the auto-land flag, and the start and interaction
     * events go out in that order.
     */
    public void onPreVideoStart(AdSchedule schedule) {
        if (adsListener != null) {
            currentAd = schedule.getCurrentAd();
            if (currentAd != null && currentAd.getAdStyle() == 5) {
                adState = 2;
                closeClickPending = true;
                adWidgetInfo = new AdWidgetInfo("PRE_VIDEO_START");
                Clicks clicks;
                // Click data comes from the media file for media VAST ads and from the static
                // resource otherwise. The away-app flag is YES only when the scheme notice confirm
                // value is 1, and NO in every other case, including when there is no click data.
                if (currentAd.isMediaVast() && currentAd.getCurrentMediaFile() != null) {
                    clicks = currentAd.getCurrentMediaFile().getVideoClick();
                } else if (currentAd.getCurrentStaticResource() != null) {
                    clicks = currentAd.getCurrentStaticResource().getVideoClick();
                } else {
                    clicks = null;
                }
                if (clicks != null) {
                    adWidgetInfo.setClickUrl(clicks.getClickThrough());
                    if (clicks.getSchemeNoticeConfirm() == 1) {
                        adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                    } else {
                        adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                    }
                } else {
                    adWidgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                }
                AdLogoUtils.setAdLogo(adWidgetInfo, currentAd.isShowLandAdLog(), currentAd.getAdOrigin());
                adWidgetInfo.setUuid(StringUtils.randomUuid());
                adWidgetInfo.setAutoLand(currentAd.getAutoLand() == 1);
                adsListener.onAdListener(AdsEventType.AD_REQUEST_START_SHOWTIME, adWidgetInfo);
                adsListener.onAdListener(AdsEventType.AD_INTERACTION_START, adWidgetInfo);
                setControlsVisibility(View.GONE);
                // Ratio 1 is set for the interactive part; resetAdState sets it back to 0.
                applyAspectRatio(1);
            }
        }
    }

    /**
     * Copies the ad's button and margin settings into the visibility controller. Without
     * visibility control the method returns early, so timerEnabled, adState, the deep-link flag,
     * the click area and the static rules also stay unchanged.
     */
    public void applyAdButtons(VASTAd vastAd) {
        if (vastAd == null) {
            return;
        }
        if (!hasVisibilityControl()) {
            return;
        }
        visibilityController.setVisibilityMode(vastAd.getVoice_btn());
        visibilityController.setMarginStart(vastAd.getBack_btn());
        visibilityController.setMarginBottom(vastAd.getClk_btn());
        visibilityController.setMarginEnd(vastAd.getClk_area());
        // When setVisibilityIfChanged returns true, the default visibility and the pending
        // voice-button position are not touched.
        boolean skipCustomization = visibilityController.setVisibilityIfChanged(vastAd.getVastAid());
        if (!skipCustomization) {
            visibilityController.setDefaultVisibility(vastAd.getVip_show());
            visibilityController.updatePendingPositionFor(vastAd.getVoice_btn());
        }
        timerEnabled = vastAd.getAd_timer() == 1;
        // A finished countdown (1) becomes normal (0) here, so the controls and ad text can show
        // again; a running countdown (2) is left alone.
        if (adState == 1) {
            adState = 0;
        }
        // The subclass hook runs first, then the deep-link, click-area and static-ad flags are
        // derived from the same ad.
        onAdBound(vastAd);
        updateDeepLinkEnabled(vastAd);
        updateClickArea(vastAd);
        applyStaticAdRules(vastAd);
    }

    public void notifyCloseClickUrl() {
        // Fires at most once per armed style-5 ad, because the flag is cleared before the event is
        // sent.
        if (closeClickPending && !closeClickHandled) {
            closeClickPending = false;
            AdsEventType eventType = AdsEventType.AD_REQUEST_CLOSE_CLICKURL;
            adsListener.onAdListener(eventType, null);
        }
    }

    /**
     * Only an AdVideoPlayer can change its aspect ratio; any failure in that call is swallowed, so
     * other players and errors leave the layout as it was.
     */
    public void applyAspectRatio(int ratio) {
        if (params instanceof AdVideoPlayer) {
            AdVideoPlayer videoPlayer = (AdVideoPlayer) params;
            try {
                videoPlayer.setAspectRatio(ratio);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Shows or hides the ad's detail control (the learn-more area).
     */
    public void setAdDetailVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(learnMoreLayout, visibility);
    }

    public void setAdDetailAlpha(float alpha) {
        ViewUtils3.setAlphaSafe(learnMoreLayout, alpha);
    }

    /**
     * The detail control's text from a string resource.
     */
    public void setAdDetailState(int textResId) {
        ViewUtils3.setTextResSafe(learnMoreView, textResId);
    }

    public void setAdDetailText(CharSequence text) {
        ViewUtils3.setTextSafe(learnMoreView, text);
    }

    /**
     * Whether the point falls on the visible detail control (with the usual touch slop).
     */
    public boolean isPointInAdDetail(float x, float y) {
        return learnMoreLayout != null && learnMoreLayout.getVisibility() == View.VISIBLE
                && ViewUtils3.isPointInViewExpanded(learnMoreLayout, x, y);
    }

    /**
     * Shows or hides the controls the ad plays with; layouts with seek views show those instead.
     */
    public void applyVisibility(int visibility) {
        setControlsVisibility(visibility);
    }

    /**
     * The seek views of the base are its detail control; layouts with a seek bar add theirs.
     */
    public void setSeekViewsVisibility(int visibility) {
        setAdDetailVisibility(visibility);
    }

    public void setAdTitleVisibility(int visibility) {
        ViewUtils3.setVisibilitySafe(titleTextView, visibility);
    }

    /**
     * The base has no fullscreen button of its own; layouts with one show or hide it here.
     */
    public void setFullScreenVisibility(int visibility) {
    }

    /**
     * Moves the ad's playback to the position (ms); only a player with seeking can.
     */
    public void seekTo(int position) {
        if (params instanceof AdVideoPlayer) {
            ((AdVideoPlayer) params).seekTo(position);
        }
    }

    /**
     * The first call per connection sends the VIP-text event; later calls return at once until
     * releaseContainer clears vipTextShown.
     */
    public void notifyVipTextShow() {
        if (vipTextShown) {
            return;
        }
        vipTextShown = true;
        AdsEventType eventType = AdsEventType.AD_VIP_TEXT_SHOW_EVENT;
        getAdsListener().onAdListener(eventType, null);
    }

    public void refreshLabelBackground() {
        if (labelContainer == null) {
            return;
        }
        // Floating mode uses the float-window label background and shows the overlay frame; the
        // normal mode uses the plain background and hides the overlay.
        if (isPlayerFloatingMode()) {
            labelContainer.setBackgroundResource(ResourceIds.Drawable2.ad_text_bg_shape_floatwindow);
            setOverlayVisible(true);
        } else {
            labelContainer.setBackgroundResource(ResourceIds.Drawable2.ad_text_bg_shape);
            setOverlayVisible(false);
        }
    }

    public void onBeforeShow() {
    }

    /**
     * Unlike updateAdLabel, the provider entity is read before any checks, so promotionText is
     * updated even when the label ends up empty. When the entity has no text, a fallback string is
     * shown.
     */
    public void refreshAdLabel() {
        if (adLabelView == null) {
            return;
        }
        PlayProvider playProvider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        AdShowEntity adShowEntity = playProvider != null ? playProvider.getAdEntity() : null;
        String text = "";
        String textColor = "";
        String promotionColor = "";
        if (adShowEntity != null) {
            text = adShowEntity.text;
            promotionText = adShowEntity.promotion;
            textColor = adShowEntity.text_color;
            promotionColor = adShowEntity.promotion_color;
        }
        if (DeviceInfo.isLogin()) {
            adLabelView.setText("");
            if (promotionTextView != null) {
                promotionTextView.setText("");
            }
        } else if (hasVisibilityControl() && visibilityController != null && visibilityController.getDefaultVisibility() == 1) {
            adLabelView.setText("");
            if (promotionTextView != null) {
                promotionTextView.setText("");
            }
        } else {
            // Floating mode shows the bold template text; otherwise the provider text is shortened
            // and colored as in updateAdLabel, and the VIP-text event may fire.
            if (!TextUtils.isEmpty(text)) {
                if (isPlayerFloatingMode()) {
                    adLabelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    adLabelView.setText(getContext().getString(ResourceIds.StringRes2.mgmi_template_ad));
                } else {
                    String trimmed = StringUtils.ellipsize(text, 12);
                    adLabelView.setText(trimmed);
                    adLabelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    adTagText = trimmed;
                    if (!TextUtils.isEmpty(textColor)) {
                        adLabelView.setTextColor(StringUtils.parseColor(textColor));
                    }
                    if (!TextUtils.isEmpty(promotionColor) && promotionTextView != null) {
                        promotionTextView.setTextColor(StringUtils.parseColor(promotionColor));
                    }
                    notifyVipTextShow();
                }
            } else {
                // Without provider text, floating mode still shows the template text, and the
                // normal mode shows the skip string resource; a failure in that lookup leaves the
                // label unchanged.
                if (isPlayerFloatingMode()) {
                    adLabelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    if (getContext() != null) {
                        adLabelView.setText(getContext().getString(ResourceIds.StringRes2.mgmi_template_ad));
                    }
                } else {
                    adLabelView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    try {
                        if (getContext() != null) {
                            adLabelView.setText(getContext().getText(ResourceIds.StringRes2.mgmi_player_ad_skip));
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    public void notifyBackButton() {
        if (adsListener != null) {
            adsListener.onAdListener(AdsEventType.BACK_BUTTON_REQUEST, null);
        }
    }

    public void setOverlayVisible(boolean visible) {
        if (overlayFrame == null) {
            return;
        }
        if (visible) {
            overlayFrame.setVisibility(View.VISIBLE);
        } else {
            overlayFrame.setVisibility(View.GONE);
        }
    }

    public void notifyFullscreen() {
        // The host callback is told first, then the listener gets the fullscreen request.
        if (callback != null) {
            callback.onFullscreen();
        }
        if (adsListener != null) {
            adsListener.onAdListener(AdsEventType.FULLSCREEN_REQUESTED, null);
        }
    }

    public void resetLeftMargin() {
        try {
            // Only outside fullscreen (a missing listener counts as not fullscreen), and only for
            // FrameLayout params; the params object is changed in place, and any failure is
            // swallowed.
            if (containerLayout != null && (adsListener == null || !adsListener.isFullScreen())) {
                ViewGroup.LayoutParams lp = containerLayout.getLayoutParams();
                if (lp instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) lp).leftMargin = 0;
                }
            }
        } catch (Throwable e) {
        }
    }

    public void onAdPrepared() {
    }

    public void setVoiceChangeListener(VoiceChangeListener listener) {
        this.voiceListener = listener;
    }

    public void onPlayStart() {
    }

    public void onPlayEnd() {
    }

    public void onPauseEvent() {
    }

    public void hideContainer() {
        // The player view is made transparent rather than removed, so onStart can restore it with
        // alpha alone.
        ViewUtils3.setVisibilitySafe(containerLayout, View.GONE);
        if (params != null && params.getAdPlayerView() != null) {
            ViewUtils3.setAlphaSafe(params.getAdPlayerView(), 0f);
        }
    }

    public void resetInteractState() {
        // Moves adState from either countdown state to normal; -1 (released) is left as it is.
        if (adState > 0) {
            adState = 0;
        }
    }

    public void attachContainer(boolean addSideMargin) {
        // Removed first so that containerLayout has no parent when it is added back with new
        // params.
        ViewUtils3.removeChildView(container, containerLayout);
        int navigationHeight = DeviceUtils.getNavigationBarSize(container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // Side margins only apply outside fullScreenMode. In fullscreen with a visible navigation
        // bar of positive height, both sides get that height; in every other case the left side
        // gets 15 dp.
        if (addSideMargin && !fullScreenMode) {
            if (DeviceUtils.isNavigationBarVisible(container)) {
                if (adsListener != null && adsListener.isFullScreen() && navigationHeight > 0) {
                    params.rightMargin = navigationHeight;
                    params.leftMargin = navigationHeight;
                } else {
                    params.leftMargin = DensityUtils.dpToPx(getContext(), 15);
                }
            } else {
                params.leftMargin = DensityUtils.dpToPx(getContext(), 15);
            }
        }
        // The close button sits 10 dp from the right in fullscreen and flush otherwise; its params
        // are cast to MarginLayoutParams.
        if (adsListener != null && adsListener.isFullScreen()) {
            if (closeButton != null) {
                ViewGroup.MarginLayoutParams closeLp = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
                closeLp.rightMargin = DensityUtils.dpToPx(getContext(), 10);
            }
        } else {
            if (closeButton != null) {
                ViewGroup.MarginLayoutParams closeLp = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
                closeLp.rightMargin = DensityUtils.dpToPx(getContext(), 0);
            }
        }

        ViewUtils3.addViewWithParams(container, containerLayout, params);
        adjustContainerSize();
        if (containerLayout != null) {
            // Once the overlay leaves the window, the settings observer is unregistered, so no
            // audio-mode checks run for a detached container.
            containerLayout.setAttachedToWindowListener(new ContainerLayout.AttachListener() {
                @Override
                public void onAttachedToWindow() {
                }

                @Override
                public void onDetachedFromWindow() {
                    SourceKitLogger.v("zhengfeng", "onDetachedFromWindow");
                    AdContainer.this.unregisterSettingsObserver();
                }
            });
        }
    }

    /**
     * With visibility control, the voice locks are lifted, and if no volume was saved, the current
     * device volume is read in. Any saved volume above 0 is then written back; for example, 7
     * saved at mute is restored as 7.
     */
    public void syncVolumeState() {
        if (hasVisibilityControl()) {
            voiceLocked = false;
            voiceBlocked = false;
            if (volumeLevel == 0 && contextRef != null) {
                Object ctx = contextRef.get();
                if (ctx instanceof Context) {
                    volumeLevel = AudioUtils.getVolume(((Context) ctx).getApplicationContext());
                }
            }
        }
        if (volumeLevel > 0) {
            setAudioVolume(volumeLevel);
        }
    }

    public void hideAllControls() {
        setAdTextVisibility(View.GONE);
        setControlsVisibility(View.GONE);
        if (voiceButton != null) {
            ViewUtils3.setVisibilitySafe(voiceButton, View.GONE);
        }
        setCountVisibility(View.GONE);
        if (skipTextView != null) {
            ViewUtils3.setVisibilitySafe(skipTextView, View.GONE);
        }
        if (skipContainerRef != null) {
            ViewUtils3.setVisibilitySafe(skipContainerRef, View.GONE);
        }
        if (closeButton != null) {
            ViewUtils3.setVisibilitySafe(closeButton, View.GONE);
        }
    }

    public void refreshDescription() {
        setDescriptionText(descriptionView);
    }

    public void onStaticResourceChanged(VASTStaticResource resource) {
    }

    public void prepareAdPlayer() {
        if (params != null) {
            params.prepare();
        }
    }

    /**
     * Text is set only when the callback has a non-empty description; whenever textView is not
     * null, descriptionView is set to GONE in both branches.
     */
    public void setDescriptionText(TextView textView) {
        if (callback != null && !TextUtils.isEmpty(callback.getDiscription())) {
            if (textView != null) {
                setDescriptionVisibility(View.GONE);
                textView.setText(callback.getDiscription());
            }
        } else {
            if (textView != null) {
                setDescriptionVisibility(View.GONE);
            }
        }
    }

    /**
     * The player view and then the overlay are removed and re-added, so the overlay ends up as the
     * last child and draws above the player.
     */
    public void reattachPlayerView() {
        if (params != null && container != null) {
            ViewUtils3.removeChildView(container, params.getAdPlayerView());
            ViewUtils3.addViewSafely(container, params.getAdPlayerView());
            ViewUtils3.removeChildView(container, containerLayout);
            ViewUtils3.addViewSafely(container, containerLayout);
            params.setLastFrameRecovery(true);
            params.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Only in fullScreenMode with FrameLayout params. The parent's size is used, or a fallback
     * when it is 0: the long x short screen side in fullscreen, otherwise the shorter device side
     * wide and 16:9 of that tall.
     */
    public void adjustContainerSize() {
        if (containerLayout != null && fullScreenMode) {
            ViewGroup.LayoutParams layoutParamdata = containerLayout.getLayoutParams();
            if (layoutParamdata instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutParamdata;
                layoutParams.gravity = Gravity.CENTER;
                float width = 0;
                float height = 0;
                ViewParent parent = containerLayout.getParent();
                if (parent != null) {
                    View targetView = (View) parent;
                    width = targetView.getWidth();
                    height = targetView.getHeight();
                }
                if (width == 0 || height == 0) {
                    if (getAdsListener() != null && getAdsListener().isFullScreen()) {
                        width = DeviceUtils.getScreenLongSide(AdContext.getContext());
                        height = DeviceUtils.getScreenShortSide(AdContext.getContext());
                    } else {
                        width = DeviceUtils.getMinDeviceSide();
                        height = ((16.0f * width) / 9.0f);
                    }
                }
                if (width != 0 && width != 0 && height != 0 && height != 0) {
                    // Fit a 16:9 box into the available area
                    int newWidth = (int) (width * (width / width));
                    // Fits a centred 16:9 box. A 2340x1080 parent gives 2340/1.78 = 1316 > 1080,
                    // so the width becomes 1080 * 16/9 = 1920 and the height 1080. A 1080x1920
                    // area keeps width 1080 and height 607.
                    if ((int) (newWidth / (16 / 9f)) > height) {
                        newWidth = (int) ((int) (height * (height / height)) * (16 / 9f));
                    }
                    layoutParams.width = newWidth;
                    layoutParams.height = (int) (newWidth / (16 / 9f));
                }
            }
        }

    }

    public void refreshAdText() {
        setAdTextContent(adTextView);
    }

    public void onConnect() {
        // The order matters: the observer is registered and the views are re-stacked before
        // initialized is set, which lets the release methods run later.
        registerSettingsObserver();
        reattachPlayerView();
        initialized = true;
    }

    public void registerSettingsObserver() {
        try {
            Uri uri = Settings.System.CONTENT_URI;
            // notifyForDescendants is true, so a change to any URI under the System settings URI
            // triggers onChange; a failure is only logged.
            getContext().getApplicationContext().getContentResolver().registerContentObserver(uri,
                    true,
                    settingsObserver);
        } catch (Throwable e) {
            SourceKitLogger.v(LOG_TAG, "connectContainer regitstger error");
        }
    }

    /**
     * Without a callback the ad text is hidden. With forceTemplate, it shows the template text,
     * and is visible only when there is ad content and adState is 0 or below. Otherwise it needs
     * ad content, with the description formatted into the mgmi_adform_dsc string, or the template
     * text when the description is empty.
     */
    public void setAdTextContent(TextView textView) {
        if (textView != null) {
            if (callback != null) {
                if (forceTemplate) {
                    if (callback.hasAdContent()) {
                        textView.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                        if (adState > 0) {
                            setAdTextVisibility(View.GONE);
                        } else {
                            setAdTextVisibility(View.VISIBLE);
                        }
                    } else {
                        setAdTextVisibility(View.GONE);
                    }
                } else {
                    if (!callback.hasAdContent()) {
                        setAdTextVisibility(View.GONE);
                    } else {
                        if (adState > 0) {
                            setAdTextVisibility(View.GONE);
                        } else {
                            setAdTextVisibility(View.VISIBLE);
                        }
                        if (callback.getAdDescription() != null && !TextUtils.isEmpty(callback.getAdDescription())) {
                            textView.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_adform_dsc, callback.getAdDescription()));
                        } else {
                            textView.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                        }
                    }
                }
            } else {
                setAdTextVisibility(View.GONE);
            }
        }
    }

    public void onStaticResourceLoaded(VASTStaticResource resource) {
        // The subclass hook runs first; then initialized is set, which enables the release
        // methods.
        onStaticResourceChanged(resource);
        initialized = true;
    }

    public void notifyAdFinished() {
        if (callback != null) {
            callback.onAdFinished();
        }
    }

    public void applyBlurTitle() {
        // Starts the label and promotion marquee once. While adTagText is still empty, nothing
        // happens, and later ticks try again.
        if (blurApplied || TextUtils.isEmpty(adTagText)) {
            return;
        }
        blurApplied = true;
        MarqueeTextAnimator.startMarqueeAnimation(adLabelView, promotionTextView, adTagText, promotionText);
    }

    /**
     * Makes the button the ad's play/pause control: a click pauses a playing ad or plays a paused
     * one, and the icon shows what the next click does.
     */
    public void setupPlayButton(final ImageView button) {
        if (button == null) {
            return;
        }
        button.setImageResource(ResourceIds.Drawable2.mgmi_ad_pause);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both params and the playing state are read at click time, so the icon follows
                // the player's actual state and not the number of clicks.
                if (params == null) {
                    return;
                }
                if (params.isPlaying()) {
                    params.pause3();
                    button.setImageResource(ResourceIds.Drawable2.mgmi_ad_play);
                } else {
                    params.play();
                    button.setImageResource(ResourceIds.Drawable2.mgmi_ad_pause);
                }
            }
        });
    }

    public void bindFullscreenClick(ImageView fullscreenView) {
        if (fullscreenView != null) {
            fullscreenView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyFullscreen();
                }
            });
        }
    }

    public void reportClickTrace() {
        // Only style-5 ads report here, with the placeholder replaced by auto_evoke.
        reportTraceEvents(currentAd, 5);
    }

    public void resetAdState() {
        // adState is set to 0 first so that refreshAdText and updateSkipVisibility see the normal
        // state. Then the voice controls return, subclasses clear their state, the
        // interaction-over event goes out, the close button shows, and aspect ratio 0 undoes the 1
        // set by onPreVideoStart.
        adState = 0;
        refreshAdText();
        updateSkipVisibility();
        switchToVoiceControl(getCloseView());
        onClearState();
        updateVoiceButton();
        if (adsListener != null) {
            adsListener.onAdListener(AdsEventType.AD_INTERACTION_OVER, adWidgetInfo);
        }
        if (closeButton != null) {
            ViewUtils3.setVisibilitySafe(closeButton, View.VISIBLE);
        }
        applyAspectRatio(0);
    }

    /**
     * Called through AdVisibilityController.onPositionChanged. Position 0 mutes and saves the
     * volume; any other position restores the saved volume. LiveConfig gets 1 when a nonzero
     * volume is saved and 2 otherwise.
     */
    public void toggleVoice(int position) {
        if (voiceBlocked || voiceLocked) {
            return;
        }
        if (voiceButton != null) {
            if (position == 0) {
                voiceTouched = true;
                // The volume is saved unless a nonzero one is already held. With volume 6: the
                // first mute stores 6 and silences the device, and a repeat mute keeps 6 rather
                // than overwriting it with the 0 now read.
                if (!voiceOn) {
                    volumeLevel = muteAndSaveVolume();
                } else if (volumeLevel == 0) {
                    volumeLevel = muteAndSaveVolume();
                }
                voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                voiceOn = true;
                LiveConfig.getInstance().setOrientation(volumeLevel > 0 ? 1 : 2);
            } else {
                // With nothing saved (0), the icon stays on voice-closed even after the restore
                // branch, since the restored volume is 0.
                if (volumeLevel != 0) {
                    voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
                } else {
                    voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
                }
                voiceOn = false;
                setAudioVolume(volumeLevel);
                LiveConfig.getInstance().setOrientation(volumeLevel > 0 ? 1 : 2);
            }
        }
    }

    public void reportTraceEvents(VASTAd ad, int adStyle) {
        // Nothing is sent unless the ad's style matches; then each trace URL has its [EV_KEY]
        // placeholder replaced and is requested separately.
        if (ad != null && ad.getAdStyle() == adStyle) {
            List<String> list = ad.getTraceCheck();
            if (list != null && list.size() > 0) {
                for (String item : list) {
                    String replaced = item.replace("[EV_KEY]", "auto_evoke");
                    NetworkClientHolder.getInstance().getService().requestUrl(replaced);
                }
            }
        }
    }

    public void switchToLearnMore(View widgetView) {
        ViewUtils3.setVisibilitySafe(learnMoreLayout, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(widgetView, View.GONE);
        ViewUtils3.setVisibilitySafe(playPauseButton, View.GONE);
    }

    public void updateClickArea(VASTAd vastAd) {
        // The ad must not be null; applyAdButtons, the caller here, returns earlier for null.
        clickAreaEnabled = vastAd.clk_area == 1;
    }

    public void onAutoClickIfAllowed() {
        // Goes through canAutoClick, unlike onAutoClick, which clicks whenever a callback exists;
        // both mark the click as automatic with ClickEvent(true).
        if (canAutoClick()) {
            AdContainerCallback cb = callback;
            if (cb != null) {
                cb.onAdClick(null, new ClickEvent(true));
            }
        }
    }

    public void blurImage(SimpleDraweeView draweeView, String url, int blurRadius, int downSample) {
        try {
            // Fresco blurs the image with a box-blur postprocessor, 6 iterations at the given
            // radius. The old controller is passed on so that the view can reuse it, and any
            // exception is printed.
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(6, blurRadius))
                    .build();

            PipelineDraweeControllerBuilder builder =
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(draweeView.getController());

            DraweeController controller = builder.setImageRequest(request).build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlayerFloatingMode() {
        // Floating mode needs the global switch on and a host scene other than feed, chat_room or
        // social; a missing view model, ad manager or host means not floating.
        if (SwitchState.getInstance().isEnabled()
                && viewModel != null
                && viewModel.getAdManager() != null
                && viewModel.getAdManager().getHost() != null
                && !viewModel.getAdManager().getHost().getSceneName().equals("feed")
                && !viewModel.getAdManager().getHost().getSceneName().equals("chat_room")
                && !viewModel.getAdManager().getHost().getSceneName().equals("social")) {
            return true;
        } else {
            return false;
        }
    }

    public void onAutoClick() {
        if (callback != null) {
            callback.onAdClick(null, new ClickEvent(true));
        }
    }

    public void onDestroyView() {
    }

    public void updateDeepLinkEnabled(VASTAd vastAd) {
        try {
            // A throw from tryDeepLink keeps the previous deepLinkEnabled value.
            boolean enabled = new AdClickHandler<>(AdContext.getContext(), null, null).tryDeepLink(vastAd);
            if (enabled) {
                deepLinkEnabled = true;
            } else {
                deepLinkEnabled = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void reportFailedTraces() {
        // The failure counterpart of the style-8 trace in checkAutoLand: the same URLs, with the
        // placeholder set to auto_evoke_failed.
        if (currentAd != null && currentAd.getAdStyle() == 8) {
            List<String> list = currentAd.getTraceCheck();
            if (list != null && list.size() > 0) {
                for (String item : list) {
                    String replaced = item.replace("[EV_KEY]", "auto_evoke_failed");
                    NetworkClientHolder.getInstance().getService().requestUrl(replaced);
                }
            }
        }
    }

    public void loadAdPlayback(VASTAd vastAd, String url, String tag) {
        // State is set before the load so that the first progress ticks already see this ad's
        // auto-land position and re-enabled interaction.
        pendingAd = vastAd;
        activeAd = vastAd;
        interactDisabled = false;
        updateAutoLandState(vastAd);
        if (params != null) {
            params.loadAd(url, tag, AdHelper.isImaAd(activeAd));
            params.reset3();
        }
    }

    public final void applyStaticAdRules(VASTAd vastAd) {
        try {
            // By Java precedence this reads as (non-null style-4 ad with a static resource) OR
            // (hasValidStaticUrl == 1). Exceptions are swallowed and leave the flags as they were
            // at that point.
            if (vastAd != null && vastAd.getAdStyle() == 4 && vastAd.getCurrentStaticResource() != null
                    || AdHelper.hasValidStaticUrl(vastAd) == 1) {
                if (vastAd.getShow_type() != 1) {
                    showTypeNormal = false;
                }
                if (autoLandTime == 0) {
                    autoLandTime = 5;
                }
            }
        } catch (Exception e) {
        }
    }

    public void unlockVoice() {
        voiceBlocked = false;
    }

    public void showStaticAd(final VASTStaticResource resource, final VASTAd vastAd) {
        // Interaction and auto-land state are reset before the poster check, so they apply even
        // when the subclass has no poster view.
        interactDisabled = false;
        updateAutoLandState(vastAd);
        if (posterView == null) {
            return;
        }
        ViewUtils3.setVisibilitySafe(posterView, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(posterContainer, View.VISIBLE);
        ViewUtils3.setVisibilitySafe(posterFrame, View.VISIBLE);
        setAdTextVisibility(View.GONE);
        setDescriptionVisibility(View.GONE);
        ViewUtils3.setVisibilitySafe(learnMoreView, View.GONE);
        updateCountVisibility(View.GONE);
        // Only a resource with a URL is shown. The poster box is 63% of the shorter screen side in
        // fullscreen (1080 gives 680). Outside fullscreen it is 63% of a 16:9 height from the
        // screen width: 1080*9/16 = 607 in integer math, then 382.
        if (resource != null && !TextUtils.isEmpty(resource.getUrl())) {
            staticResource = resource;
            pendingAd = vastAd;
            if (posterContainer != null) {
                if (adsListener.isFullScreen()) {
                    int height = (int) (0.63 * getScreenMinSide());
                    posterContainer.getLayoutParams().height = height;
                } else {
                    int height = (int) (DeviceInfo.getScreenWidth(getContext()) * 9 / 16 * 0.63);
                    posterContainer.getLayoutParams().height = height;
                }
            }
            hideAdBlock(View.GONE);
            // First-frame and back-picture events go out before the image loads, so the host
            // treats the static ad as started without waiting for the download.
            getAdsListener().onAdListener(AdsEventType.AD_PLAYER_ON_FIRST_FRAME, new AdWidgetInfo("ADS_ONLINE_VIDEO"));
            getAdsListener().onAdListener(AdsEventType.AD_BACK_PICTURE_IS_SHOW, new AdWidgetInfo("ADS_ONLINE_VIDEO"));

            ImageLoader.loadBitmap(getContext().getApplicationContext(), resource.getUrl(), new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    try {
                        // A null bitmap is reported as a play error, and the views stay as set
                        // above.
                        if (bitmap == null) {
                            if (viewModel != null) {
                                viewModel.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "图片下载异常，数据为null");
                            }
                            return;
                        }
                        String title = vastAd.getTitle();
                        String description = vastAd.getDiscription();
                        // A copy blurred with radius 20 fills the background, while the sharp
                        // image goes into the poster view.
                        Bitmap blurred = BlurUtils.blurBitmap(getContext().getApplicationContext(), bitmap, 20);
                        if (blurBackground != null) {
                            blurBackground.setImageBitmap(blurred);
                        }
                        posterView.setImageBitmap(bitmap);
                        if (!TextUtils.isEmpty(title)) {
                            ViewUtils3.setVisibilitySafe(titleTextView, View.VISIBLE);
                            if (titleTextView != null) {
                                titleTextView.setText(title);
                            }
                        } else {
                            ViewUtils3.setVisibilitySafe(titleTextView, View.GONE);
                        }
                        if (!TextUtils.isEmpty(description)) {
                            ViewUtils3.setVisibilitySafe(descriptionTextView, View.VISIBLE);
                            if (descriptionTextView != null) {
                                descriptionTextView.setText(description);
                            }
                        } else {
                            ViewUtils3.setVisibilitySafe(descriptionTextView, View.GONE);
                        }
                        refreshAdText();
                        refreshDescription();
                        // The learn-more text shows only if the callback allows clicks and the
                        // click data has a click-through URL. Without click data, it stays hidden
                        // from the earlier GONE.
                        if (learnMoreView != null) {
                            if (callback == null || !callback.isClickEnabled()) {
                                ViewUtils3.setVisibilitySafe(learnMoreView, View.GONE);
                                return;
                            }
                            Clicks clicks = resource.getVideoClick();
                            if (clicks != null) {
                                if (TextUtils.isEmpty(clicks.getClickThrough())) {
                                    ViewUtils3.setVisibilitySafe(learnMoreView, View.GONE);
                                } else {
                                    if (hasVisibilityControl()) {
                                        visibilityController.applyVisibility(learnMoreView, View.VISIBLE);
                                    } else {
                                        ViewUtils3.setVisibilitySafe(learnMoreView, View.VISIBLE);
                                    }
                                    clicks.getDeepLink(getContext());
                                    CharSequence clickText = clicks.getClickText(getContext());
                                    if (TextUtils.isEmpty(clickText)) {
                                        learnMoreView.setText(ResourceIds.StringRes2.mgmi_player_learn_More_ext);
                                    } else {
                                        learnMoreView.setText(clickText);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    if (viewModel != null) {
                        viewModel.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "");
                    }
                }
            });
        }
    }

    public void checkAutoLand(VASTAd vastAd, int currentSeconds) {
        // Fires only at the exact whole second autoLandPos, for an active style-8 ad that has not
        // opened yet. Since positions must match exactly, a second missed while not fullscreen is
        // not retried later unless playback returns to it.
        if (autoLandPos < 0 || vastAd == null || !style8Active ||
                autoLandOpened || autoLandPos != currentSeconds) {
            return;
        }
        try {
            if (vastAd.isLandPageOpen()) {
                return;
            }
            if (adsListener != null && adsListener.isFullScreen()) {
                Clicks clicks = null;
                if (vastAd.isMediaVast() && vastAd.getCurrentMediaFile() != null) {
                    clicks = vastAd.getCurrentMediaFile().getVideoClick();
                } else if (vastAd.getCurrentStaticResource() != null) {
                    clicks = vastAd.getCurrentStaticResource().getVideoClick();
                }
                // Show type 1 reports as a pre-roll widget and anything else as a mid-roll widget;
                // the 5-second landing duration is set only when there is click data.
                AdWidgetInfo widgetInfo = vastAd.getShow_type() == 1
                        ? new AdWidgetInfo("PRE_VIDEO_START")
                        : new AdWidgetInfo("ADS_TYPE_VIDEO_WIDGET_MID");
                if (clicks != null) {
                    if (clicks.getSchemeNoticeConfirm() == 1) {
                        widgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_YES);
                    } else {
                        widgetInfo.setAwayAppType(AwayAppType.AWAY_APP_TYPE_NO);
                    }
                    widgetInfo.setClickUrl(clicks.getClickThrough());
                    widgetInfo.setLandDuration(5);
                }
                AdLogoUtils.setAdLogo(widgetInfo, vastAd.isShowLandAdLog(), vastAd.getAdOrigin());
                widgetInfo.setUuid(StringUtils.randomUuid());
                widgetInfo.setAutoLand(vastAd.getAutoLand() == 1);
                // The ad and the container are marked as opened before the event goes out, so any
                // tick arriving later in the same second returns early.
                autoLandOpened = true;
                landPageDone = false;
                vastAd.setLandPageOpen(1);
                adsListener.onAdListener(AdsEventType.AD_NOTIFY_AUTO_OPEN_LAND, widgetInfo);
                if (!TextUtils.isEmpty(widgetInfo.getClickUrl())) {
                    reportTraceEvents(pendingAd, 8);
                }
            }
        } catch (Throwable e) {
        }
    }

    public void onRelease() {
    }

    public void playAdPlayer() {
        if (params != null) {
            params.play();
        }
    }

    @Override
    public View getWidgetView() {
        return containerLayout;
    }

    public boolean canAutoClick() {
        // Style-8 ads allow an automatic click only after auto-landing opened and before the
        // landing page is done; other ads need style 5 and interaction still enabled. Any
        // exception means no click.
        try {
            if (style8Active) {
                return !landPageDone && autoLandOpened;
            }
            return isStyle5Ad(pendingAd) && !interactDisabled;
        } catch (Throwable e) {
            return false;
        }
    }

    public void resetPlayerLayout() {
        // Re-adds the overlay with no side margins and without the 16:9 fitting that
        // attachContainer does, keeping the same detach-time unregistering.
        ViewUtils3.removeChildView(container, containerLayout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.leftMargin = DensityUtils.dpToPx(getContext(), 0);
        ViewUtils3.addViewWithParams(container, containerLayout, params);
        if (containerLayout != null) {
            containerLayout.setAttachedToWindowListener(new ContainerLayout.AttachListener() {
                @Override
                public void onDetachedFromWindow() {
                    SourceKitLogger.v("zhengfeng", "onDetachedFromWindow");
                    AdContainer.this.unregisterSettingsObserver();
                }

                @Override
                public void onAttachedToWindow() {
                }
            });
        }
    }

    public void muteAd() {
        // Silences only the player, through MixPlayer, and leaves the device volume alone, unlike
        // toggleVoice; other player types ignore this.
        if (params != null && params instanceof MixPlayer) {
            ((MixPlayer) params).setVolume2(0f);
        }
    }

    public void onPlayerReady() {
    }

    public void destroyPlayer() {
        if (params != null) {
            params.destroy();
        }
    }

    public void unmuteAd() {
        if (params != null && params instanceof MixPlayer) {
            ((MixPlayer) params).setVolume2(1f);
        }
    }

    public void checkAudioMode() {
        // The listener is told only about a change, but the mode is recorded every time, so
        // repeated identical readings stay silent.
        int mode = AudioUtils.getAudioMode(getContext());
        if (voiceListener != null && hasOrientationChanged(mode)) {
            voiceListener.onVoiceChanged(mode);
        }
        lastOrientation = mode;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void unregisterSettingsObserver() {
        // Only while initialized, because onConnect registers the observer before setting that
        // flag; errors are printed.
        if (initialized) {
            try {
                Context context = getContext().getApplicationContext();
                context.getContentResolver().unregisterContentObserver(settingsObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseContainer() {
        // The whole reset runs only once per connection. resetContainerState, which also
        // unregisters, runs while initialized is still true, and syncVolumeState restores any
        // muted volume before the text, marquee and VIP state are cleared and initialized drops.
        SourceKitLogger.v(LOG_TAG, "disConnectContainer");
        if (!initialized) {
            return;
        }
        visibilityFlag = false;
        voiceOn = false;
        adState = -1;
        if (visibilityController != null) {
            visibilityController.setLastVisibility(-1);
        }
        resetContainerState();
        syncVolumeState();
        try {
            Context context = getContext().getApplicationContext();
            context.getContentResolver().unregisterContentObserver(settingsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        blurApplied = false;
        adTagText = "";
        promotionText = "";
        ViewUtils3.setVisibilitySafe(promotionTextView, View.GONE);
        skipAfterSeconds = 0;
        vipTextShown = false;
        initialized = false;
    }

    public void updateVoiceButton() {
        // Needs a controller even in landscape (mode 1), where the button is simply shown; other
        // modes let the controller decide and set visibilityFlag.
        if (visibilityController != null) {
            if (displayMode == 1) {
                ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
            } else {
                visibilityFlag = true;
                visibilityController.applyVisibilityMode(voiceButton);
            }
        }
    }

    public void updateContainer() {
        SourceKitLogger.v(LOG_TAG, "updateContainer");
    }

    public void releaseLayout() {
        // Removes the overlay, restores any saved volume and unregisters, but leaves initialized
        // true, so a later releaseContainer still runs its full reset.
        SourceKitLogger.v(LOG_TAG, "disConnectContainer");
        if (!initialized) {
            return;
        }
        lastCount = 0;
        autoLandTime = 0;
        resetCounter = 0;
        if (container != null && containerLayout != null) {
            ViewUtils3.removeChildView(container, containerLayout);
        }
        if (visibilityController != null) {
            visibilityController.setLastVisibility(-1);
        }
        unregisterSettingsObserver();
        if (volumeLevel > 0) {
            setAudioVolume(volumeLevel);
        }
        try {
            Context context = getContext().getApplicationContext();
            context.getContentResolver().unregisterContentObserver(settingsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContainerClickType(int type) {
        if (containerLayout != null) {
            containerLayout.setClickType(type);
        }
    }

    public void setActiveAd(VASTAd vastAd) {
        this.activeAd = vastAd;
    }

    public void resetContainerState() {
        // Both the player view and the overlay are detached from the parent before the observer is
        // unregistered.
        lastCount = 0;
        autoLandTime = 0;
        if (container != null && params != null && params.getAdPlayerView() != null) {
            ViewUtils3.removeChildView(container, params.getAdPlayerView());
        }
        if (container != null && containerLayout != null) {
            ViewUtils3.removeChildView(container, containerLayout);
        }
        unregisterSettingsObserver();
    }

    public void setContainerClickable(boolean clickable) {
        if (containerLayout != null) {
            // Changing clickability also drops any tap listener that was set before.
            containerLayout.setClickable(clickable);
            containerLayout.clearTapClickListener();
        }
    }

    public void onAdTags(String category, String label) {
    }

    public void setProgressListening(boolean listening) {
        this.progressListening = listening;
    }

    public void setAutoLandTime(int seconds) {
        autoLandTime = seconds;
    }

    public void refreshStaticAd(VASTStaticResource resource) {
        try {
            onStaticResourceChanged(resource);
            initialized = true;
        } catch (Exception e) {
            SourceKitLogger.v(LOG_TAG, " updatePicContainer error");
        }
    }

    public BaseViewModel getViewModel() {
        return viewModel;
    }

    public void setTimerEnabled(boolean enabled) {
        this.timerEnabled = enabled;
    }

    public void onStaticProgress(VASTStaticResource resource, long ms) {
    }

    public final void updateAutoLandState(VASTAd vastAd) {
        // Recomputed for each loaded ad. A style-8 ad without click data keeps the previous
        // autoLandPos, and both landing flags are cleared so the new ad can land once.
        try {
            style8Active = isStyle8Ad(vastAd);
            if (style8Active) {
                Clicks clicks = null;
                if (vastAd.isMediaVast() && vastAd.getCurrentMediaFile() != null) {
                    clicks = vastAd.getCurrentMediaFile().getVideoClick();
                } else if (vastAd.getCurrentStaticResource() != null) {
                    clicks = vastAd.getCurrentStaticResource().getVideoClick();
                }
                if (clicks != null) {
                    autoLandPos = clicks.getAutoLandPos();
                }
            } else {
                autoLandPos = NO_AUTO_LAND_POS;
            }
            landPageDone = false;
            autoLandOpened = false;
        } catch (Throwable e) {
        }
    }

    public void updateCountText(String countText) {
        // Writes only while the timer is enabled and both views exist. A logged-in user, or a
        // default visibility of 1, gets the bare count with an unclickable label. Otherwise "15"
        // becomes "15 · " so that the ad label can follow, and the container is clickable.
        if (timerEnabled && countTextView != null && labelContainer != null) {
            if (DeviceInfo.isLogin()) {
                countTextView.setText(String.valueOf(countText));
                labelContainer.setClickable(false);
            } else {
                if (hasVisibilityControl() && visibilityController != null
                        && visibilityController.getDefaultVisibility() == 1) {
                    countTextView.setText(String.valueOf(countText));
                    labelContainer.setClickable(false);
                } else {
                    countTextView.setText(countText + " · ");
                    labelContainer.setClickable(true);
                    if (isPlayerFloatingMode()) {
                        countTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        countTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }
            ViewUtils3.setVisibilitySafe(countTextView, View.VISIBLE);
        }
    }

    public void updateSkipCountdown(int tick) {
        // Runs only during a style-5 countdown. With skipAfterSeconds 5, tick 3 shows 2. At tick 5
        // the remaining time is 0, so notifyAdStart sets adState 1 and later ticks return at once.
        if (adState < 2) {
            return;
        }
        int remaining = skipAfterSeconds - tick;
        if (remaining < 0) {
            remaining = 0;
        }
        if (remaining == 0) {
            switchToVoiceControl(getCloseView());
            notifyAdStart();
        } else if (skipCountView != null) {
            try {
                skipCountView.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_showtime_count_ad_pre, remaining));
            } catch (Throwable e) {
                // If the formatted resource cannot be built, a fixed fallback text with the
                // remaining seconds is shown instead.
                skipCountView.setText(remaining + " | " + "跳过全屏观看");
            }
        }
    }

    public int getLastCount() {
        return lastCount;
    }

    public void setForceTemplate(boolean enabled) {
        this.forceTemplate = enabled;
    }

    /**
     * Set by the video loader when the request's play type is "qlxd".
     */
    public void setQlxdMode(boolean qlxdMode) {
        this.qlxdMode = qlxdMode;
    }

    public void onProgressTick(int currentMs) {
        SourceKitLogger.v(LOG_TAG, "updateTick tick=" + currentMs);
        if (params == null || currentMs <= 0) {
            return;
        }
        // Milliseconds become whole seconds (2999 ms is second 2). The countdown and auto-land
        // checks run on every tick; the rest runs once per new second, since each second is stored
        // with setState and compared through getState.
        int currentSeconds = currentMs / 1000;
        updateSkipCountdown(currentSeconds);
        checkAutoLand(pendingAd, currentSeconds);
        if (currentSeconds == getState()) {
            return;
        }
        setState(currentSeconds);
        // Quartile seconds are truncated: a 30-second ad gives quarter 7, half 15 and
        // three-quarter 22. Only one callback fires per second, with three-quarter first: a
        // 2-second ad has half and three-quarter both at 1, so only onThreeQuarterPlayed fires.
        double duration = params.getDuration() / 1000;
        int halfPoint = (int) (0.5 * duration);
        int quarterPoint = (int) (duration * 0.25);
        int threeQuarterPoint = (int) (0.75 * duration);
        if (currentSeconds == threeQuarterPoint) {
            if (callback != null) {
                callback.onThreeQuarterPlayed();
            }
        } else if (currentSeconds == halfPoint) {
            if (callback != null) {
                callback.onHalfPlayed();
            }
        } else if (currentSeconds == quarterPoint) {
            if (callback != null) {
                callback.onQuarterPlayed();
            }
        }
        if (progressListening && callback != null) {
            callback.onProgress(currentSeconds);
        }
        // The marquee starts 2 seconds after the skip delay, for example from second 5 when
        // skipAfterSeconds is 3.
        if (currentSeconds >= skipAfterSeconds + 2) {
            applyBlurTitle();
        }
    }

    /**
     * Receives the audio mode value that checkAudioMode read.
     */
    public interface VoiceChangeListener {
        void onVoiceChanged(int orientation);
    }

    /**
     * Turns the controller's voice-button position changes into toggleVoice calls, holding the
     * container weakly so that the controller does not keep it alive.
     */
    public static class AdVisibilityController extends VisibilityController {
        public WeakReference<AdContainer> containerRef;

        public AdVisibilityController(AdContainer container) {
            this.containerRef = new WeakReference<>(container);
        }

        @Override
        public void onPositionChanged(int position) {
            if (containerRef != null && containerRef.get() != null) {
                containerRef.get().toggleVoice(position);
            }
        }
    }
}
