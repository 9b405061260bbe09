/*
 * A player view for local videos, built on BasePlayerView and driven by LocalPlayerPresenter. Of
 * its layout factories only the video one builds anything, with gesture, double tap, hotspot and
 * lock enabled, and automatic full screen is switched off. initBottomLayout inflates a hidden
 * play-next notice whose buttons call back into the presenter, and initLayers wires the control
 * panel's next button the same way. Control callbacks such as play/pause, next, definition and
 * screen mode go to the presenter after null checks. Orientation and full-screen changes notify
 * AdManager and reposition bottomLayout2.
 */
package com.cyvenor.ui.player.local.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.imgo.BaseApplication;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.Logger;
import com.rallerel.player.base.mvp.BasePlayerView;
import com.rallerel.player.layout.BottomLayout;
import com.rallerel.player.layout.HotspotLayout;
import com.rallerel.player.layout.OutSideLayout;
import com.rallerel.player.layout.RotationLayout;
import com.rallerel.player.layout.VideoLayout;
import com.rallerel.player.layout.callback.PlayerControlCallback;
import com.rallerel.player.layout.builder.video.VideoLayoutBuilder;
import com.rallerel.player.widget.ImgoPlayer;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.platform.manager.AdManager;

/**
 * 本地视频的播放器View
 */
public class LocalPlayerView extends BasePlayerView<LocalPlayerPresenter> implements PlayerControlCallback {
    /**
     * Stays null when the control panel has no ivPlayNext view; setNextButtonEnabled then does
     * nothing.
     */
    private ImageView nextButton;
    private View notifyNextLayout;
    /**
     * Assigned only in onLandscapeSwitched, so the portrait and full-screen layout code relies on
     * a landscape switch having happened first.
     */
    private RelativeLayout bottomLayout2;
    private TextView notifyTitle, playDirectView;
    private ImageView closeButton;

    public LocalPlayerView(Context context) {
        super(context);
    }

    public LocalPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This and the next three factory methods return null, so they supply no rotation, outside,
     * bottom or hotspot layout.
     */
    @Override
    protected RotationLayout applyRotation() {
        return null;
    }

    @Override
    protected OutSideLayout createOutSideLayout() {
        return null;
    }

    @Override
    protected BottomLayout createBottomLayout() {
        return null;
    }

    @Override
    protected HotspotLayout createHotspotLayout() {
        return null;
    }

    @Override
    protected VideoLayout createVideoLayout() {
        return new VideoLayoutBuilder(getContext(), videoPlayer, this)
                .setEnableGesture(true)
                .setEnableDoubleTap(true)
                .setEnableHotspot(true)
                .setEnableLock(true)
                .build();
    }

    @Override
    protected void enableAutoFullScreen() {
        // The hook turns automatic full screen off by calling disable().
        disable();
    }

    @Override
    protected void configurePlayer(ImgoPlayer videoPlayer) {
        super.configurePlayer(videoPlayer);
        // Turns on double-click handling and progress-slide gestures on top of the base
        // configuration.
        setDoubleClickEnable(true);
        videoPlayer.setProgressSlideGesture(true);
    }

    @Override
    protected int getLayoutResId() {
        return 2;
    }

    @Override
    protected void initBottomLayout() {
        super.initBottomLayout();
        // Inflated with no parent and kept INVISIBLE until showNotify sets a title and reveals it.
        notifyNextLayout = View.inflate(getContext(), R.layout.layout_player_notify_next_inner_list, null);
        notifyNextLayout.setVisibility(INVISIBLE);
        notifyTitle = (TextView) notifyNextLayout.findViewById(R.id.tvNotifyNextTitle);
        playDirectView = (TextView) notifyNextLayout.findViewById(R.id.tvPlayDirect);
        playDirectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击直接播放
                getPresenter().playDirect(false);
            }
        });
        closeButton = (ImageView) notifyNextLayout.findViewById(R.id.ivNotifyCloser);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击关闭提示
                setUserHide(true);
                init();
            }
        });
        // Runs after the notice is built; it looks up the next button in the normal control panel.
        initLayers();
    }

    /**
     * Removes the play-next notice through removeViewFromInstance; the close button calls this.
     */
    public void init() {
        this.removeViewFromInstance(notifyNextLayout);
    }


    /**
     * Works only after initBottomLayout, because notifyTitle and notifyNextLayout are null before
     * then.
     */
    public void showNotify(String title) {
        notifyTitle.setText(title);
        notifyNextLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void onPortraitSwitched() {
        super.onPortraitSwitched();
        AdManager.getInstance().notifyEvent(NoticeControlEvent.HARLFSCREEN);
        // Only pads and large screens move the bottom bar here: full width, 50dp tall, aligned to
        // the parent bottom, with no side margins.
        if (DensityUtil.isPad || DensityUtil.isLargeScreen(getActivity())) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx((Context) (getActivity()), 50.0F));
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout2.setLayoutParams(params);
            bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            //设置居中位置
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                bottomLayout2.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.icon_player_fullscreen_bottom_bg, null));
            }
            bottomLayout2.setClickable(true);
        }

    }

    @Override
    protected void onLandscapeSwitched() {
        super.onLandscapeSwitched();
        AdManager.getInstance().notifyEvent(NoticeControlEvent.FULLSCREEN);
        // Hides the rocket layer, then fetches bottomLayout2 from the normal control panel for the
        // later layout code.
        hideRocketLayer();
        bottomLayout2 = (RelativeLayout) getNormalControlPanel().getContentView().findViewById(R.id.rlBottomLayout);
    }

    private void initLayers() {
        nextButton = (ImageView) getNormalControlPanel().getContentView().findViewById(R.id.ivPlayNext);
        if (nextButton != null) {
            nextButton.setVisibility(VISIBLE);
            nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().playDirect(false);
                }
            });
        }
    }

    public void setNextButtonEnabled(boolean isEnable) {
        Logger.debug("BasePlayerView", "onCallBack --> isHasNextVideo : " + isEnable);
        if (nextButton == null) return;
        if (isEnable) {
            // ImageView.setAlpha(int) uses 0 to 255: 255 is opaque and 128 is about half
            // transparent. Nothing is done when initLayers found no next button.
            nextButton.setAlpha(255);
        } else {
            nextButton.setAlpha(128);
        }
    }

    @Override
    public int getDefinition() {
        // Returns 0 while no presenter is attached.
        return ContextUtils.isNull(presenter) ? 0 : presenter.getCurrentDefinition();
    }

    @Override
    public void togglePlayPause() {
        if (ContextUtils.isNull(presenter)) return;
        // The presenter is told about the click before the player is touched. The player is then
        // toggled only once it is prepared: if playing it pauses, otherwise prepareResume runs and
        // playback starts.
        presenter.onPlayPauseClick();
        if (ContextUtils.isNull(videoPlayer) || !videoPlayer.isPrepared()) return;
        if (videoPlayer.isPlaying()) {
            videoPlayer.pausePlayer();
        } else {
            prepareResume();
            videoPlayer.play();
        }
    }

    @Override
    public void playNext() {
        if (ContextUtils.isNotNull(presenter))
            presenter.onPlayNextClick();
    }

    @Override
    public void onDefinitionChanged(int definition) {
        if (ContextUtils.isNotNull(presenter)) {
            presenter.changeDefinition(definition);
            // The view's definition layout is re-applied after the presenter switches definition.
            DensityUtil.applyDefinitionLayout(this, BaseApplication.getContext());
        }
    }

    @Override
    public void onScreenModeChanged(int screenMode) {
        if (ContextUtils.isNotNull(presenter)) {
            presenter.changeScreenMode(screenMode);
            DensityUtil.applyScreenModeLayout(this, BaseApplication.getContext());
        }
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    protected void onFullscreenLayoutChanged(boolean isFullscreen) {
        super.onFullscreenLayoutChanged(isFullscreen);
        // The 50dp bar is offset by the navigation bar width. In full screen the offset goes on
        // the right, otherwise on the left. For example, a 48px nav bar gives margins 0/48 in full
        // screen and 48/0 otherwise.
        if (isFullscreen) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx((Context) (getActivity()), 50.0F));
            int navWidth = DensityUtil.getNavBarWidth(getActivity());
            params.leftMargin = 0;
            params.rightMargin = navWidth;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout2.setLayoutParams(params);
            bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            //设置居中位置
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                bottomLayout2.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.icon_player_fullscreen_bottom_bg, null));
            }
            bottomLayout2.setClickable(true);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx((Context) (getActivity()), 50.0F));
            int navWidth = DensityUtil.getNavBarWidth(getActivity());
            params.leftMargin = navWidth;
            params.rightMargin = 0;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout2.setLayoutParams(params);
            bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            //设置居中位置
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                bottomLayout2.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.icon_player_fullscreen_bottom_bg, null));
            }
            bottomLayout2.setClickable(true);
        }
        // On pads this runs after either branch and replaces those params. With a screen width of
        // 1200px, width becomes (int)(1200 × 1.5) = 1800. At 2x density, 20dp is 40px, so the left
        // margin is 1760 and the right margin is the nav bar width.
        if (DensityUtil.isPad) {
            int width = (int) (DensityUtil.getScreenWidth(getActivity()) * 1.5);
            int navbarWidth = DensityUtil.getNavBarWidth(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx((Context) (getActivity()), 50.0F));
            params.leftMargin = width - DensityUtil.dpToPx((Context) (getActivity()), 20.0F);
            params.rightMargin = navbarWidth;
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout2.setLayoutParams(params);
            bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            //设置居中位置
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                bottomLayout2.setBackground(getActivity().getResources().getDrawable(
                        R.drawable.icon_player_fullscreen_bottom_bg, null));
            }
            bottomLayout2.setClickable(true);
        }
    }
}
