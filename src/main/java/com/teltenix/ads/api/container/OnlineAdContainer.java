/*
 * Renders an online ad's overlay on top of the player. initViews inflates a layout of countdown,
 * skip, learn-more, volume, report and play controls, and loadAdPlayback binds each new ad into
 * it. For ads that AdHelper.isStyle7Ad accepts, bindOnlineAd also builds a framed area with a
 * background frame, a slogan image or text title, an audio track, a static image or the video, and
 * a timed overlay image. Other ads play at full width through the base class. The two progress
 * callbacks, onProgressTick for video and onStaticProgress for static resources, drive the
 * countdown, skip hint, learn-more flag, overlay window and interact updates. Views are built
 * lazily on first load or start, volume state is shared through flags between toggleVolume and the
 * volume listeners, and releaseContainer detaches everything and frees the audio.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.oversea.play_api.AdShowEntity;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.AdRadiusCardView;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.AdDetail;
import com.teltenix.model.Clicks;
import com.teltenix.model.TextInfo;
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTStaticResource;
import com.teltenix.platform.view.ViewGroup.widget.CreativeWidgetShadow;

import app.ads2.AdHelper;
import app.ads2.SwitchState;
import freeflow.AdClickHandler;
import ad.bidding.AdClickReporter;
import ad.bidding.DeviceInfo;
import ad.bidding.LiveConfig;
import app.config6.BootConfigManager;
import manager.NetworkClientHolder;
import app.media.ImageLoader;
import app.media.LoadCallback;
import app.media.VoiceController;
import ads.sdk.AdPlayer;
import app.report3.EventReporter;
import resource.R;
import app.route2.PlayProvider;
import app.util6.DensityUtils;
import util.ScreenUtils;
import app.util6.ViewUtils3;
import app.ads.viewmodel.BaseViewModel;
import ads.floatad.VisibilityController;

/**
 * 在线广告渲染容器 - 管理图片/音频/视频广告的展示
 */
public class OnlineAdContainer extends PlayerSeekBaseContainer {

    /**
     * Log tag for the verbose messages written in initViews and loadAdPlayback.
     */
    public static final String TAG = "OnlineContainer";

    /**
     * Views of this container's layout, looked up when it is inflated.
     */
    public TextView canSkipText;
    public ViewGroup skipAdView;
    public TextView adDescShowText;
    public ImageView adReportButton;
    public LinearLayout adDetailRoot;
    public View tickView;
    public FrameLayout bgLayout;
    public SimpleDraweeView bgImage;
    public ViewGroup liveLogoContainer;
    public View bottomBarView;
    public View showTimeTitleBar;
    public TextView showTimeCountText;
    public TextView adDetailPicText;
    public ImageView largeAdImage;
    public ImageView styleAdImage;
    public TextView adTitleLabel;
    public TextView adContentLabel;
    public TextView adDescText;
    public TextView adTitleText;
    public FrameLayout marginEmptyView;
    public TextView liveAdDesc;
    public TextView liveAdTitle;
    /**
     * Volume bookkeeping between the voice button and the system volume callbacks.
     */
    public boolean volumeMuted;
    /**
     * Set by toggleVolume. The volume listener clears it on the first callback that gets past
     * ignoreVolumeEvent, and that callback does not record its volume.
     */
    public boolean userVolumeChanged;
    /**
     * Set by restoreVolume so that the next volume callback leaves volumeLevel unchanged. Every
     * callback that gets past ignoreVolumeEvent resets it to false.
     */
    public boolean skipVolumeEvent;
    /**
     * Set by toggleVolume. The next volume callback clears it and returns at once, without
     * touching the icon.
     */
    public boolean ignoreVolumeEvent;
    /**
     * Becomes true once a volume callback has stored the system volume into volumeLevel.
     */
    public boolean volumeRecorded;
    /**
     * Set when updateVoiceButton hands the voice button to the visibility controller instead of
     * showing it directly.
     */
    public boolean volumeButtonHandled;
    /**
     * Frames counted for a static resource's progress.
     */
    public int frameCount;
    /**
     * The last non-empty skip label that updateEndSkipText applied.
     */
    public String skipButtonText;
    /**
     * Turns true in onPlayStart, after the views are reset and the player view has been moved back
     * into the card.
     */
    public boolean hasStarted;

    /**
     * Built in initViews to pass each tap, with its start and end coordinates and movement, to
     * dispatchClick. onAdResume, onStaticResourceLoaded and onPlayStart attach it to
     * containerLayout, and onPauseEvent removes it, so taps do nothing while the ad is paused.
     */
    public ContainerLayout.TapClickListener tapClickListener;
    /**
     * The R.id.control group. hideContainer hides it; onStart, onStaticResourceLoaded and a
     * successful static image load show it; the fullscreen and portrait layouts change its side
     * margins.
     */
    public ViewGroup controlView;
    public TextView titleText;
    public ImageView adImage;
    public ViewGroup titleBarContainer;
    public View backButton;
    public ImageView brokenScreenImage;
    public ViewGroup bottomBar;
    public ViewGroup titleLayout;
    public ConstraintLayout sloganLayout;
    public ImageView sloganImage;
    /**
     * Rounded card that recoverLastFrame moves the player view into and releaseContainer takes it
     * out of. For ads that AdHelper.isStyle7Ad accepts, its ratio follows the video (16:9) or the
     * static resource size.
     */
    public AdRadiusCardView adContentView;
    /**
     * setAdWidthPercent changes the width percent of its child R.id.container, and
     * updateAspectRatio sets its own ratio.
     */
    public ConstraintLayout adContentLayout;
    /**
     * Latch that lets onProgress load the overlay image only once per display window. It is
     * cleared when progress falls before the window's start, and also by hideSloganAndImages and
     * releaseContainer.
     */
    public boolean brokenScreenShown;

    /**
     * Loader for the background frame. A new one is made on each loadAiFrame call whose item has a
     * non-empty URL.
     */
    public ImageLoader aiFrameLoader;

    /**
     * Loader for the static ad image. A new one is made on each loadAdImage call with a URL, and
     * releaseContainer drops the reference.
     */
    public ImageLoader staticImageLoader;


    public ImageView adBgImage;


    /**
     * Loader for the slogan image. A new one is made on each loadSlogan call, and releaseContainer
     * drops the reference.
     */
    public ImageLoader sloganLoader;
    /**
     * Made once in initViews and reused for every ad. onProgress sets a fresh callback before each
     * load; pauseAd, resumeAd and hideSloganAndImages pause or resume its loading.
     */
    public ImageLoader brokenScreenLoader;

    /**
     * Plays the URL of the ad's "audio" interact item. loadAudio releases the previous controller
     * before making a new one, so at most one exists at a time.
     */
    public VoiceController voiceController;

    /**
     * The ad's "broken_srceen" interact item, or null for ads that AdHelper.isStyle7Ad rejects.
     * onProgress reads its id as the image URL, its skip time as the start second and its duration
     * as the display length.
     */
    public AdDetail brokenScreenInfo;

    /**
     * Used by the overlay-image callbacks in onProgress. They read the field when the result
     * arrives, so a result that comes after releaseContainer finds null and reports nothing.
     */
    public static AdDetail getBrokenScreenInfo(OnlineAdContainer onlineAdContainer) {
        return onlineAdContainer.brokenScreenInfo;
    }

    /**
     * Used by the static image callback in loadAdImage to show the control group once the image
     * has loaded.
     */
    public static ViewGroup getControlView(OnlineAdContainer onlineAdContainer) {
        return onlineAdContainer.controlView;
    }

    /**
     * Set up in initViews. onAdTags shows it with a carrier icon; clicking it passes carrierUrl to
     * AdClickHandler.onFreeIconClick.
     */
    public ImageView freeIconView = null;
    /**
     * Stored and cleared together with the free icon's visibility in onAdTags.
     */
    public String carrierUrl = null;

    /**
     * Does nothing before initViews has found the icon.
     */
    public void setFreeIconVisibility(int visible) {
        if (freeIconView != null) {
            freeIconView.setVisibility(visible);
        }
    }


    /**
     * No views are built here. initViews runs lazily from loadAdPlayback, onPlayStart or
     * onStaticResourceLoaded when containerLayout is still null.
     */
    public OnlineAdContainer(Context context, BaseViewModel viewModel, AdPlayer adPlayer , AdsListener adsListener, ViewGroup parentView) {
        super(context, viewModel, adPlayer, adsListener, parentView);
    }

    /**
     * Whether the learn-more panel is meant to show. The progress callbacks set or clear it, and
     * onAdResume shows the panel again only when it is true. resetSkipViews and onRelease clear
     * it.
     */
    public boolean clickThroughShown=false;



    /**
     * Shows or hides the detail panel from isAdStatus, refreshes the title bar, text and skip
     * views, then picks the learn-more label from the ad's video click. Finally it sets the tick
     * view's alpha for the ad.
     */
    @Override
    public void refreshActiveAd(boolean isAdStatus, VASTAd vastAd) {
        super.refreshActiveAd(isAdStatus, vastAd);
        if(isAdStatus){
            setAdDetailVisibility(View.VISIBLE);
        }else{
            setAdDetailVisibility(View.GONE);
        }
        updateTitleBarVisibility();
        refreshAdText();
        updateSkipVisibility();
        // The label is reset to the default learn-more string first, so an ad without a video
        // click, or without learnMoreView, keeps the default and not the previous ad's text.
        setAdDetailState(R.string.mgmi_player_learn_More_ext);
        try {
            if (vastAd != null) {
                Clicks videoClick = vastAd.getVideoClick();
                if (videoClick != null) {
                    videoClick.getDeepLink(getContext());
                }
                if (videoClick != null && learnMoreView != null) {

                    // The click text replaces the default only when it is non-empty; an empty text
                    // keeps the default string.
                    CharSequence text = videoClick.getClickText(getContext());
                    if(TextUtils.isEmpty(text)){
                        setAdDetailState(R.string.mgmi_player_learn_More_ext);
                    }else{
                        setAdDetailText(text);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when reading the click data threw, because that exception is caught and
        // printed above.
        updateTickAlpha(vastAd);
    }

    /**
     * Prepares the content area for a newly set currentAd. Ads that AdHelper.isStyle7Ad accepts
     * get the framed layout, the interact items and either the video or a static image; other ads
     * only get their ratio reset and lose brokenScreenInfo. Any exception is swallowed silently,
     * so a failure part way leaves whichever views were already set.
     */
    public final void bindOnlineAd(VASTAd vastAd, String adType, String adId) {
        try {
            setTouchArea(containerLayout);
            resetSeekViews();
            updateAspectRatio();
            // Ratio mode 0 is applied to every ad that AdHelper.isAdStyle5 rejects. Ads that
            // AdHelper.isStyle7Ad accepts switch to mode 1 just below.
            if (!AdHelper.isAdStyle5(currentAd)) {
                applyAspectRatio(0);
            }
            if (AdHelper.isStyle7Ad(vastAd)) {
                applyAspectRatio(1);
                // Looked up once here and read on every progress second by onProgress. The else
                // branch clears it, so other ads never get the overlay image.
                brokenScreenInfo = AdHelper.findInteractItem(currentAd, "broken_srceen");
                ViewUtils3.setVisibilitySafe(bottomBar, View.VISIBLE);
                AdDetail sloganDetail = AdHelper.findInteractItem(currentAd, "slogan");
                // A slogan item with an empty id is shown as a text title from its text info;
                // otherwise the id is loaded as the slogan image URL.
                if (sloganDetail != null) {
                    if (TextUtils.isEmpty(sloganDetail.getAdId())) {
                        showTitleInfo(sloganDetail);
                    } else {
                        loadSlogan(sloganDetail);
                    }
                }
                // The background frame and audio start before the main content, so they are
                // present whether the video or a static image follows.
                loadAiFrame();
                loadAudio();
                // A result of 0 means the video is played. Any other value shows the static image,
                // although pauseAd and resumeAd send their static notices only for the value 1.
                int i = AdHelper.hasValidStaticUrl(currentAd);
                if (i == 0) {
                    setAspectRatio2("16:9",adContentView);
                    ViewUtils3.setVisibilitySafe(adImage, View.GONE);
                    // Calls the base class directly. Calling this class's loadAdPlayback would run
                    // bindOnlineAd again and loop.
                    super.loadAdPlayback(vastAd, adType, adId);
                } else {
                    VASTStaticResource staticResource = null;
                    if (currentAd != null) {
                        staticResource = currentAd.getCurrentStaticResource();
                        if (staticResource != null) {
                            // The ratio comes from the resource's own size: a 640 by 360 resource
                            // gives "640:360". If either size is 0 or less, the box keeps 16:9.
                            String s = "16:9";
                            if (staticResource.getHeight() > 0 && staticResource.getWidth() > 0) {
                                s = "" + staticResource.getWidth() + ":" + staticResource.getHeight();
                            }
                            setAspectRatio2(s,adContentView);
                        }
                    }
                    ViewUtils3.setVisibilitySafe(adImage, View.VISIBLE);
                    loadAdImage();
                }

            } else {
                brokenScreenInfo = null;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Hides both skip views and clears the learn-more flag, but leaves the detail panel visible.
     */
    private void resetSkipViews() {
        clickThroughShown = false;
        setAdDetailVisibility(View.VISIBLE);
        ViewUtils3.setVisibilitySafe(canSkipText, View.GONE);
        ViewUtils3.setVisibilitySafe(skipAdView, View.GONE);
    }

    /**
     * Set by onPauseEvent and cleared by onAdResume. While it is true, the progress callbacks
     * leave the skip hint and skip button as they are.
     */
    public boolean adPaused;



    /**
     * Fullscreen and half-screen events both choose the layout from adsListener.isFullScreen(),
     * not from the event itself. Picture-in-picture entry and exit flip the shared SwitchState and
     * refresh the overlay.
     */
    @Override
    public void handleNoticeEvent(NoticeControlEvent event, String extra) {
        super.handleNoticeEvent(event, extra);

        if (event.equals(NoticeControlEvent.FULLSCREEN) || event.equals(NoticeControlEvent.HARLFSCREEN)) {
            if (adsListener.isFullScreen()) {
                applyFullScreenLayout(event);
            } else {
                applyPortraitLayout();
            }
        } else if (event.equals(NoticeControlEvent.PIP_ENTER)) {
            // In picture-in-picture only the skip views are re-evaluated; the other controls keep
            // their state.
            SwitchState.getInstance().setEnabled(true);
            updateSkipVisibility();
        } else if (event.equals(NoticeControlEvent.PIP_QUIT)) {
            // On leaving picture-in-picture the detail panel is hidden, and the description, title
            // bar, voice button and skip text are rebuilt for the normal player.
            SwitchState.getInstance().setEnabled(false);
            refreshDescription();
            setAdDetailVisibility(View.GONE);
            updateTitleBarVisibility();
            updateVoiceButton();
            updateEndSkipText(forceTemplate);
            updateSkipVisibility();
        } else if (event.equals(NoticeControlEvent.PIP_SIZE_CHANGED)) {
        }
    }

    /**
     * Uses alpha rather than visibility, so the tick view keeps its place in the layout while
     * hidden for ads that AdHelper.isImaAd accepts.
     */
    public void updateTickAlpha(VASTAd vastAd) {
        if (AdHelper.isImaAd(vastAd)) {
            ViewUtils3.setAlphaSafe(tickView, 0.0F);
        }else{
            ViewUtils3.setAlphaSafe(tickView, 1.0F);
        }
    }





    /**
     * Clears the view whether its image was set as a resource, a drawable or a bitmap. A null view
     * is ignored.
     */
    public final void clearImage(ImageView imag) {
        if (imag != null) {
            imag.setImageResource(0);
            imag.setImageDrawable(null);
            imag.setImageBitmap(null);
        }
    }

    /**
     * The card that hosts the player view after recoverLastFrame; it is null before initViews.
     */
    public final ViewGroup getAdContentView() {
        return adContentView;
    }

    /**
     * The base container that attachContainer adds containerLayout to and releaseContainer removes
     * it from.
     */
    public final ViewGroup getParentView() {
        return container;
    }

    /**
     * 获取重要区域,标题栏
     *
     * @return
     */
    @Override
    public View getCloseView() {
        // topBar is the R.id.animate_title_bar view found in initViews, the same view as
        // titleBarContainer. It is null before initViews has run.
        return topBar;
    }

    /**
     * Mirrors hideContainer: it shows the control group again and makes the player view fully
     * opaque.
     */
    @Override
    public void onStart() {
        ViewUtils3.setVisibilitySafe(controlView, View.VISIBLE);
        if (getParams() != null && getParams().getAdPlayerView() != null) {
            ViewUtils3.setAlphaSafe(getParams().getAdPlayerView(), 1.0F);
        }
    }

    /**
     * Only runs when hasVisibilityControl() is true and lastCount is above 0. In that case it
     * finds the show-time countdown views and wires their title bar to switch to voice control on
     * the close view and then report the ad start.
     */
    private void initCountdownViews() {
        if (hasVisibilityControl() && lastCount > 0) {
            showTimeCountText = (TextView) containerLayout.findViewById(R.id.countTime_showTime);
            adDescShowText = (TextView) containerLayout.findViewById(R.id.mgmi_ad_dec_showTime);
            showTimeTitleBar = containerLayout.findViewById(R.id.animate_title_bar_showTime);
            showTimeTitleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchToVoiceControl(getCloseView());
                    notifyAdStart();
                }
            });
            // The close view, which is the title bar found earlier in initViews, is handed to
            // attachView here.
            attachView(getCloseView());
        }
    }

    /**
     * Inflates the overlay and looks up every view, then wires the click handlers. The order
     * matters: skipTextView must exist before updateEndSkipText, and topBar before
     * initCountdownViews. Layout mode 2 hides the controls by alpha and shows the live logo; any
     * other mode does the reverse.
     */
    public void initViews() {
        // Inflated with a null root, so the layout's root params are dropped; attachContainer
        // later adds it with MATCH_PARENT on both sides.
        containerLayout = (ContainerLayout) LayoutInflater.from(getContext()).inflate(R.layout.mgmi_layout_player_ad_cover_view_ext, null);
        portraitContainer = (ViewGroup) containerLayout.findViewById(R.id.controlPortrait);
        landscapeContainer = (ViewGroup) containerLayout.findViewById(R.id.controlLandscape);
        adControlsArea = (ViewGroup) containerLayout.findViewById(R.id.controlCommon);
        liveLogoContainer = (ViewGroup) containerLayout.findViewById(R.id.liveLogo);
        findPortraitViews();
        findLandscapeViews();
        bgLayout = (FrameLayout) containerLayout.findViewById(R.id.fl_bg);
        bgImage = (SimpleDraweeView) containerLayout.findViewById(R.id.fl_bg_image);
        adDetailRoot = (LinearLayout) containerLayout.findViewById(R.id.llAdDetailRoot);
        adTitleLabel = (TextView) containerLayout.findViewById(R.id.tvAdtitle);
        adContentLabel = (TextView) containerLayout.findViewById(R.id.tvAdContent);

        SourceKitLogger.v(TAG, "initUI");
        styleAdImage = (ImageView) containerLayout.findViewById(R.id.style_ad_ivImage);
        freeIconView = (ImageView) containerLayout.findViewById(R.id.freeIcon);
        freeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.onFreeIconClick(carrierUrl);
            }
        });
        adDescText = (TextView) containerLayout.findViewById(R.id.mgmi_ad_dec);
        adTitleText = (TextView) containerLayout.findViewById(R.id.mgmi_ad_title);
        // Not attached here. onAdResume, onStaticResourceLoaded and onPlayStart attach it once an
        // ad is running.
        tapClickListener = new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View v, float x1, float y1, float x2, float y2, float movex, float movey) {
                dispatchClick(v, x1,y1, x2, y2,movex,movey);
            }

        };


        adDetailPicText = (TextView) containerLayout.findViewById(R.id.tvAdDetail_pic);
        learnMoreView = (TextView) containerLayout.findViewById(R.id.tvAdDetail);
        // Both labels are made non-clickable so they do not handle taps themselves.
        learnMoreView.setClickable(false);
        setAdDetailAlpha(0.9f);
        adDetailPicText.setClickable(false);
        skipTextView = (TextView) containerLayout.findViewById(R.id.adSkip);
        skipCountView = (TextView) containerLayout.findViewById(R.id.extraSkip);
        ViewUtils3.setVisibilitySafe(skipCountView, View.GONE);
        // Relies on skipTextView being assigned just above, because updateEndSkipText returns
        // early when it is null.
        updateEndSkipText(forceTemplate);
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsListener != null) {
                    adsListener.onAdListener(AdsListener.AdsEventType.JUMP_VIP, null);
                }
            }
        });
        // The count view forwards to the skip text, so both send the same JUMP_VIP event.
        skipCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipTextView.performClick();
            }
        });
        //标题栏显示
        topBar = containerLayout.findViewById(R.id.animate_title_bar);
        // A tap on the title bar sends JUMP_VIP only while the skip text is visible; otherwise it
        // does nothing.
        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipTextView != null && skipTextView.getVisibility() == View.VISIBLE) {
                    if (adsListener != null) {
                        adsListener.onAdListener(AdsListener.AdsEventType.JUMP_VIP, null);
                    }
                }
            }
        });

        marginEmptyView = (FrameLayout) containerLayout.findViewById(R.id.layout_marginleft_emptyview);
        countTextView = (TextView) containerLayout.findViewById(R.id.countTime);
        titleBarContainer = (ViewGroup) containerLayout.findViewById(R.id.animate_title_bar);
        // The countdown text sits in this bar, which the base makes clickable with it.
        labelContainer = titleBarContainer;
        largeAdImage = (ImageView) containerLayout.findViewById(R.id.ivAdLarge);
        bindFullscreenClick(largeAdImage);
        voiceButton = (ImageView) containerLayout.findViewById(R.id.ivAdVoice);
        backButton = containerLayout.findViewById(R.id.mgmi_back_button);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleVolume();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyBackButton();
            }
        });
        canSkipText = (TextView) containerLayout.findViewById(R.id.canSkippre);
        skipAdView = (ViewGroup) containerLayout.findViewById(R.id.skipAdnow);
        // The skip button goes through notifyPlayerUpdate, which this class overrides to cancel
        // the audio before the base handles it.
        skipAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyPlayerUpdate();
            }
        });

        adReportButton = (ImageView) containerLayout.findViewById(R.id.ad_report);
        //点击举报按钮
        adReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports with whichever ad is current when the button is clicked, not the ad
                // present at setup.
                AdClickReporter.reportJumpSchema(currentAd, adsListener);
            }
        });
        widgetShadow = (CreativeWidgetShadow) containerLayout.findViewById(R.id.view_creative_shadow);
        // Play button setup is wrapped, so a failure there is printed and the remaining lookups
        // still run.
        try {
            playPauseButton = (ImageView) containerLayout.findViewById(R.id.playbutton);
            setupPlayButton(playPauseButton);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This depends on titleBarView, skipText and the other views found above. It runs only
        // when ad detail is enabled and lastCount > 0.
        initCountdownViews();

        adBgImage = (ImageView) containerLayout.findViewById(R.id.adBg);
        titleLayout = (ViewGroup) containerLayout.findViewById(R.id.llTitle);
        sloganImage = (ImageView) containerLayout.findViewById(R.id.adImageSlogan);
        sloganLayout = (ConstraintLayout) containerLayout.findViewById(R.id.sloganConstraintLayout);
        bottomBar = (ViewGroup) containerLayout.findViewById(R.id.llBottom);
        titleText = (TextView) containerLayout.findViewById(R.id.tvTitle);

        adContentView = (AdRadiusCardView) containerLayout.findViewById(R.id.ad_content);

        adImage = (ImageView) containerLayout.findViewById(R.id.adImage);
        brokenScreenImage = (ImageView) containerLayout.findViewById(R.id.brokenSrceen);
        adContentLayout = (ConstraintLayout) containerLayout.findViewById(R.id.AdContent);
        controlView = (ViewGroup) containerLayout.findViewById(R.id.control);

        learnMoreLayout = containerLayout.findViewById(R.id.llAdDetail);

        tickView = containerLayout.findViewById(R.id.tick);


        bottomBarView = containerLayout.findViewById(R.id.mgmi_ad_bottom_bar);
        liveAdDesc = (TextView) containerLayout.findViewById(R.id.mgmi_live_ad_dec);
        liveAdTitle = (TextView) containerLayout.findViewById(R.id.mgmi_live_ad_title);
        // The loader is created once and kept across ads, unlike the other loaders, which are
        // rebuilt per load.
        if (brokenScreenLoader == null) {
            brokenScreenLoader = new ImageLoader(brokenScreenImage);
        }
        setTouchArea(containerLayout);

        // Layout mode 2 uses alpha, not visibility, so the hidden controls keep their positions;
        // the live logo is the only control toggled by visibility.
        if (getLayoutMode() == 2) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * True while containerLayout has a parent; a null layout or any Throwable gives false.
     */
    public final boolean isAttached() {
        try {
            return containerLayout != null && containerLayout.getParent() != null;
        } catch (Throwable th) {
            return false;
        }
    }


    /**
     * For ads that AdHelper.isStyle7Ad accepts, the content layout takes the player view's current
     * ratio: a 1920 by 1080 view gives "1920:1080". A view not yet laid out (size 0) falls back to
     * "1280:720". Other ads get both views reset to match their parent with no ratio.
     */
    public final void updateAspectRatio() {
        if (AdHelper.isStyle7Ad(currentAd)) {
            if (getParams() != null) {
                View view = getParams().getAdPlayerView();
                if (view != null) {
                    int height = view.getHeight();
                    int width = view.getWidth();
                    String sa = "1280:720";
                    if (height > 0 && width > 0) {
                        sa = "" + width + ":" + height;
                    }
                    setAspectRatio2(sa, adContentLayout);
                }
            }

        } else {
            //清除
            setAspectRatio2(null, adContentView);
            setAspectRatio2(null, adContentLayout);
        }
    }

    /**
     * Always true here. It is one of the gates for interact updates in the progress callbacks and
     * for the interact branch of recoverLastFrame.
     */
    public boolean shouldShowAdOverlay() {
        return true;
    }


    /**
     * Fullscreen layout: sets the fullscreen view visibility to GONE, sets the control margins for
     * the event, sizes the detail panel from the screen's short side and gives the report button a
     * right margin.
     */
    public void applyFullScreenLayout(NoticeControlEvent event) {
        setFullScreenVisibility(View.GONE);
        updateControlMargins(event);
        if (adDetailRoot != null) {
            // The detail panel is 63% of the fullscreen player height (the screen's short side).
            // For a 720 px player, that is (int) 453.6 = 453.
            int height = (int) ((getScreenMinSide() * 0.63));
            adDetailRoot.getLayoutParams().height = height;
        }
        if (adReportButton != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adReportButton.getLayoutParams();
            // A 10 dp right margin in fullscreen; applyPortraitLayout sets it back to 0.
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 10.0F);
        }
    }

    /**
     * 切换音量
     */
    public void toggleVolume() {
        // Both flags are set before the null check, so the next volume callbacks are skipped even
        // if the button is missing.
        userVolumeChanged = true;
        ignoreVolumeEvent = true;
        if (voiceButton == null) {
            return;
        }
        // When isMuted() is false, the stored volumeLevel is applied and the callback hears false.
        // When it is true, the current volume is stored into volumeLevel and the callback hears
        // true. Either way volumeMuted ends false.
        if (!isMuted()) {
            if (volumeLevel != 0) {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            } else {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            }
            // After restoreVolume has set volumeMuted, the open icon wins even when volumeLevel is
            // 0.
            if (volumeMuted) {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
            }
            setAudioVolume(volumeLevel);
            volumeMuted = false;
            if (callback != null) {
                callback.onMuteChanged(false);//关闭静音模式
            }
            // LiveConfig gets 1 when the stored level is above 0 and 2 otherwise; a volumeLevel of
            // 7 passes 1.
            LiveConfig.getInstance().setOrientation(volumeLevel > 0 ? 1 : 2);
        } else {
            voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            volumeLevel = getCurrentVolume();
            volumeMuted = false;
            if (callback != null) {
                callback.onMuteChanged(true);//开启静音模式
            }
            LiveConfig.getInstance().setOrientation(volumeLevel > 0 ? 1 : 2);
        }

    }

    /**
     * Stops and frees the audio of the previous "audio" item, so a new one can take its place.
     */
    public final void releaseAudio() {
        if (voiceController != null) {
            voiceController.cancel();
            voiceController.release();
            // The field is nulled so that pauseAd, resumeAd and notifyPlayerUpdate skip it
            // afterwards.
            voiceController = null;
        }
    }

    /**
     * Plays the ad's "audio" interact item, whose id is the audio URL. It reports impression URLs
     * when playback starts, download URLs on result code 0, and the item's show URLs as an error
     * on any other code. An item with an empty id leaves the previous controller untouched.
     */
    public final void loadAudio() {
        if (currentAd != null) {
            final AdDetail audioDetail = AdHelper.findInteractItem(currentAd, "audio");
            if (audioDetail != null) {
                final String audioUrl = audioDetail.getAdId();
                if (!TextUtils.isEmpty(audioUrl)) {
                    // The old controller is released only once a new URL is known, so two tracks
                    // never play at once.
                    releaseAudio();

                    voiceController = new VoiceController() {
                        @Override
                        public void onStarted() {
                            if (audioDetail != null) {
                                NetworkClientHolder.getInstance().getService().reportUrls(audioDetail.getImpressionUrls());
                            }
                        }

                        @Override
                        public void onResult(int errorCode, String msg) {
                            // The base result handling runs before the reports.
                            super.onResult(errorCode, msg);
                            if (audioDetail != null) {
                                if (errorCode == 0) {
                                    NetworkClientHolder.getInstance().getService().reportUrls(audioDetail.getDownloadUrls());
                                } else {
                                    EventReporter.reportErrorUrls(audioDetail.getShowUrls(), errorCode, audioUrl, "" + errorCode);
                                }
                            }
                        }
                    };
                    voiceController.play(audioUrl);
                }
            }
        }
    }


    /**
     * Restores the controls by alpha, so their layout never changes, and hides the live logo;
     * hideControls is the exact inverse.
     */
    public void showControls() {
        ViewUtils3.setAlphaSafe(learnMoreLayout, 1.0F);
        ViewUtils3.setAlphaSafe(backButton, 1.0F);
        ViewUtils3.setAlphaSafe(tickView, 1.0F);
        ViewUtils3.setAlphaSafe(freeIconView, 1.0F);
        ViewUtils3.setAlphaSafe(canSkipText, 1.0F);
        ViewUtils3.setAlphaSafe(skipAdView, 1.0F);
        ViewUtils3.setAlphaSafe(bottomBarView, 1.0F);
        ViewUtils3.setVisibilitySafe(liveLogoContainer, View.GONE);
    }

    public void hideControls() {
        ViewUtils3.setAlphaSafe(learnMoreLayout, 0.0F);
        ViewUtils3.setAlphaSafe(backButton, 0.0F);
        ViewUtils3.setAlphaSafe(tickView, 0.0F);
        ViewUtils3.setAlphaSafe(freeIconView, 0.0F);
        ViewUtils3.setAlphaSafe(canSkipText, 0.0F);
        ViewUtils3.setAlphaSafe(skipAdView, 0.0F);
        ViewUtils3.setAlphaSafe(bottomBarView, 0.0F);
        ViewUtils3.setVisibilitySafe(liveLogoContainer, View.VISIBLE);
    }

    /**
     * Portrait layout: hides the detail panel, clears the control margins and the report button's
     * right margin, and sizes the panel for a 16:9 player that spans the screen width.
     */
    public void applyPortraitLayout() {
        setAdDetailVisibility(View.GONE);
        if(adDetailRoot!=null) {
            int width = DeviceInfo.getScreenWidth(getContext());
            // Integer division happens before the float multiply. A 1080 px wide screen gives 9720
            // / 16 = 607, then 607 * 0.63 = 382.41, so the panel is 382 px high.
            int height = (int) ((width * 9 / 16) * 0.63);
            adDetailRoot.getLayoutParams().height = height;
        }
        resetControlMargins();
        if (adReportButton != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adReportButton.getLayoutParams();
            layoutParams.rightMargin = 0;
        }
    }

    /**
     * Hides the backgrounds, images and slogan, then resets the skip views, which leaves the
     * detail panel visible.
     */
    public final void resetAdViews() {
        hideAdViews();
        resetSkipViews();
    }

    /**
     * Only acts when hasVisibilityControl() is true. The title bar is then visible only when the
     * timer is enabled and lastCount is 0 or less; in every other case it is hidden.
     */
    public void updateTitleBarVisibility() {
        if (hasVisibilityControl()) {
            if (timerEnabled) {
                if (lastCount > 0) {
                    ViewUtils3.setVisibilitySafe(titleBarContainer, View.GONE);
                } else {
                    ViewUtils3.setVisibilitySafe(titleBarContainer, View.VISIBLE);
                }
            } else {
                ViewUtils3.setVisibilitySafe(titleBarContainer, View.GONE);
            }
        }
    }

    public final void hideAdViews() {
        if (bgLayout != null) {
            ViewUtils3.setVisibilitySafe(bgLayout, View.GONE);
        }
        if (adDetailRoot != null) {
            ViewUtils3.setVisibilitySafe(adDetailRoot, View.GONE);
        }
        hideSloganAndImages();
    }


    /**
     * Hides and clears every image of the framed layout, so the next ad never shows the last one's
     * pictures. It also resets the overlay latch and pauses the overlay loader.
     */
    public final void hideSloganAndImages() {

        ViewUtils3.setVisibilitySafe(adBgImage, View.GONE);
        ViewUtils3.setVisibilitySafe(adImage, View.GONE);
        ViewUtils3.setVisibilitySafe(bottomBar, View.GONE);
        ViewUtils3.setVisibilitySafe(brokenScreenImage, View.GONE);
        clearImage(brokenScreenImage);
        clearImage(adImage);
        clearImage(sloganImage);
        clearImage(adBgImage);
        ViewUtils3.setVisibilitySafe(sloganLayout, View.GONE);
        ViewUtils3.setVisibilitySafe(titleLayout, View.GONE);
        brokenScreenShown = false;

        if (brokenScreenLoader != null) {
            brokenScreenLoader.pauseLoading();
        }
    }

    /**
     * Copies the current constraints of adContentLayout, changes the percent width of its
     * R.id.container child, and applies them back. loadAdPlayback passes 1.0 for a full-width
     * video and 0.6 for the framed layout.
     */
    public final void setAdWidthPercent(float width) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(adContentLayout);
        constraintSet.constrainPercentWidth(R.id.container, width);
        constraintSet.applyTo(adContentLayout);
    }

    /**
     * With a display cutout, fullscreen puts the cutout inset on both sides and any other event
     * sets both margins to 0. Without a cutout, the left margin is 15 dp and the right is 0 for
     * any event.
     */
    public void updateControlMargins(NoticeControlEvent event) {
        if (ScreenUtils.getCutoutInset(container) > 0) {
            if (controlView != null && controlView.getLayoutParams() != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) controlView.getLayoutParams();
                if (event.equals(NoticeControlEvent.FULLSCREEN)) {
                    layoutParams.leftMargin = layoutParams.rightMargin = ScreenUtils.getCutoutInset(container);
                    return;
                }
                layoutParams.rightMargin = 0;
                layoutParams.leftMargin = 0;
                return;
            }
        }
        // Also reached when there is a cutout but no control view; the same null check then makes
        // it a no-op.
        if (controlView != null && controlView.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) controlView.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 15.0F);
            layoutParams.rightMargin = 0;
        }
    }

    /**
     * Clears both side margins of the control group; the portrait layout uses it.
     */
    public void resetControlMargins() {
        if (controlView != null && controlView.getLayoutParams() != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) controlView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
    }

    /**
     * Only acts when the button exists and volumeLevel is non-zero. It marks the volume as held
     * for onResumeVolume, refreshes volumeLevel, and has the next volume callback skip recording.
     * It also shows the button with the closed icon.
     */
    public void restoreVolume() {
        if (voiceButton != null && volumeLevel != 0) {
            volumeMuted = true;
            volumeLevel = getCurrentVolume();
            skipVolumeEvent = true;
            ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
            voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            getCurrentVolume();
        }
    }

    /**
     * A template ad always shows the fixed template string. Otherwise the label, text color and
     * promotion color come from the AdShowEntity given by the "/play/provider" ARouter route. With
     * visibility control, a logged-in user or a controller default visibility of 1 blanks both
     * texts instead.
     */
    public void updateEndSkipText(boolean isTemplate) {
        TextView skipText = this.skipTextView;
        if (skipTextView == null) {
            return;
        }
        if (!isTemplate) {
            // A missing provider or entity leads to the empty strings below, which the checks
            // treat the same as an empty label.
            PlayProvider provider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
            AdShowEntity entity;
            if (provider != null) {
                entity = provider.getAdEntity();
            } else {
                entity = null;
            }
            String text;
            String textColor;
            String promotionColor;
            if (entity != null) {
                text = entity.text;
                // promotionText is only updated when an entity exists, so it keeps its previous
                // value otherwise.
                promotionText = entity.promotion;
                textColor = entity.text_color;
                promotionColor = entity.promotion_color;
            } else {
                promotionColor = "";
                text = "";
                textColor = "";
            }
            if (hasVisibilityControl()) {
                // A logged-in user gets both skip texts blanked, and notifyVipTextShow is not
                // called.
                if (DeviceInfo.isLogin()) {
                    if (skipTextView != null) {
                        skipTextView.setText("");
                    }
                    if (skipCountView != null) {
                        skipCountView.setText("");
                    }
                    return;
                }
                if (visibilityController != null && visibilityController.getDefaultVisibility() == 1) {
                    if (skipTextView != null) {
                        skipTextView.setText("");
                    }
                    if (skipCountView != null) {
                        skipCountView.setText("");
                    }
                    return;
                }
                // In the ad-detail branch, an empty text skips notifyVipTextShow. The other branch
                // below always applies the style.
                if (!TextUtils.isEmpty(text)) {
                    if (skipTextView != null) {
                        skipTextView.setText(text);
                    }
                    skipButtonText = text;
                    if (!TextUtils.isEmpty(textColor)) {
                        if (skipTextView != null) {
                            skipTextView.setTextColor(StringUtils.parseColor(textColor));
                        }
                    }
                    if (!TextUtils.isEmpty(promotionColor)) {
                        if (skipCountView != null) {
                            skipCountView.setTextColor(StringUtils.parseColor(promotionColor));
                        }
                    }
                    notifyVipTextShow();
                }
            } else {
                if (!TextUtils.isEmpty(text)) {
                    if (skipTextView != null) {
                        skipTextView.setText(text);
                    }
                    skipButtonText = text;
                    if (!TextUtils.isEmpty(textColor)) {
                        if (skipTextView != null) {
                            skipTextView.setTextColor(StringUtils.parseColor(textColor));
                        }
                    }
                    if (!TextUtils.isEmpty(promotionColor)) {
                        if (skipCountView != null) {
                            skipCountView.setTextColor(StringUtils.parseColor(promotionColor));
                        }
                    }
                }
                notifyVipTextShow();
            }
        } else if (skipTextView != null) {
            // Template ads never read the provider; only the label text changes, and colors stay
            // as they were.
            skipTextView.setText(getContext().getString(R.string.mgmi_template_ad));
        }
    }

    /**
     * Only views inside a ConstraintLayout are changed. A null ratio resets width and height to
     * MATCH_PARENT and clears the ratio. Any other "w:h" string sets both sizes to 0 (match
     * constraints), so the ratio decides the size within the constraints.
     */
    public final void setAspectRatio2(String aspectRatio, View view) {
        if (view != null && view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (null == aspectRatio) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.dimensionRatio = null;
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;
                layoutParams.dimensionRatio = aspectRatio;
            }
        }
    }

    /**
     * Enables taps again and shows the detail panel only if the last progress left
     * clickThroughShown set.
     */
    public void onAdResume() {
        adPaused = false;
        if (containerLayout != null) {
            containerLayout.setClickable(true);
            containerLayout.setTapclickListener(tapClickListener);

        }
        // Uses the flag from before the pause, because onPauseEvent hides the panel but does not
        // clear the flag.
        if (clickThroughShown && learnMoreView != null) {
            setAdDetailVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the tap listener so taps during the pause do nothing, hides the detail panel and
     * both skip views, and sets adPaused so the progress callbacks do not show the skip views
     * again.
     */
    @Override
    public void onPauseEvent() {
        adPaused = true;
        if (containerLayout != null) {
            containerLayout.clearTapClickListener();
        }
        setAdDetailVisibility(View.GONE);
        ViewUtils3.setVisibilitySafe(skipAdView, View.GONE);
        ViewUtils3.setVisibilitySafe(canSkipText, View.GONE);
    }

    /**
     * Only restores the volume in display mode 1; other modes ignore regained focus.
     */
    public void onAudioFocusRegained() {
        if (displayMode == 1) {
            restoreVolume();
        }
    }

    /**
     * Shows the background image even when the ad has no "aiframe" item. The item's click area and
     * duration values form the ratio, for example 1920 and 1080 give "1920:1080", and "1280:720"
     * is used when either is 0 or less. A failed load also reports AD_PLAY_ERROR to the view
     * model.
     */
    public final void loadAiFrame() {
        if (currentAd != null) {
            ViewUtils3.setVisibilitySafe(adBgImage, View.VISIBLE);
            final AdDetail aiFrame = AdHelper.findInteractItem(currentAd, "aiframe");
            if (aiFrame != null) {
                final String aiFrameUrl = aiFrame.getAdId();
                int duration = aiFrame.getDuration();
                int clickArea = aiFrame.getClickArea();
                String sa = "1280:720";
                if (duration > 0 && clickArea > 0) {
                    sa = "" + clickArea + ":" + duration;
                }
                setAspectRatio2(sa,adBgImage);

                // The overlay image gets the same ratio as the background frame, so the two line
                // up.
                setAspectRatio2(sa,brokenScreenImage);
                if (!TextUtils.isEmpty(aiFrameUrl)) {


                    aiFrameLoader = new ImageLoader(adBgImage);
                    aiFrameLoader.setCallback(new LoadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            if (aiFrame != null) {
                                NetworkClientHolder.getInstance().getService().reportUrls(aiFrame.getImpressionUrls());
                            }
                        }

                        @Override
                        public void onFailed(String url, int errorCode) {
                            if (aiFrame != null) {
                                EventReporter.reportErrorUrls(aiFrame.getShowUrls(), errorCode, url, "onFailed");
                            }
                            if (viewModel != null) {
                                viewModel.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "图片展示异常");
                            }
                        }
                    });
                    aiFrameLoader.loadUrl(aiFrameUrl);
                }
            }
        }
    }

    /**
     * Does nothing without the label view or when lastCount is 0 or less. Without a callback the
     * label is hidden. Template ads show the template string when the callback has ad content.
     * Other ads show their description, or the template string when the description is empty.
     */
    public void updateAdLabel() {
        if (adDescShowText == null || lastCount <= 0) {
            return;
        }
        if (callback == null) {
            adDescShowText.setVisibility(View.GONE);
            return;
        }

        if (forceTemplate) {
            if (callback.hasAdContent()) {
                adDescShowText.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                adDescShowText.setVisibility(View.VISIBLE);
            } else {
                adDescShowText.setVisibility(View.GONE);
            }
            return;
        }

        if (callback.hasAdContent()) {
            adDescShowText.setVisibility(View.VISIBLE);
            if (callback.getAdDescription() == null ||
                    TextUtils.isEmpty(callback.getAdDescription())) {
                adDescShowText.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
            } else {
                adDescShowText.setText(callback.getAdDescription());
            }
        } else {
            adDescShowText.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the control group and makes the player view transparent without removing it, so it
     * keeps its size and place.
     */
    @Override
    public void hideContainer() {
        ViewUtils3.setVisibilitySafe(controlView, View.GONE);
        if (getParams() != null && getParams().getAdPlayerView() != null) {
            ViewUtils3.setAlphaSafe(getParams().getAdPlayerView(), 0.0F);
        }
    }

    /**
     * Runs the overlay image window for each progress second after the base handling. The window
     * starts at the item's skip time and lasts for its duration, cut off at the ad's length.
     */
    @Override
    public void onProgress(int second) {
        super.onProgress(second);
        AdDetail detail = brokenScreenInfo;
        if (detail != null) {
            String imageUrl = detail.getAdId();
            int showTime = brokenScreenInfo.getDuration();
            int adDuration = currentAd != null ? currentAd.getDuration() : 0;
            // For example, a start of 3 s, a duration of 5 s and a 15 s ad give seconds 3 to 8,
            // both ends included. With a 6 s ad the window ends at 6. An empty URL keeps the image
            // hidden for the whole window.
            int startTime = brokenScreenInfo.getSkipTime();
            // 在展示时间段内加载一次破屏图
            if (second >= startTime && !TextUtils.isEmpty(imageUrl) && second <= Math.min(showTime + startTime, adDuration)) {
                // The latch makes the image load once when the window is entered, not on every
                // second inside it.
                if (!brokenScreenShown) {
                    brokenScreenShown = true;
                    ViewUtils3.setVisibilitySafe(brokenScreenImage, View.VISIBLE);
                    if (brokenScreenLoader != null) {
                        // A repeat count of 1 is set before each load; the callbacks report
                        // impression URLs on success and show URLs as an error on failure.
                        brokenScreenLoader.setRepeatCount(1);
                        brokenScreenLoader.setCallback(new LoadCallback() {
                            @Override
                            public void onFailed(String url, int errorCode) {
                                if (getBrokenScreenInfo(OnlineAdContainer.this) != null) {
                                    EventReporter.reportErrorUrls(getBrokenScreenInfo(OnlineAdContainer.this).getShowUrls(), errorCode, url, "onFailed");
                                }
                            }

                            @Override
                            public void onSuccess(String url) {
                                if (getBrokenScreenInfo(OnlineAdContainer.this) != null) {
                                    NetworkClientHolder.getInstance().getService().reportUrls(getBrokenScreenInfo(OnlineAdContainer.this).getImpressionUrls());
                                }
                            }
                        });
                        brokenScreenLoader.loadUrl(imageUrl);
                    }
                }
            } else {
                // Only falling before the start, as after a backward seek, clears the latch.
                // Leaving the window past its end keeps the latch set, so the image does not load
                // again later in that playback.
                if (second < startTime) {
                    brokenScreenShown = false;
                }
                // Runs on every progress second outside the window, so the image disappears as
                // soon as the window ends.
                ViewUtils3.setVisibilitySafe(brokenScreenImage, View.GONE);
            }
        }
    }



    @Override
    public void attachContainer(boolean addSideMargin) {
        // The container is removed from this parent before being added, so a repeat attach does
        // not add it twice. It fills its parent, so no side margin is added.
        ViewUtils3.removeChildView(getParentView(), containerLayout);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SourceKitLogger.d("lyzdasdjaksdjkdajk", "getparent:height:" + getParentView().getHeight() + ",width:" + getParentView().getWidth());
        ViewUtils3.addViewWithParams(getParentView(), containerLayout, layoutParams);

        if (containerLayout != null) {
            // Whenever the layout leaves the window, the settings observer is unregistered;
            // attaching does nothing.
            containerLayout.setAttachedToWindowListener(new ContainerLayout.AttachListener() {
                @Override
                public void onAttachedToWindow() {

                }

                @Override
                public void onDetachedFromWindow() {
                    SourceKitLogger.v("attachtrace", "onDetachedFromWindow");
                    unregisterSettingsObserver();
                }
            });
        }
    }

    /**
     * Shows the static resource instead of the video. The player view is made transparent first,
     * and the control group is shown only after the image loads. A failed load reports
     * AD_PLAY_ERROR to the view model.
     */
    public final void loadAdImage() {
        if (getParams() != null && getParams().getAdPlayerView() != null) {
            ViewUtils3.setAlphaSafe(getParams().getAdPlayerView(), 0.0F);
        }
        ViewUtils3.setVisibilitySafe(adImage, View.VISIBLE);
        if (currentAd != null) {
            final VASTStaticResource staticResource = currentAd.getCurrentStaticResource();
            if (staticResource != null) {
                String url = staticResource.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    staticImageLoader = new ImageLoader(adImage);
                    staticImageLoader.setCallback(new LoadCallback() {
                        @Override
                        public void onSuccess(String url) {
                            ViewUtils3.setVisibilitySafe(getControlView(OnlineAdContainer.this), View.VISIBLE);
                        }

                        @Override
                        public void onFailed(String url, int errorCode) {
                            if (viewModel != null) {
                                viewModel.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "图片展示异常");
                            }

                        }
                    });
                    staticImageLoader.loadUrl(url);
                }
            }
        }
    }

    /**
     * Image mode of the slogan: hides the text title, shows the slogan area and loads the item's
     * id as the image URL. The ratio uses the item's click area and duration values, for example
     * 1280 and 120 give "1280:120", which is also the default when either is 0 or less.
     */
    public final void loadSlogan(final AdDetail sloganDetail) {
        if (sloganDetail != null) {
            ViewUtils3.setVisibilitySafe(titleLayout, View.GONE);
            ViewUtils3.setVisibilitySafe(sloganLayout, View.VISIBLE);
            int duration = sloganDetail.getDuration();
            int clickArea = sloganDetail.getClickArea();
            String sa = "1280:120";
            if (duration > 0 && clickArea > 0) {
                sa = "" + clickArea + ":" + duration;
            }
            setAspectRatio2(sa,sloganImage);
            sloganLoader = new ImageLoader(sloganImage);
            sloganLoader.setCallback(new LoadCallback() {
                @Override
                public void onSuccess(String url) {
                    if (sloganDetail != null) {
                        NetworkClientHolder.getInstance().getService().reportUrls(sloganDetail.getImpressionUrls());
                    }
                }

                @Override
                public void onFailed(String url, int errorCode) {
                    if (sloganDetail != null) {
                        EventReporter.reportErrorUrls(sloganDetail.getShowUrls(), errorCode, url, "onFailed");
                    }
                }
            });
            sloganLoader.loadUrl(sloganDetail.getAdId());
        }
    }

    /**
     * Sets up the overlay for a static resource. It builds the views if needed, enables taps and
     * sets the fullscreen view from the fullscreen and normal-show flags. It then clears old
     * images, attaches the layout and sets the title bar.
     */
    @Override
    public void onStaticResourceLoaded(VASTStaticResource staticResource) {
        if (containerLayout == null) {
            initViews();
        }
        refreshDescription();
        onAdResume();
        if (adsListener != null && adsListener.isFullScreen()) {
            setFullScreenVisibility(View.GONE);
        } else {
            if (showTypeNormal) {
                setFullScreenVisibility(View.VISIBLE);
            } else {
                setFullScreenVisibility(View.GONE);
            }
        }

        // hideContainer makes the player view transparent, and the control group it hides is shown
        // again two lines below. The net result is visible controls over a transparent player
        // view.
        hideContainer();

        ViewUtils3.setVisibilitySafe(voiceButton, View.GONE);
        ViewUtils3.setVisibilitySafe(bgLayout, View.GONE);
        ViewUtils3.setVisibilitySafe(controlView, View.VISIBLE);
        // Clearing the previous ad's images here also leaves the detail panel visible.
        resetAdViews();

        attachContainer();
        if (tapClickListener != null && containerLayout != null) {
            containerLayout.setTapclickListener(tapClickListener);
        }
        // The timer decides first; updateTitleBarVisibility at the end can override this when
        // visibility control is on.
        if (timerEnabled) {
            ViewUtils3.setVisibilitySafe(titleBarContainer, View.VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(titleBarContainer, View.GONE);
        }
        refreshAdText();
        updateTitleBarVisibility();
    }

    /**
     * Besides the base pause, it sends the static pause notice only when
     * AdHelper.hasValidStaticUrl returns 1, and pauses the audio and the overlay loading.
     */
    @Override
    public void pauseAd() {
        super.pauseAd();
        if (AdHelper.hasValidStaticUrl(currentAd) == 1) {
            if (viewModel != null) {
                viewModel.onNoticeEvent(NoticeControlEvent.AD_ONPAUSE, "");
            }
        }
        if (voiceController != null) {
            voiceController.pause();
        }
        if (brokenScreenLoader != null) {
            brokenScreenLoader.pauseLoading();
        }
    }

    /**
     * Text mode of the slogan: hides the slogan image, shows the title with the item's text and
     * text color, and colors the bottom bar with its background color. An item without text info
     * hides the title.
     */
    public final void showTitleInfo(AdDetail sloganDetail) {
        if (sloganDetail != null) {
            TextInfo textInfo = sloganDetail.getTextInfo();
            if (textInfo != null) {
                ViewUtils3.setVisibilitySafe(sloganLayout, View.GONE);
                ViewUtils3.setVisibilitySafe(titleLayout, View.VISIBLE);
                if (titleText != null) {
                    titleText.setText("" + textInfo.getText());
                    titleText.setTextColor(StringUtils.parseColor("" + textInfo.getText_color()));
                }
                if (bottomBar != null) {
                    bottomBar.setBackgroundColor(StringUtils.parseColor("" + textInfo.getBg_color()));
                }
            } else {
                ViewUtils3.setVisibilitySafe(titleLayout, View.GONE);
            }
        }
    }

    /**
     * Preparing the ad only moves the player view back into the card, through recoverLastFrame.
     */
    @Override
    public void onAdPrepared() {
        recoverLastFrame();
    }

    /**
     * Starts the overlay for video playback. It builds the views if needed, updates the ad label
     * and voice icon, clears old images and moves the player view into the card. It then attaches
     * taps, sets the title bar and report buttons, shows the detail panel and installs the volume
     * listener.
     */
    @Override
    public void onPlayStart() {
        // After a click, the base start handling is skipped and only the countdown is redrawn with
        // lastCount.
        if (!isClicked) {
            super.onPlayStart();
        } else {
            updateCountText(String.valueOf(lastCount));
        }
        if (containerLayout == null) {
            initViews();
        }
        refreshDescription();
        updateAdLabel();
        if (adsListener != null && adsListener.isFullScreen()) {
            setFullScreenVisibility(View.GONE);
        } else {
            setAdDetailVisibility(View.GONE);
        }
        // When isMuted() is false the closed icon is shown. When it is true the open icon is shown
        // and the current music-stream volume is stored in volumeLevel for toggleVolume to apply.
        if (voiceButton != null) {
            if (!isMuted()) {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            } else {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
                AudioManager audioManager = (AudioManager) getContext().getApplicationContext()
                        .getSystemService(Context.AUDIO_SERVICE);
                volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
        // Old images are cleared before onAdPrepared moves the player view into the card.
        resetAdViews();

        onAdPrepared();

        hasStarted = true;
        if (tapClickListener != null && containerLayout != null) {
            containerLayout.setTapclickListener(tapClickListener);
        }

        if (timerEnabled) {
            ViewUtils3.setVisibilitySafe(titleBarContainer, View.VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(titleBarContainer, View.GONE);
        }

        if (adReportButton != null) {
            // In immersive mode both the report and play buttons are hidden; otherwise both are
            // shown.
            if(immersive){
                ViewUtils3.setVisibilitySafe(adReportButton, View.GONE);
                ViewUtils3.setVisibilitySafe(playPauseButton, View.GONE);
            }else{
                ViewUtils3.setVisibilitySafe(playPauseButton, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(adReportButton, View.VISIBLE);
            }
        }

        // Whatever the fullscreen branch above did, the detail panel ends visible after the start.
        setAdDetailVisibility(View.VISIBLE);

        // After toggleVolume, the first callback is dropped whole and the second updates the icon
        // without recording. A later change made outside the button is stored in volumeLevel.
        // After restoreVolume, one callback updates the icon but is not stored.
        setVoiceChangeListener(new VoiceChangeListener() {
            @Override
            public void onVoiceChanged(int newVolume) {
                if (ignoreVolumeEvent) {
                    ignoreVolumeEvent = false;
                    return;
                }

                if (voiceButton != null) {
                    if (newVolume == 0) {
                        voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
                    } else {
                        voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
                    }
                }

                // A volume is stored only when neither the button nor restoreVolume caused the
                // change.
                if (!userVolumeChanged) {
                    if (!skipVolumeEvent) {
                        volumeRecorded = true;
                        volumeLevel = newVolume;
                    }

                } else {
                    userVolumeChanged = false;
                }
                skipVolumeEvent = false;
            }
        });
        updateCountText(String.valueOf(lastCount));
    }

    /**
     * Re-applies the voice icon rule of onPlayStart and replaces the volume listener with one that
     * follows the same flag rules. It also hides the play button for static resources.
     */
    @Override
    public void onStaticResourceChanged(VASTStaticResource staticResource) {
        super.onStaticResourceChanged(staticResource);
        if (voiceButton != null) {
            if (!isMuted()) {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
            } else {
                voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
                AudioManager audioManager = (AudioManager) getContext().getApplicationContext()
                        .getSystemService(Context.AUDIO_SERVICE);
                volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }

        setVoiceChangeListener(new VoiceChangeListener() {
            @Override
            public void onVoiceChanged(int newVolume) {
                if (ignoreVolumeEvent) {
                    ignoreVolumeEvent = false;
                    return;
                }

                if (newVolume == 0) {
                    voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_close);
                } else {
                    voiceButton.setImageResource(R.drawable.mgmi_icon_ad_voice_open);
                }

                if (!userVolumeChanged) {
                    if (!skipVolumeEvent) {
                        volumeRecorded = true;
                        volumeLevel = newVolume;
                    }

                } else {
                    userVolumeChanged = false;
                }
                skipVolumeEvent = false;
            }
        });
        updateCountText(String.valueOf(lastCount));
        // Static resources do not use the play button.
        ViewUtils3.setVisibilitySafe(playPauseButton, View.GONE);

    }

    /**
     * Hides the overlay image on any seek. onProgress only makes it visible when it first loads,
     * so after a seek inside the window it stays hidden until progress falls before the start.
     */
    @Override
    public void seekToPosition(int position) {
        super.seekToPosition(position);
        ViewUtils3.setVisibilitySafe(brokenScreenImage, View.GONE);
    }

    /**
     * Entry point for a new ad. It stores the ad, builds the views if needed, clears the previous
     * images and binds the ad. Failures are logged and reported as AD_PLAY_ERROR with the
     * exception message.
     */
    @Override
    public void loadAdPlayback(VASTAd vastAd, String adType, String adId) {
        try {
            // Stored first, because bindOnlineAd and the loaders read currentAd rather than their
            // argument.
            this.currentAd = vastAd;
            // The views are built lazily, as in onPlayStart: the ad's layout is set below.
            if (containerLayout == null) {
                initViews();
            }
            resetAdViews();
            bindOnlineAd(vastAd, adType, adId);
            // Only ads that AdHelper.isStyle7Ad rejects start the base playback here. The framed
            // layout has already started its video, if any, inside bindOnlineAd and takes 60% of
            // the width.
            if (!AdHelper.isStyle7Ad(currentAd)) {
                setAdWidthPercent(1.0F);
                super.loadAdPlayback(vastAd, adType, adId);
            }else{
                setAdWidthPercent(0.6f);
            }
        } catch (Exception e) {
            SourceKitLogger.v(TAG, "loadAdPlayback error: " + e);
            if (viewModel != null) {
                viewModel.onNoticeEvent(NoticeControlEvent.AD_PLAY_ERROR, "" + e.getMessage());
            }
        }
    }

    /**
     * Re-applies volumeLevel only after restoreVolume has set volumeMuted, and then clears it, so
     * a second call does nothing.
     */
    public void onResumeVolume() {
        if (voiceButton != null && volumeMuted) {
            volumeMuted = false;
            setAudioVolume(volumeLevel);
        }
    }

    /**
     * Same as attachContainer(true); the flag does not change how the layout is added.
     */
    public void attachContainer() {
        attachContainer(true);
    }

    /**
     * Mirrors pauseAd: it sends the static resume notice only when AdHelper.hasValidStaticUrl
     * returns 1, and resumes the audio and the overlay loading.
     */
    @Override
    public void resumeAd() {
        super.resumeAd();
        int st = AdHelper.hasValidStaticUrl(currentAd);
        if (st == 1) {
            if (viewModel != null) {
                viewModel.onNoticeEvent(NoticeControlEvent.AD_ONRESUME, "");
            }
        }
        if (voiceController != null) {
            voiceController.resume();
        }
        if (brokenScreenLoader != null) {
            brokenScreenLoader.resumeLoading();
        }
    }

    /**
     * The audio is cancelled before the base handles the update, so it stops when the skip button
     * is used.
     */
    @Override
    public void notifyPlayerUpdate() {
        if (voiceController != null) {
            voiceController.cancel();
        }
        super.notifyPlayerUpdate();
    }

    /**
     * Besides the base release, it has the view model destroy its interact and clears the
     * learn-more flag.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (viewModel != null) {
            viewModel.destroyInteract();
        }
        clickThroughShown = false;
    }

    /**
     * Does nothing without a visibility controller. Display mode 1 always shows the button; other
     * modes let the controller decide from whether the layout is attached.
     */
    @Override
    public void updateVoiceButton() {
        if (visibilityController == null) {
            return;
        }
        if (displayMode == 1) {
            ViewUtils3.setVisibilitySafe(voiceButton, View.VISIBLE);
        } else {
            volumeButtonHandled = true;
            visibilityController.updateViewStateWithPosition(voiceButton,isAttached());
        }
    }

    /**
     * The description is refreshed after the base has released its layout.
     */
    @Override
    public void releaseLayout() {
        super.releaseLayout();
        refreshDescription();
    }


    /**
     * Resets the overlay state, drops the image loaders, takes the player view out of the card,
     * removes the layout and frees the audio before the base release.
     */
    @Override
    public void releaseContainer() {
        brokenScreenShown = false;
        brokenScreenInfo = null;
        staticImageLoader = null;
        sloganLoader = null;
        // The player view leaves the card before the layout is removed.
        if (getParams() != null && getParams().getAdPlayerView() != null) {
            ViewUtils3.removeChildView(getAdContentView(), getParams().getAdPlayerView());
        }
        ViewUtils3.removeChildView(getParentView(), containerLayout);

        if (voiceController != null) {
            voiceController.cancel();
            voiceController.release();
            voiceController = null;
        }
        super.releaseContainer();
    }

    /**
     * Maps the carrier code 1, 2 or 3 to its icon. An empty string, 0 or any other number gives
     * -1.
     */
    public static int getCarrierIconRes(String carrier) {
        if (TextUtils.isEmpty(carrier)) return -1;
        // A carrier string that is not a number throws NumberFormatException here.
        int ic = Integer.parseInt(carrier);
        int resId = -1;
        if (ic == 0) {
            return -1;
        }
        if (ic == 1) {
            resId = R.drawable.mobile_icon;
        } else if (ic == 2) {
            resId = R.drawable.unicom_icon;
        } else if (ic == 3) {
            resId = R.drawable.telecom_icon;
        }
        return resId;
    }

    /**
     * Shows the carrier icon and keeps the URL only when AdClickHandler is enabled, the URL is
     * non-null and the carrier is non-empty. Otherwise, if the icon view exists, it hides the icon
     * and clears the URL.
     */
    @Override
    public void onAdTags(String urls, String carrier) {
        if (AdClickHandler.isEnabled() && urls != null && freeIconView != null && carrier != null && !TextUtils.isEmpty(carrier)) {
            carrierUrl = urls;
            freeIconView.setVisibility(View.VISIBLE);
            freeIconView.setImageResource(getCarrierIconRes(carrier));
        } else {
            if (freeIconView != null) {
                freeIconView.setVisibility(View.GONE);
                carrierUrl = null;

            }

        }
    }



    /**
     * Progress for a static resource. It estimates the position in whole seconds from a counter
     * that rises by one each call, and ends the ad through the callback once the countdown passes
     * 0. Otherwise it updates the overlay window, countdown, learn-more flag, skip views and
     * interact.
     */
    @Override
    public void onStaticProgress(VASTStaticResource vastStaticResource, long elapsedTime) {

        // The counter is never reset in this class, so the estimate assumes elapsedTime stays the
        // same across calls.
        frameCount++;
        int ussPtAdvance=1000;
        // 按帧数推算播放位置，取整到秒
        int position = (int) (elapsedTime * frameCount / 1000);
        // Truncated to whole seconds before scaling back, for example an elapsedTime of 500 on the
        // ninth call gives 4500 / 1000 = 4, then 4000 ms.
        position = position * ussPtAdvance;
        super.onProgressTick(position);

        SourceKitLogger.v("seektrace","position="+position);
        // Countdown in whole seconds. With lastCount 15 and position 4000, countDown is 11.
        int countDown = lastCount - position / 1000;
        SourceKitLogger.v("seektrace","ret="+countDown);

        // Unlike onProgressTick, which stops the countdown at 0, a negative count here ends the ad
        // and skips every update below.
        if (countDown < 0) {
            if (callback != null) {
                callback.onAdFinished();
            }
            return;
        }

        // The second given to onProgress never goes past lastCount, so the overlay window cannot
        // be checked beyond the countdown.
        onProgress(Math.min(position / 1000, lastCount));
        updateCountText(String.valueOf(countDown));
        // A resource with a non-empty click-through only sets the flag, and onAdResume later shows
        // the panel. An empty click-through, no resource, or clicks being disabled hide the panel.
        // A resource without a video click changes nothing.
        if (learnMoreView != null && callback != null && callback.isClickEnabled()) {
            if (vastStaticResource != null) {
                Clicks videoClick = vastStaticResource.getVideoClick();
                if (videoClick != null) {
                    if (TextUtils.isEmpty(videoClick.getClickThrough())) {
                        if (clickThroughShown) {
                            clickThroughShown = false;
                            setAdDetailVisibility(View.GONE);
                        }
                    } else {
                        if (!clickThroughShown) {
                            clickThroughShown = true;
                        }
                    }
                }
            } else {
                if (clickThroughShown) {
                    clickThroughShown = false;
                    setAdDetailVisibility(View.GONE);
                }
            }
        } else {
            if (clickThroughShown) {
                clickThroughShown = false;
                setAdDetailVisibility(View.GONE);
            }
        }
        // Same rule as the int overload, but without the lastCount check. Here the hint is
        // always made visible while skipTime > 0.
        int skipTime = skipAfterSeconds - position / 1000;
        // While paused, the skip views keep their state.
        if (skippable && !adPaused) {
            if (skipTime > 0 && getContext() != null) {
                ViewUtils3.setVisibilitySafe(canSkipText, View.VISIBLE);
                if (canSkipText != null) {
                    canSkipText.setText(getContext().getResources().getString(R.string.mgmi_can_close_ad_pre, skipTime));
                }
                ViewUtils3.setVisibilitySafe(skipAdView, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(skipAdView, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(canSkipText, View.GONE);
            }
        }

        // The interact gets whole seconds, and only when boot config, view model, callback, click
        // permission and the overlay gate all allow it.
        if (BootConfigManager.getInstance().isEnabled() &&
                viewModel != null &&
                callback != null &&
                callback.isClickEnabled() &&
                shouldShowAdOverlay()) {
            viewModel.updateInteract(position / 1000);
        }


    }


    /**
     * Progress for video. It ignores its argument and reads the player's own position. The
     * countdown stops at 0 instead of ending the ad, and the learn-more panel is shown on every
     * tick while clicks are enabled.
     */
    @Override
    public void onProgressTick(int position) {
        if (getParams() == null) {
            return;
        }
        // The player's position is used even for the base handling, so callers' values never reach
        // it.
        position = getParams().getCurrentPosition();
        super.onProgressTick(position);

        int countDown = lastCount - position / 1000;

        // With lastCount 15 and a position of 16200 ms, the count is 15 - 16 = -1, and 0 is shown.
        if (countDown < 0) {
            countDown = 0;
        }
        updateCountText(String.valueOf(countDown));

        onProgress(Math.min(position / 1000, lastCount));
        if (learnMoreView != null && callback != null && callback.isClickEnabled()) {
            if (!clickThroughShown) {
                clickThroughShown = true;
            }
            setAdDetailVisibility(View.VISIBLE);
        } else {
            if (clickThroughShown) {
                clickThroughShown = false;
            }
            setAdDetailVisibility(View.GONE);
        }
        // Seconds left before skipping is allowed. With skipAfterSeconds 5 and position 3200, this
        // gives 5 - 3 = 2; from position 5000 onward it is 0 or less, and the skip view replaces
        // the hint.
        int skipTime = skipAfterSeconds - position / 1000;
        if (skippable && !adPaused) {
            if (skipTime > 0 && getContext() != null) {

                // With a countdown running, the skip hint text is still updated but kept hidden.
                if (lastCount > 0) {
                    ViewUtils3.setVisibilitySafe(canSkipText, View.GONE);
                } else {
                    ViewUtils3.setVisibilitySafe(canSkipText, View.VISIBLE);
                }

                if (canSkipText != null) {
                    canSkipText.setText(getContext().getResources().getString(R.string.mgmi_can_close_ad_pre, skipTime));
                }
                ViewUtils3.setVisibilitySafe(skipAdView, View.GONE);
            } else {
                ViewUtils3.setVisibilitySafe(skipAdView, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(canSkipText, View.GONE);
            }
        }

        if (BootConfigManager.getInstance().isEnabled() &&
                viewModel != null &&
                callback != null &&
                callback.isClickEnabled() &&
                shouldShowAdOverlay()) {
            viewModel.updateInteract(position / 1000);
        }

        // Template ads refresh the skip label on every tick.
        if (forceTemplate) {
            updateEndSkipText(forceTemplate);
        }
    }

    /**
     * Moves the player view into the content card and attaches the layout. When the interact is
     * allowed it plays and then hides the interact; otherwise it hides the controls and the player
     * view through hideContainer. Any exception is swallowed, and the player view is made
     * non-clickable at the end.
     */
    public final void recoverLastFrame() {
        try {
            // Build.VERSION_CODES.N_MR1 is API 25, so the first branch covers API 26 and up. There
            // the player view is moved before the interact is played and hidden; on older levels
            // it is moved after.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                if (BootConfigManager.getInstance().isEnabled() &&
                        viewModel != null &&
                        callback != null &&
                        callback.isClickEnabled() &&
                        shouldShowAdOverlay()) {
                    attachContainer(true);
                    if (getParams() != null && getAdContentView() != null) {
                        ViewUtils3.removeChildView(getAdContentView(), getParams().getAdPlayerView());
                        // The view is removed before it is added, so repeated prepares never add
                        // it to the card twice.
                        ViewUtils3.addViewSafely(getAdContentView(), getParams().getAdPlayerView());
                        getParams().setLastFrameRecovery(true);
                        getParams().setZOrderMediaOverlay(true);
                    }
                    if (viewModel != null) {
                        viewModel.playInteract();
                    }
                    if (viewModel != null) {
                        viewModel.hideInteract();
                    }
                } else {
                    attachContainer(true);
                    if (getParams() != null && getAdContentView() != null) {
                        ViewUtils3.removeChildView(getAdContentView(), getParams().getAdPlayerView());
                        ViewUtils3.addViewSafely(getAdContentView(), getParams().getAdPlayerView());
                        getParams().setLastFrameRecovery(true);
                        getParams().setZOrderMediaOverlay(true);
                    }
                    // Without the interact, the player view is left transparent and the controls
                    // hidden until onStart shows them again.
                    hideContainer();
                }
            } else {
                if (BootConfigManager.getInstance().isEnabled() &&
                        viewModel != null &&
                        callback != null &&
                        callback.isClickEnabled() &&
                        shouldShowAdOverlay()) {
                    attachContainer(true);
                    if (viewModel != null) {
                        viewModel.playInteract();
                    }
                    if (viewModel != null) {
                        viewModel.hideInteract();
                    }
                    if (getParams() != null && getAdContentView() != null) {
                        ViewUtils3.removeChildView(getAdContentView(), getParams().getAdPlayerView());
                        ViewUtils3.addViewSafely(getAdContentView(), getParams().getAdPlayerView());
                        getParams().setLastFrameRecovery(true);
                        getParams().setZOrderMediaOverlay(true);
                    }
                } else {
                    attachContainer(true);
                    if (getParams() != null && getAdContentView() != null) {
                        ViewUtils3.removeChildView(getAdContentView(), getParams().getAdPlayerView());
                        ViewUtils3.addViewSafely(getAdContentView(), getParams().getAdPlayerView());
                        getParams().setLastFrameRecovery(true);
                        getParams().setZOrderMediaOverlay(true);
                    }
                    hideContainer();
                }
            }

            if (getParams() != null) {
                View adPlayerView = getParams().getAdPlayerView();
                if (adPlayerView != null) {
                    // The player view itself is made non-clickable, so it does not handle taps
                    // itself.
                    adPlayerView.setClickable(false);
                }
            }
        } catch (Exception e) {

        }
    }
}
