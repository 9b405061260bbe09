/*
 * Builds a short-video player view: construction creates an ImgoPlayer, gives it a control panel,
 * and then adds a back/volume overlay, a thin bottom progress bar and a cover container above it.
 * Each cover method creates one VideoClipsCoverView on first use, shows it in a numbered mode,
 * maps that cover's action ids to the shared coverClickListener, and makes it the only child of
 * coverContainer. Control-panel visibility changes set the visibility of the volume icon, the back
 * button, the title and the bottom bar, using the mute and controlsVisible flags. A Handler loop
 * refreshes the bottom bar every 100 ms while it is enabled, and touch dispatch decides whether
 * the parent may take over a drag.
 */
package com.cyvenor.ui.videoclips.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.media.report.ReportParams;
import com.rallerel.player.layout.ViewContainer;
import com.rallerel.player.layout.component.coordinator.ComponentCoordinator;
import com.rallerel.player.utils.PlayerUtils;
import com.rallerel.player.vod.widget.VodSeekBar;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.net.entity.VideoClipsEntity;
import com.cyvenor.ui.videoclips.utils.FullScreenManager;

/**
 * 短视频播放器
 */
public class VideoClipsPlayerView extends ViewContainer implements View.OnClickListener {
    private final static String TAG = "VideoClipsPlayerView";
    /**
     * Passed to ImgoPlayer on API 23 and above. Older versions pass 1 and turn hardware mode off.
     */
    private static final int HARDWARE_PLAYER_TYPE = 2;//默认硬解播放
    /**
     * Has the same value as the literal 0 that progressHandler and setProgressUpdating use for the
     * refresh message.
     */
    public static final int MSG_UPDATE_PROGRESS = 0;
    /**
     * Its range is 0 to 10000, set in initProgressBar, so 2500 means one quarter played.
     */
    private ProgressBar progressBar;//底部进度条
    protected ImgoPlayer player;
    private VideoClipsPlayerView.PlayerEventListener eventListener;
    private VideoClipsPlayerControlPanel controlPanel;//控制面板
    public ComponentCoordinator layoutHelper;
    public ViewGroup coverContainer;//封面遮罩容器
    private BackAndVolumeViewHolder backViewHolder;//返回键视图
    private ControlViewHolder controlViewHolder;//控制面板视图
    private VideoClipsCoverView recommendCoverView;//推荐型封面
    private VideoClipsCoverView replayCoverView;//点播型封面
    private VideoClipsCoverView loadingCoverView;//加载型封面
    private VideoClipsCoverView endCoverView;//结束型封面
    private VideoClipsCoverView finishCoverView;//终点型封面
    /**
     * When true, the volume icon stays visible even while the controls are hidden (see the
     * visibility listener in bindControlPanelEvents).
     */
    public boolean mute;//音量是否静音
    private AudioManager audioManager = null;
    /**
     * Only showEndCover sets this to true. clearCoverContainer and the recommend, replay and
     * loading covers set it to false, and showFinishCover leaves it as it was.
     */
    public boolean coverShowing;//是否显示遮罩layer
    /**
     * Written only by the control-panel visibility listener. setMute, the volume click handler and
     * setIsInDetail read it.
     */
    public boolean controlsVisible;//控制面板是否可见
    /**
     * Holds the STREAM_MUSIC volume taken when the player was muted, and is handed back to
     * player.setVolume when it is unmuted. It is first filled in initBackAndVolumeView.
     */
    private int savedVolume = 0;
    /**
     * Each cover handler and the visibility listener check this for null before calling it, so
     * leaving it unset only drops the events.
     */
    public VideoClipsPlayerView.PlayerActionListener coverClickListener;//遮罩点击事件
    /**
     * Raw pointer position from the last ACTION_DOWN or ACTION_MOVE, used to find the drag
     * direction of the next move.
     */
    int lastRawX = -1;
    int lastRawY = -1;

    /**
     * 更新播放进度
     */
    private Handler progressHandler = new Handler() {
        // The no-argument Handler is tied to the Looper of the thread that builds this view, so
        // updateProgress runs on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each refresh posts the next one 100 ms later, so the loop keeps going until
            // setProgressUpdating(false, …) removes the pending message.
            switch (msg.what) {
                case 0:
                    updateProgress();
                    sendEmptyMessageDelayed(0, 100);
                    break;
            }
        }
    };

    /**
     * This listener receives clicks from the back, play/pause and fullscreen views through
     * onClick. The volume icon handles its own clicks.
     */
    public void setOnEventListener(VideoClipsPlayerView.PlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public VideoClipsPlayerView(Context context) {
        super(context);
        initPlayer();
    }

    public VideoClipsPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    public VideoClipsPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    /**
     * 获取播放器
     */
    public ImgoPlayer getVideoPlayer() {
        return player;
    }

    /**
     * 初始化video player
     */
    private void initPlayer() {
        // API 23 and above get player type 2 with hardware mode on. Lower versions get type 1 with
        // hardware mode off.
        if (Build.VERSION.SDK_INT >= 23) {
            player = new ImgoPlayer(getContext(), PlayerUtils.getPlayerOption(), HARDWARE_PLAYER_TYPE);
            player.setPlayerHardwareMode(true);
        } else {
            player = new ImgoPlayer(getContext(), PlayerUtils.getPlayerOption(), 1);
            player.setPlayerHardwareMode(false);
        }
        player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.SHORT));
        // AudioManager comes from the application context and is used only to read the
        // STREAM_MUSIC volume.
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        removeView(player);
        addView(player, layoutParams);
        layoutHelper = new ComponentCoordinator();


        // This needs player to be set already, because the panel is handed to it. The views added
        // after this stack in call order, so the cover container, added last, draws above the
        // back/volume view and the progress bar.
        initControlPanel();
        //添加返回控制视图
        initBackAndVolumeView();
        initProgressBar();
        initCoverContainer();
    }

    /**
     * Changes only the flag and the icon, never the audio. When muting, the icon's visibility is
     * left alone. When unmuting, the icon stays visible only while the controls are visible; for
     * example, with controlsVisible false it becomes GONE.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
        if (mute) {
            if (backViewHolder != null) {
                backViewHolder.ivVolyme.setImageResource(R.drawable.videoclips_voice_off);
            }
        } else {
            if (backViewHolder != null) {
                backViewHolder.ivVolyme.setImageResource(R.drawable.videoclips_voice_on);
                if (controlsVisible) {
                    backViewHolder.ivVolyme.setVisibility(VISIBLE);
                } else {
                    backViewHolder.ivVolyme.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 隐藏控制面板
     */
    public void dismissControlPanel() {
        if (controlPanel != null)
            controlPanel.hide();
    }

    /**
     * 初始化返回视图
     */
    public void initBackAndVolumeView() {
        // Inflated without a parent, so its size comes from the MATCH_PARENT params given to
        // addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_videoclips_detail_back, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backViewHolder = new BackAndVolumeViewHolder(view);
        backViewHolder.ivBack.setOnClickListener(this);
        // Example toggle: with a music volume of 7 and mute off, a click saves 7, sets the player
        // volume to 0 and shows the voice-off icon. The next click restores volume 7 and unmutes.
        backViewHolder.ivVolyme.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (mute) {
                    player.setVolume(savedVolume, false);
                    setMute(false);
                    if (!controlsVisible) {
                        backViewHolder.ivVolyme.setVisibility(GONE);
                    }
                } else {
                    savedVolume = currentVolume;
                    player.setVolume(0, false);
                    setMute(true);
                }
            }
        });
        // The starting mute state follows the system music volume: a volume of 0 starts muted, and
        // any higher volume starts unmuted.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (savedVolume == 0) {
            setMute(true);
        } else {
            setMute(false);
        }
        addView(view, layoutParams);
    }


    /**
     * 更新进度
     */
    public void updateProgress() {
        // The duration check avoids dividing by zero before the media is ready. The long cast
        // makes the multiplication 64-bit; for example, 10000 × 300000 ms would overflow an int.
        // With position 30000 and duration 120000, the progress is 10000 × 30000 / 120000 = 2500.
        if (player.getDuration() > 0) {
            long value = (long) progressBar.getMax() * player.getCurrentPosition() / player.getDuration();
            progressBar.setProgress((int) value);
        }
    }

    /**
     * 设置是否启动更新进度
     */
    public void setProgressUpdating(boolean enable, boolean single) {
        // When single is true, the bar is first reset to 0. Removing pending messages before
        // sending one keeps just one refresh loop running, even if this is called repeatedly.
        if (enable) {
            if (single) {
                progressBar.setProgress(0);
            }
            progressHandler.removeMessages(0);
            progressHandler.sendEmptyMessage(0);
        } else {
            progressHandler.removeMessages(0);
        }
    }

    private void initProgressBar() {
        // A horizontal bar 2 dp high with a maximum of 10000, pinned to the bottom edge and
        // spanning the full width.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_videoclips_bottom));
        progressBar.setMax(10000);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 2.0F));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(progressBar, layoutParams);
    }

    public void initCoverContainer() {
        // Each cover method puts its view into this container as the only child, after
        // removeAllViews.
        coverContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.videoclips_cover_contain, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(coverContainer, params);
    }

    public void setProgressBarVisiable(boolean visiable) {
        if (progressBar != null) {
            if (visiable) {
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示控制面板
     */
    public void showControlPanel() {
        if (controlPanel != null)
            controlPanel.show();
    }

    /**
     * Only resets the countdown, and only if the recommend cover is attached. The view stays in
     * the container, and isRecommendCoverShowing still returns true.
     */
    public void hideRecommendCover() {
        if (recommendCoverView != null && recommendCoverView.getParent() != null) {
            recommendCoverView.resetCountDown();
        }
    }

    /**
     * Has exactly the same effect as hideRecommendCover.
     */
    public void dismissRecommendCover() {
        if (recommendCoverView != null && recommendCoverView.getParent() != null) {
            recommendCoverView.resetCountDown();
        }
    }

    private void initControlPanel() {
        // The inflated panel is not added to this view here; the controller is handed to the
        // player instead. setViewIds gives it the same ids that ControlViewHolder binds. The
        // holder must be built before bindControlPanelEvents and setVideoTitleVisible, since both
        // return early when it is null.
        View panelContainer = View.inflate(getContext(), R.layout.layout_videoclips_player_controller, null);
        controlPanel = new VideoClipsPlayerControlPanel(getContext(), panelContainer);
        player.setControlPanel(controlPanel);
        controlPanel.setViewIds(R.id.tv_video_title, R.id.sbProgress, R.id.tvDurationNormal,
                R.id.tvCurrentPositionNormal, R.id.iv_play_or_pause, R.id.iv_player_fullscreen);

        controlViewHolder = new ControlViewHolder(panelContainer);
        bindControlPanelEvents();
        setVideoTitleVisible(true);
    }

    /**
     * The cover view fields stay set, so the next show call reuses the same view objects.
     */
    public void clearCoverContainer() {
        if (coverContainer != null) {
            coverShowing = false;
            coverContainer.removeAllViews();
        }
    }

    public ControlViewHolder getViewHolder() {
        return controlViewHolder;
    }

    /**
     * "Showing" here means only that the view has a parent. Its visibility and countdown state are
     * not checked.
     */
    public boolean isRecommendCoverShowing() {
        if (recommendCoverView != null && recommendCoverView.getParent() != null) {
            return true;
        }
        return false;
    }

    public BackAndVolumeViewHolder getBackViewHolder() {
        return backViewHolder;
    }

    /**
     * In detail mode the back button is shown and nothing else changes. Otherwise it is visible
     * only in fullscreen while the controls are visible, and GONE in every other case.
     */
    public void setIsInDetail(boolean inDetail) {
        if (inDetail) {
            if (backViewHolder != null) {
                backViewHolder.ivBack.setVisibility(VISIBLE);
            }
            return;
        }
        if (FullScreenManager.getInstance().isFullScreen()) {
            if (controlsVisible) {
                if (backViewHolder != null) {
                    backViewHolder.ivBack.setVisibility(VISIBLE);
                }
            } else {
                if (backViewHolder != null) {
                    backViewHolder.ivBack.setVisibility(GONE);
                }
            }
        } else {
            if (backViewHolder != null) {
                backViewHolder.ivBack.setVisibility(GONE);
            }
        }
    }

    /**
     * 推荐型
     */
    public void showRecommendCover(VideoClipsEntity mCurrentEntity, VideoClipsEntity mNextEntity, boolean enableHide) {
        // Created once and reused. Mode 3 is passed to showCover. Action ids 4–9, 12 and 13 each
        // map to one listener callback. Id 10 only restarts the countdown and does not notify the
        // listener. The end of the countdown reports onRecommendDismiss.
        if (recommendCoverView == null) {
            recommendCoverView = new VideoClipsCoverView(getContext());
        }
        if (recommendCoverView != null) {
            recommendCoverView.showCover(3, mCurrentEntity, mNextEntity, enableHide);
            recommendCoverView.setOnCoverClick(new VideoClipsCoverView.CoverClickListener() {
                @Override
                public void onCoverAction(int actionID) {
                    switch (actionID) {
                        case 4:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendPlay();
                            break;
                        case 5:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendNext();
                            break;
                        case 6:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendPrevious();
                            break;
                        case 7:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendMore();
                            break;
                        case 8:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendFollow();
                            break;
                        case 9:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendComment();
                            break;
                        case 12:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendLike();
                            break;
                        case 13:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendShare();
                            break;
                        case 10:
                            recommendCoverView.resetCountDown();
                            break;
                    }
                }

                @Override
                public void onCountDownFinished() {
                    if (coverClickListener != null)
                        coverClickListener.onRecommendDismiss();
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // A view can belong to only one parent, and addView throws if it already has one. So
            // the cover is detached first, and then the container is emptied so it holds just this
            // cover.
            ViewGroup parent = (ViewGroup) recommendCoverView.getParent();
            if (parent != null) {
                parent.removeView(recommendCoverView);
            }
            if (coverContainer != null) {
                coverShowing = false;
                coverContainer.removeAllViews();
                coverContainer.addView(recommendCoverView, params);
            }
        }
    }

    /**
     * 点播型
     */
    public void showReplayCover() {
        // Mode 2 with hiding disabled. Action 2 calls onCoverReplay and action 3 calls onReplay.
        // This cover has no countdown handling.
        if (replayCoverView == null) {
            replayCoverView = new VideoClipsCoverView(getContext());
        }
        if (replayCoverView != null) {
            replayCoverView.showCover(2, null, null, false);
            replayCoverView.setOnCoverClick(new VideoClipsCoverView.CoverClickListener() {
                @Override
                public void onCoverAction(int actionID) {
                    switch (actionID) {
                        case 2:
                            if (coverClickListener != null)
                                coverClickListener.onCoverReplay();
                            break;

                        case 3:
                            if (coverClickListener != null)
                                coverClickListener.onReplay();
                            break;
                    }
                }

                @Override
                public void onCountDownFinished() {
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewGroup parent = (ViewGroup) replayCoverView.getParent();
            if (parent != null) {
                parent.removeView(replayCoverView);
            }
            if (coverContainer != null) {
                coverShowing = false;
                coverContainer.removeAllViews();
                coverContainer.addView(replayCoverView, params);
            }
        }
    }

    /**
     * Mode 5. Action 4 reuses onRecommendPlay and action 11 calls onFinishAction. coverShowing is
     * not changed here.
     */
    public void showFinishCover(boolean enableHide) {
        if (finishCoverView == null) {
            finishCoverView = new VideoClipsCoverView(getContext());
        }
        if (finishCoverView != null) {
            finishCoverView.showCover(5, null, null, enableHide);
            finishCoverView.setOnCoverClick(new VideoClipsCoverView.CoverClickListener() {
                @Override
                public void onCoverAction(int actionID) {
                    switch (actionID) {
                        case 4:
                            if (coverClickListener != null)
                                coverClickListener.onRecommendPlay();
                            break;
                        case 11:
                            if (coverClickListener != null)
                                coverClickListener.onFinishAction();
                            break;

                    }
                }

                @Override
                public void onCountDownFinished() {

                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewGroup parent = (ViewGroup) finishCoverView.getParent();
            if (parent != null) {
                parent.removeView(finishCoverView);
            }
            if (coverContainer != null) {
                coverContainer.removeAllViews();
                coverContainer.addView(finishCoverView, params);
            }
        }
    }

    public void setOnCoverClick(VideoClipsPlayerView.PlayerActionListener onCoverClick) {
        this.coverClickListener = onCoverClick;
    }

    /**
     * 加载型
     */
    public void showLoadingCover(boolean enableHide) {
        if (loadingCoverView == null) {
            loadingCoverView = new VideoClipsCoverView(getContext());
        }
        if (loadingCoverView != null) {
            loadingCoverView.showCover(1, null, null, enableHide);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // The parent is read before the listener is set and is used below to detach the cover
            // before it is re-added.
            final ViewGroup parent = (ViewGroup) loadingCoverView.getParent();
            loadingCoverView.setOnCoverClick(new VideoClipsCoverView.CoverClickListener() {
                @Override
                public void onCoverAction(int actionID) {
                    switch (actionID) {
                        // Action 1 is the only id this cover forwards.
                        case 1:
                            if (coverClickListener != null)
                                coverClickListener.onLoadingCoverAction();
                            break;
                    }
                }

                @Override
                public void onCountDownFinished() {

                }
            });
            if (parent != null) {
                parent.removeView(loadingCoverView);
            }
            if (coverContainer != null) {
                coverShowing = false;
                coverContainer.removeAllViews();
                coverContainer.addView(loadingCoverView, params);
            }
        }
    }

    /**
     * Only asks the cover to hide its loading state. The view stays in coverContainer until
     * another cover or clearCoverContainer replaces it.
     */
    public void hideLoadingCover() {
        if (loadingCoverView != null) {
            loadingCoverView.hideLoading();
        }

    }

    /**
     * 结束型
     */
    public void showEndCover() {
        if (endCoverView == null) {
            endCoverView = new VideoClipsCoverView(getContext());
        }
        if (endCoverView != null) {
            // Mode 4 with hiding disabled. Action 0 calls onEndReplay and action 1 calls
            // onEndCoverAction.
            endCoverView.showCover(4, null, null, false);
            endCoverView.setOnCoverClick(new VideoClipsCoverView.CoverClickListener() {
                @Override
                public void onCoverAction(int actionID) {
                    switch (actionID) {
                        case 0:
                            if (coverClickListener != null)
                                coverClickListener.onEndReplay();
                            break;
                        case 1:
                            if (coverClickListener != null) {
                                coverClickListener.onEndCoverAction();
                            }
                            break;
                    }
                }

                @Override
                public void onCountDownFinished() {

                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            ViewGroup parent = (ViewGroup) endCoverView.getParent();
            if (parent != null) {
                parent.removeView(endCoverView);
            }
            if (coverContainer != null) {
                coverContainer.removeAllViews();
                coverContainer.addView(endCoverView, params);
                // Set only after the end cover is attached. If coverContainer is null, the flag
                // keeps its old value.
                coverShowing = true;
            }
        }
    }

    /**
     * 邦定事件
     */
    private void bindControlPanelEvents() {
        if (controlViewHolder == null) {
            Log.e(TAG, "bindViewEvent viewHolder is null");
            return;
        }
        controlViewHolder.imgPlayPause.setOnClickListener(this);
        controlViewHolder.imgFullScreen.setOnClickListener(this);
        // The listener is notified before controlsVisible is updated, so reading that field inside
        // onControlVisibilityChanged gives the previous state. When the controls are shown, the
        // bottom bar hides and the volume icon shows. When they are hidden, the bar returns and
        // the icon stays only if muted.
        controlPanel.setOnVisibilityChangedListener(new VideoClipsPlayerControlPanel.VisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int duration) {
                if (coverClickListener != null)
                    coverClickListener.onControlVisibilityChanged(visible);
                controlsVisible = visible;
                if (visible) {
                    if (backViewHolder != null) {
                        backViewHolder.ivVolyme.setVisibility(VISIBLE);
                    }
                    setProgressBarVisiable(false);
                    // In fullscreen, the back button and title follow the controls. Outside
                    // fullscreen, the title is always hidden here and the back button is left to
                    // setIsInDetail.
                    if (FullScreenManager.getInstance().isFullScreen()) {
                        backViewHolder.ivBack.setVisibility(VISIBLE);
                        controlViewHolder.txtVideoTitle.setVisibility(VISIBLE);
                    } else {
                        controlViewHolder.txtVideoTitle.setVisibility(GONE);
                    }
                } else {
                    if (backViewHolder != null) {
                        if (mute) {
                            backViewHolder.ivVolyme.setVisibility(VISIBLE);
                        } else {
                            backViewHolder.ivVolyme.setVisibility(GONE);
                        }
                    }
                    if (FullScreenManager.getInstance().isFullScreen()) {
                        backViewHolder.ivBack.setVisibility(GONE);
                        controlViewHolder.txtVideoTitle.setVisibility(GONE);
                    } else {
                        controlViewHolder.txtVideoTitle.setVisibility(GONE);
                    }
                    setProgressBarVisiable(true);
                }
            }
        });
    }

    /**
     * The listener tells these views apart by the View it is given: back, play/pause or
     * fullscreen.
     */
    @Override
    public void onClick(View v) {
        if (eventListener != null) {
            eventListener.onEvent(v);
        }
    }

    public void setVideoTitleVisible(boolean visible) {
        if (controlViewHolder == null) {
            Log.e(TAG, "showVideoTitleIfNeeded mViewHolder is null");
            return;
        }
        if (visible) {
            controlViewHolder.txtVideoTitle.setVisibility(VISIBLE);
        } else {
            controlViewHolder.txtVideoTitle.setVisibility(GONE);
        }
    }

    /**
     * Receives the clicked back, play/pause or fullscreen view unchanged.
     */
    public interface PlayerEventListener {
        void onEvent(View view);
    }

    /**
     * The cover callbacks are chosen by the action id each cover reports; for example, id 5 on the
     * recommend cover calls onRecommendNext.
     */
    public interface PlayerActionListener {

        void onControlVisibilityChanged(boolean visible);

        void onEndReplay();

        void onEndCoverAction();

        void onRecommendPlay();

        void onRecommendNext();

        void onRecommendPrevious();

        void onCoverReplay();

        void onReplay();

        void onLoadingCoverAction();

        void onRecommendShare();

        void onRecommendFollow();

        void onRecommendComment();

        void onRecommendLike();

        void onRecommendMore();

        void onRecommendDismiss();

        void onFinishAction();
    }

    /**
     * ButterKnife.bind fills both fields from the inflated back layout when the holder is built.
     * That layout must contain both ids.
     */
    public class BackAndVolumeViewHolder {
        @Bind(R.id.ivFullscreenBack)
        public ImageView ivBack;
        @Bind(R.id.iv_player_volume)
        public ImageView ivVolyme;

        public BackAndVolumeViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Bound from the inflated controller layout. bindControlPanelEvents and the visibility
     * listener use its title, play/pause and fullscreen views directly.
     */
    public class ControlViewHolder {
        @Bind(R.id.iv_play_or_pause)
        public ImageView imgPlayPause;
        @Bind(R.id.sbProgress)
        public VodSeekBar mSeekBar;
        @Bind(R.id.iv_player_fullscreen)
        public ImageView imgFullScreen;
        @Bind(R.id.tvDurationNormal)
        public TextView txtVideoDuration;
        @Bind(R.id.tvCurrentPositionNormal)
        public TextView txtCurrentPosition;
        @Bind(R.id.tv_video_title)
        public TextView txtVideoTitle;

        public ControlViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    // 横向滑动时禁止父容器拦截触摸事件，纵向滑动时交给父容器处理
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int rawX, rawY;
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture on touch-down so the parent cannot intercept before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int xdis = Math.abs(rawX - lastRawX);
                int ydis = Math.abs(rawY - lastRawY);
                // Each move is compared with the previous point, not the down point. A tie,
                // including no movement, keeps the parent blocked. For example, 10 px right and 4
                // px down keeps it blocked, while 3 px right and 12 px down lets the parent
                // intercept.
                if (xdis >= ydis) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        // Every event still goes through normal dispatch, so child views and the player receive it
        // whatever the parent decision was.
        return super.dispatchTouchEvent(event);
    }


}
