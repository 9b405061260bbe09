/*
 * Drives the player's control overlay: playback callbacks write play state, progress and flags
 * into the shared ControlData and switch the play/pause icons, and detach clears the panels,
 * unregisters and releases the countdown timer. On an orientation change the layer removes the
 * current view, recomputes isLandscape and then re-runs visibility, margin and top/bottom widget
 * refreshes in a fixed order. Both the visibility and margin passes branch first on
 * PlayerCenter.state == 3 and then on landscape versus portrait. The layer also shows a one-time
 * settings guide under the more button and a barrage bubble above the add-barrage button. Both are
 * positioned in posted runnables, after layout has given them sizes.
 */
package com.rallerel.player.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.screen.config.FoldScreenConfig;
import com.rallerel.imgo.util.AnimUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.center.MsgResponseCallback;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.FreeToastView;
import com.rallerel.player.control.view.OfflineToastView;
import com.rallerel.player.control.view.PackageView;
import com.rallerel.player.control.view.ScreenRecordView;
import com.rallerel.player.control.view.SeekPreviewWindow;
import com.rallerel.player.control.view.SettingsPanelView;
import com.rallerel.player.control.view.portrait.PortraitSettingsPanelView;
import com.rallerel.player.event.MsgEntity;
import com.rallerel.player.event.PlayerEventManager;
import com.rallerel.player.layer.PlayerLayer2;
import com.rallerel.player.touping.cast.CastManager;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.PlayerSeekBar;
import com.rallerel.player.widget.PowerClockView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.share.bean.Screenshot;

public class ControlLayer implements PlayerLayer2, PlayerEventManager.PlayerEventListener {

    public static final int MSG_HIDE_SKIP_AD = 16;

    private static final int ONE_SECOND_MS = 1000;

    /**
     * Callbacks the host implements for sharing; the recorder and screenshot variants carry the
     * produced file path or the Screenshot data.
     */
    public interface ShareListener {
        /**
         * 点击分享
         */
        void onShare();

        /**
         * 剧级分享
         */
        void onFilmShare();

        /**
         * 录屏完成后的分享
         *
         * @param filePath 文件路径
         */
        void onScreenRecorderShare(String filePath);

        /**
         * 截屏完成后的分享
         *
         * @param screenshot 截屏信息
         */
        void onScreenshotShare(Screenshot screenshot);
    }

    public Context context;

    /**
     * Shared state holder, written by playState, tick, setPlaybackFlags and setDisplayMode and
     * read by the visibility and bubble logic, so it must be set before any of these callbacks
     * arrive.
     */
    public ControlData controlData;
    public RelativeLayout rootLayout;
    /**
     * Removed from rootLayout at the start of every orientation change.
     */
    FrameLayout currentView;
    FrameLayout baseView;
    private PackageView packageView;
    ScreenRecordView screenRecordView;
    SeekPreviewWindow seekPreviewWindow;
    FreeToastView freeToastView;
    OfflineToastView offlineToastView;

    private ImageView backButton;
    ImageView lockButton;

    private PowerClockView powerClockView;
    LinearLayout bottomBarLayout;
    ImageView addBarrageButton;
    private ImageView nextImage;
    private ImageView captureButton;

    ImageView playButton;
    private RelativeLayout adSeekBarContainer;

    // 卡片弹幕
    FrameLayout barrageBubbleContainer;
    TextView barrageBubbleText;
    /**
     * Becomes true only once the bubble's posted positioning runnable has run; until then
     * hideBarrageBubble ignores calls, so a hide that arrives before layout cannot clear a bubble
     * that is about to be placed.
     */
    boolean bubbleClosable;

    /**
     * Holds the inflated settings user-guide view, created lazily by initSettingsUserGuide and
     * hosted inside bottomBar.
     */
    private RelativeLayout topBarLayout;
    private RelativeLayout bottomBar;

    private LinearLayout justLookLayout;

    private LinearLayout controlPortrait;

    private LinearLayout bottomBar2;

    private TextView changeSelectionText;

    private SwitchCompat barrageSwitch;

    ImageView fullscreenPlayButton;
    private ImageView backImage;
    public TextView landscapeTitle;
    public TextView durationText;
    public TextView subtitleText;

    private ImageView ageIcon;
    private ImageView moreImage;
    FrameLayout containerLayout;
    RelativeLayout bottomLayout2;

    /**
     * Both panels are set to null in detach; the landscape cutout branch of
     * refreshControlWidgetsLocation dereferences them.
     */
    public SettingsPanelView settingsPanelView;  //横屏设置面板
    public PortraitSettingsPanelView portraitSettingsPanel; //竖屏设置面板

    @WithTryCatchRuntime
    @Override
    public void handleMsg(String msg, MsgEntity msgEntity, MsgResponseCallback cb) {
    }

    @WithTryCatchRuntime
    @Override
    public void playState(boolean isPlaying, boolean animate, boolean fromUser) {
        // The state is kept in controlData for the other code, and both play buttons get the same
        // icon so the portrait and fullscreen controls always agree.
        controlData.isPlaying = isPlaying;
        controlData.animate = animate;
        controlData.fromUser = fromUser;
        if (isPlaying) {
            playButton.setImageResource(R.drawable.icon_pause_but);
            fullscreenPlayButton.setImageResource(R.drawable.icon_pause_but);
        } else {
            playButton.setImageResource(R.drawable.icon_play_but);
            fullscreenPlayButton.setImageResource(R.drawable.icon_play_but);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void tick(int currentPosition, int duration, int bufferPercentage) {
        // Position and buffer are stored directly, but duration is passed to onVideoTick rather
        // than stored here.
        this.controlData.currentPosition = currentPosition;
        this.controlData.bufferPercentage = bufferPercentage;
        this.controlData.onVideoTick(duration);
    }

    @Override
    public void setPlaybackFlags(boolean isGreed, boolean isLinkLive, boolean isAlbumType) {
        // Only these two of the three incoming flags are copied into controlData.
        this.controlData.isGreed = isGreed;
        this.controlData.isLinkLive = isLinkLive;
    }

    @Override
    public void setDisplayMode(int displayMode) {
        controlData.displayMode = displayMode;
    }

    @WithTryCatchRuntime
    @Override
    public void detach() {
        settingsPanelView = null;
        portraitSettingsPanel = null;

        // An auto-stop type of 3 at detach is persisted as close type 2 under the auto-stop
        // preference key.
        if (controlData.autoStopType == 3) {
            PrefUtils.putInt("sp_key_auto_stop_close_type", 2);
        }
        // Unregistering first means no further player events reach this layer while the timer is
        // released.
        PlayerEventManager.getInstance().unregister(this);
        controlData.releaseCountDownTimer();
    }

    @WithTryCatchRuntime
    @Override
    public void onOrientationChange(int orientation) {
        ViewUtils.removeView(rootLayout, currentView);
        updateToastVisibility(3);

        //更新横竖屏状态
        controlData.isLandscape = (orientation == 90 || orientation == 270);
        // isLandscape is computed just above from degrees (90 or 270 give true, 0 or 180 give
        // false) and has to be set before this call, because the visibility and location passes
        // branch on it.
        refreshControlWidgetsVisibility();
        refreshControlWidgetsLocation();
        onLayoutModeChanged();
        hide();
        refreshTopWidgets();
        refreshBottomWidgets();
    }

    @WithTryCatchRuntime
    private void refreshControlWidgetsVisibility() {
        // State 3 uses one layout regardless of orientation. In that branch the lock button and
        // age icon can be turned on but are never turned off, so they keep whatever visibility an
        // earlier pass left.
        if (PlayerCenter.state == 3) {
            if (controlData.allowLandscape) {
                lockButton.setVisibility(View.VISIBLE);
            }
            if (controlData.allowLandscape) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.GONE);
            }
            durationText.setVisibility(View.VISIBLE);
            backImage.setVisibility(View.GONE);
            if (AgeDataModel.getInstance().isNormalMode()) {
                ageIcon.setVisibility(View.VISIBLE);
            }
            moreImage.setVisibility(View.VISIBLE);
            powerClockView.setVisibility(View.GONE);

            bottomBarLayout.setVisibility(AgeDataModel.getInstance().isNormalMode() ? View.VISIBLE : View.GONE);
            // Re-evaluated after bottomBarLayout changes; its result depends on barrageSwitch
            // visibility, controlData.canSendBarrage and player state, not on the bar itself.
            updateAddBarrageButtonVisibility();
            nextImage.setVisibility(View.GONE);
            captureButton.setVisibility(View.GONE);

            bottomBar2.setVisibility(View.VISIBLE);
            controlPortrait.setVisibility(View.GONE);

            changeSelectionText.setVisibility(View.VISIBLE);
            landscapeTitle.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.GONE);
            refreshTopWidgets();
            refreshBottomWidgets();
        } else {
            if (controlData.isLandscape) {
                if (controlData.allowLandscape) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }

                durationText.setVisibility(View.VISIBLE);
                backImage.setVisibility(View.GONE);
                ageIcon.setVisibility(AgeDataModel.getInstance().isNormalMode() ? View.VISIBLE : View.GONE);

                moreImage.setVisibility(View.VISIBLE);
                // In landscape the clock is refreshed and then shown; every other branch hides it.
                powerClockView.refresh();
                powerClockView.setVisibility(View.VISIBLE);
                bottomBarLayout.setVisibility(AgeDataModel.getInstance().isNormalMode() ? View.VISIBLE : View.GONE);
                updateAddBarrageButtonVisibility();

                bottomBar2.setVisibility(View.VISIBLE);
                controlPortrait.setVisibility(View.GONE);
                changeSelectionText.setVisibility(View.VISIBLE);
                landscapeTitle.setVisibility(View.VISIBLE);
                controlData.freeExtend();
            } else {
                lockButton.setVisibility(View.GONE);
                powerClockView.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.GONE);
                // The cast button appears in portrait only when casting is supported, the app is
                // in normal mode and PlayerCenter.state is at most 1; for example, state 2 hides
                // it.
                if (CastManager.getInstance().isSupported() && AgeDataModel.getInstance().isNormalMode()
                        && PlayerCenter.state <= 1) {
                    // 投屏
                    backImage.setVisibility(View.VISIBLE);
                } else {
                    backImage.setVisibility(View.GONE);
                }

                ageIcon.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.GONE);
                bottomBar2.setVisibility(View.GONE);
                controlPortrait.setVisibility(View.VISIBLE);
                refreshTopWidgets();
                refreshBottomWidgets();
            }
        }
    }

    /**
     * 横竖屏布局适配
     */
    @WithTryCatchRuntime
    private void refreshControlWidgetsLocation() {
        // Larger of cutout and status bar heights, e.g. cutout 80 px and status bar 60 px give 80.
        // In state 3 it is applied only when a cutout exists.
        int margin = Math.max(FoldScreenConfig.cutoutHeight, FoldScreenConfig.statusBarHeight);
        if (PlayerCenter.state == 3) {
            ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).topMargin = FoldScreenConfig.hasCutout ? margin : ScreenUtil.dip2px(context, 18.0f);
            ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).leftMargin = ScreenUtil.dip2px(context, 15.0f);

            ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).topMargin = FoldScreenConfig.hasCutout ? margin
                    + ScreenUtil.dip2px(context, 10.0f) : 0;

            ((RelativeLayout.LayoutParams) adSeekBarContainer.getLayoutParams()).leftMargin = 0;

            ((RelativeLayout.LayoutParams) justLookLayout.getLayoutParams()).topMargin = FoldScreenConfig.hasCutout ?
                    margin + ScreenUtil.dip2px(context, 5.0f) : ScreenUtil.dip2px(context, 14.0f);

            ((RelativeLayout.LayoutParams) lockButton.getLayoutParams()).leftMargin = ScreenUtil.dip2px(context, 15.0f);

            ((RelativeLayout.LayoutParams) bottomBar2.getLayoutParams()).bottomMargin = 0;

            bottomBar2.setPadding(0, 0, 0, 0);
        } else {
            if (controlData.isLandscape) {
                // In landscape the margin becomes either the cutout-based value or 15 dp in
                // pixels. It is then used as the side inset for the back button, ad seek bar,
                // bottom bars, clock and justLook layout, and the lock button gets it plus 10 dp.
                margin = FoldScreenConfig.hasCutout ? margin : ScreenUtil.dip2px(context, 15.0f);
                ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).topMargin = ScreenUtil.dip2px(context, 18.0f);
                ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).leftMargin = margin;

                ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).topMargin = 0;

                ((RelativeLayout.LayoutParams) adSeekBarContainer.getLayoutParams()).leftMargin = margin;

                ((RelativeLayout.LayoutParams) justLookLayout.getLayoutParams()).topMargin = ScreenUtil.dip2px(context, 14.0f);

                ((RelativeLayout.LayoutParams) lockButton.getLayoutParams()).leftMargin = margin + ScreenUtil.dip2px(
                        context, 10.0f);
                ((RelativeLayout.LayoutParams) bottomBarLayout.getLayoutParams()).rightMargin = margin;
                ((LinearLayout.LayoutParams) powerClockView.getLayoutParams()).rightMargin = margin;

                ((RelativeLayout.LayoutParams) justLookLayout.getLayoutParams()).topMargin = ScreenUtil.dip2px(context, 14.0f);
                ((RelativeLayout.LayoutParams) justLookLayout.getLayoutParams()).rightMargin = margin;
                bottomBar2.setPadding(margin, 0, margin, 0);
                ((RelativeLayout.LayoutParams) bottomBar2.getLayoutParams()).bottomMargin = 0;


                // The settings panels get the inset only on cutout screens, and both must be
                // non-null at this point.
                if (FoldScreenConfig.hasCutout) {
                    settingsPanelView.setPadding(margin);
                    portraitSettingsPanel.setPadding(margin);
                }
            } else {
                ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).topMargin = ScreenUtil.dip2px(context, 18.0f);
                ((RelativeLayout.LayoutParams) backButton.getLayoutParams()).leftMargin = ScreenUtil.dip2px(context, 15.0f);
                ((RelativeLayout.LayoutParams) durationText.getLayoutParams()).topMargin = 0;
                ((RelativeLayout.LayoutParams) adSeekBarContainer.getLayoutParams()).leftMargin = 0;
                ((RelativeLayout.LayoutParams) justLookLayout.getLayoutParams()).topMargin = ScreenUtil.dip2px(context, 14.0f);
                ((RelativeLayout.LayoutParams) justLookLayout.getLayoutParams()).rightMargin = ScreenUtil.dip2px(context, 10.0f);
                ((RelativeLayout.LayoutParams) bottomBar2.getLayoutParams()).bottomMargin = 0;

            }
        }
    }

    /**
     * 新手引导
     */
    private void initSettingsUserGuide() {
        // An already visible guide is kept as is; otherwise each call inflates and adds a new
        // guide view.
        if (topBarLayout != null && topBarLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        topBarLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_player_settings_user_guide, null, false);
        ((ImageView) topBarLayout.findViewById(R.id.layout_player_settings_user_guide_iv_close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSettingsUserGuide();
                    }
                });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The guide is aligned to bottomBar's right edge and added INVISIBLE, so it can be laid
        // out before the posted runnable moves and reveals it.
        bottomBar.addView(topBarLayout, lp);
        topBarLayout.setVisibility(View.INVISIBLE);
    }

    private void checkSettingsUserGuide() {
        // Nothing happens unless the metadata switcher is on. If the guide was already shown once,
        // the barrage bubble is offered instead; otherwise the guide is built and positioned after
        // layout.
        if (!MetadataManager.getInstance().isSwitcherOn()) {
            return;
        }
        if (PrefUtils.getBoolean("sp_key_settings_user_guide", false)) {
            showBarrageBubble();
        } else {
            initSettingsUserGuide();
            topBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    // rightMargin lines the guide's right edge up with moreImage's right edge, and
                    // topMargin puts it just below the button in window coordinates. For example,
                    // parent width 1920 and button right 1860 give 60; window y 40 plus height 48
                    // gives 88.
                    int[] location = new int[2];
                    moreImage.getLocationInWindow(location);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
                    lp.rightMargin = ((ViewGroup) moreImage.getParent()).getWidth() - moreImage.getRight();
                    lp.topMargin = location[1] + moreImage.getHeight();
                    topBarLayout.setLayoutParams(lp);
                    topBarLayout.setVisibility(View.VISIBLE);
                    topBarLayout.startAnimation(AnimUtil.alphaAnimation(0.0f, 1.0f, null));
                    // The preference is written only after the guide is actually displayed, so it
                    // appears at most once per stored preference.
                    PrefUtils.putBoolean("sp_key_settings_user_guide", true);
                }
            });
        }
    }

    /**
     * Only hides the guide; the view stays attached to bottomBar.
     */
    final void hideSettingsUserGuide() {
        if (topBarLayout != null && topBarLayout.getVisibility() == View.VISIBLE) {
            topBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The button is shown only when all four hold: normal mode, barrageSwitch visible,
     * controlData.canSendBarrage true, and player state one or three. It should therefore run
     * after barrageSwitch visibility is settled.
     */
    final void updateAddBarrageButtonVisibility() {
        addBarrageButton.setVisibility(AgeDataModel.getInstance().isNormalMode() && barrageSwitch.getVisibility() == View.VISIBLE
                && controlData.canSendBarrage && PlayerCenter.isStateOneOrThree() ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示卡片弹幕
     */
    private boolean shouldShowBarrageBubble() {
        // Depends on addBarrageButton's current visibility, so updateAddBarrageButtonVisibility
        // must have run first. A null bubble or empty bubble text yields false.
        return addBarrageButton.getVisibility() == View.VISIBLE && PlayerCenter.isStateOneOrThree()
                && controlData.barrageBubble != null && !TextUtils.isEmpty(controlData.barrageBubble.bubble);
    }

    @WithTryCatchRuntime
    private void showBarrageBubble() {
        if (shouldShowBarrageBubble()) {
            // The container is made visible before posting so it gets measured; the runnable reads
            // its measured width and height.
            barrageBubbleContainer.setVisibility(View.VISIBLE);

            barrageBubbleContainer.post(new Runnable() {
                @Override
                public void run() {
                    bubbleClosable = true;

                    barrageBubbleText.setText(controlData.barrageBubble.bubble);

                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) barrageBubbleContainer.getLayoutParams();
                    int width = barrageBubbleContainer.getMeasuredWidth();
                    int height = barrageBubbleContainer.getMeasuredHeight();
                    // The bubble is centred over the button: left = button left + button width/2 −
                    // bubble width/2, with each half truncated. For example, 300 + 30 − 100 = 230
                    // for a 60 px button and a 200 px bubble.
                    mlp.leftMargin = addBarrageButton.getLeft()
                            + (addBarrageButton.getWidth() / 2 - width / 2);
                    // The bubble sits above the bottom of the button's parent: parent height −
                    // bubble height − 10 dp. For example, 150 − 80 = 70 px, minus 10 dp in pixels.
                    mlp.topMargin = ((View) addBarrageButton.getParent()).getMeasuredHeight()
                            - height
                            - ScreenUtil.dip2px(context, 10f);
                    barrageBubbleContainer.setLayoutParams(mlp);
                }
            });

            // Tapping the bubble text dismisses it via the closable check below.
            barrageBubbleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideBarrageBubble();
                }
            });
        }
    }

    @WithTryCatchRuntime
    final void hideBarrageBubble() {
        // Does nothing unless the bubble is visible and its positioning runnable has already run.
        if (barrageBubbleContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        if (!bubbleClosable) {
            return;
        }

        barrageBubbleText.setText("");

        barrageBubbleContainer.setVisibility(View.GONE);
        // Dropping the bubble data makes shouldShowBarrageBubble return false until new bubble
        // data is assigned.
        controlData.barrageBubble = null;
    }

    private boolean isSeekBarVisible(PlayerSeekBar seekBar) {
        // Null-safe. isShown also requires every ancestor to be visible and the view to be
        // attached, which the view's own visibility flag alone does not guarantee.
        return seekBar != null && seekBar.getVisibility() == View.VISIBLE && seekBar.isShown();
    }
}
