/*
 * Builds and drives the overlay on a feed video player, with a small-screen state and a fullscreen
 * state. The constructor that takes the player inflates an outside layer (bottom progress bar, its
 * close button and a replay button) and a control panel, and the panel's visibility listener shows
 * one layer while hiding the other. Player ticks feed the bottom progress bar and the
 * long-duration flag, which showOutSideLayout weighs together with the fullscreen flag set by
 * setPlayerState. A definition panel slides up for quality selection, and user actions reach the
 * outside through the callback, which the visibility and play-pause listeners use without a null
 * check, so it has to be set before the panel is used.
 */
package com.cyvenor.ui.player.detail.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.AnimationUtil.AbstractTaskRunnable;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.immersive.ImmersivePlayerManager;
import com.cyvenor.ui.channel.immersive.helper.ImmersiveHelper;
import com.cyvenor.ui.channel.immersive.view.DefinitionView;

import java.util.List;

/**
 * 视频流播放控制层，包含小屏态与全屏态
 */
public class PlayerFeedController extends FrameLayout {

    private static final String TAG = "ImmersiveMediaController";

    /**
     * Stays -1 until setDefinitionData runs; it is handed to each new DefinitionView as the
     * current selection.
     */
    private int definition = -1;
    private List<PlayerSourceRouterEntity> sources;
    /**
     * fullscreen changes only in setPlayerState; hasLongDuration is recomputed on every tick and
     * is true once the duration passes 10 whole seconds.
     */
    private boolean fullscreen, hasLongDuration;

    /**
     * Set when the user closes the bottom bar, and nothing here clears it again, so the bar stays
     * hidden in fullscreen from then on. In small-screen mode showOutSideLayout still forces the
     * bar visible.
     */
    boolean bottomProgressDismissed;
    ProgressBar bottomProgress;
    private DefinitionView definitionPanel;
    private PlayerFeedControlPanel controlPanel;
    ImmersiveHelper immersiveHelper;
    ImgoPlayer player;
    PlayerFeedCallback callback;

    private TextView definitionButton, titleView;
    private ImageView muteView, fullscreenView, backView, replayView;
    private View outsideLayout;
    private RelativeLayout fullscreenTopIcons;
    private Context context;

    /**
     * This constructor and the attribute one do not call initView, so every view field stays null
     * when they are used.
     */
    public PlayerFeedController(@NonNull Context context) {
        super(context);
    }

    public PlayerFeedController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The context field is assigned before initView because initView inflates its layouts from
     * that field.
     */
    public PlayerFeedController(@NonNull Context context, ImgoPlayer player) {
        this(context);
        this.context = context;
        this.player = player;
        initView();

        immersiveHelper = ImmersiveHelper.getInstance(this.context);
    }

    public void showOutSideLayoutDelayed() {
        // Posting through muteView needs initView to have run. The layer reappears after 1001 ms.
        muteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOutSideLayout();
            }
        }, 1001);
    }


    /**
     * 初始化view
     */
    @WithTryCatchRuntime
    private void initView() {
        // Inflated without attaching and then added with explicit MATCH_PARENT, so the outside
        // layer fills this frame.
        outsideLayout = LayoutInflater.from(context).inflate(R.layout.immersive_item_media_controller_outside, this, false);
        addView(outsideLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(context).inflate(R.layout.vodfeed_item_media_controller, this, false);
        controlPanel = new PlayerFeedControlPanel(context, view);
        controlPanel.bindViews(null, R.id.vsb_seek_bar, R.id.tv_duration, R.id.tv_cur_pos, R.id.iv_play_pause);
        final ImageView playPauseView = controlPanel.getPlayPauseView();

        // 点击播放/暂停时切换图标
        controlPanel.setPlayPauseIconClickingListener(new PlayerFeedControlPanel.PlayPauseClickingListener() {
            @Override
            public void onPlayPauseClicking(boolean isPlaying) {
                // A click while playing pauses playback, so the play icon is shown. Otherwise the
                // pause icon is shown.
                if (isPlaying) {
                    playPauseView.setImageResource(com.rallerel.player.R.drawable.icon_common_video_play);
                } else {
                    playPauseView.setImageResource(R.drawable.icon_common_video_pause);
                }
            }
        });

        // 控制层可见性切换
        controlPanel.setOnVisibilityChangedListener(new PlayerFeedControlPanel.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isShowing, int duration) {
                // Only one layer is visible at a time: showing the controls hides the outside
                // layer, and hiding them brings it back with its progress rules reapplied.
                callback.onControlVisibilityChanged(isShowing);
                if (isShowing) {
                    hideOutsideLayout();
                } else {
                    showOutSideLayout();
                }
            }

            @Override
            public void onControlsTouched() {
                // Touching the controls while paused resumes playback and syncs the icon to the
                // pause state.
                if (!player.isPlaying()) {
                    player.start();
                    playPauseView.setImageResource(R.drawable.icon_common_video_pause);
                }
            }
        });

        controlPanel.setPlayPauseIconClickListener(new PlayerFeedControlPanel.PlayPauseListener() {
            @Override
            public void onPlayPauseChanged(boolean play) {
                // The callback receives the inverse of the panel's flag. The network toast appears
                // only when that flag is false and no network is available.
                callback.onPlayStateChanged(!play);
                if (!play && !NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.teltenix.R.string.network_unavailable);
                }
            }
        });

        muteView = view.findViewById(R.id.iv_voice_switch);
        fullscreenView = view.findViewById(R.id.iv_fullscreen);
        definitionButton = view.findViewById(R.id.tv_definition);
        definitionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefinitionView();
            }
        });
        fullscreenTopIcons = view.findViewById(R.id.rl_fullscreen_top_icons);
        backView = view.findViewById(R.id.iv_fullscreen_back);
        titleView = view.findViewById(R.id.tv_fullscreen_title);
        // The shared layout contains a settings icon that this controller always hides.
        view.findViewById(com.rallerel.player.R.id.iv_fullscreen_settings).setVisibility(View.GONE);

        bottomProgress = (ProgressBar) outsideLayout.findViewById(R.id.pb_bottom);
        ((ImageView) outsideLayout.findViewById(R.id.iv_landscape_float_close)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomProgressDismissed = true;
                bottomProgress.setVisibility(GONE);
            }
        });

        // 重播
        replayView = outsideLayout.findViewById(R.id.immersive_fullscreen_iv_replay);
        replayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay does nothing until a callback is set. After a replay the button is
                // hidden.
                if (null != callback) {
                    callback.onReplayClicked();
                    hideReplayView();
                }
            }
        });
    }

    public PlayerFeedControlPanel getControlPanel() {
        return controlPanel;
    }

    public ImageView getMuteView() {
        return muteView;
    }

    public ImageView getIvFullscreen() {
        return fullscreenView;
    }

    public ImageView getIvBack() {
        return backView;
    }

    public void setCurrentVideo(PlayerVideoBean data) {
        // A null bean leaves the previous title in place.
        if (null != data) {
            titleView.setText(data.title);
        }
    }

    @WithTryCatchRuntime
    public void showOutSideLayout() {
        outsideLayout.setVisibility(VISIBLE);

        // Fullscreen case: for example, on Wi-Fi, not dismissed, not blocked, a 30 s video and
        // playback not finished, the bar shows. On mobile data it shows only if the non-Wi-Fi
        // warning preference, which defaults to true, has been turned off.
        boolean showBottomProgress = (NetworkUtil.isWifi() || !PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true))
                && fullscreen && (!bottomProgressDismissed && !ImmersivePlayerManager.sResumeBlocked) && hasLongDuration
                && !player.isPlayComplete();
        // Small-screen case: the bar shows whenever playback is not complete, whatever the
        // network, dismissal or duration.
        if (!fullscreen && !showBottomProgress && !player.isPlayComplete()) {
            showBottomProgress = true;
        }
        bottomProgress.setVisibility(showBottomProgress ? VISIBLE : GONE);
    }

    public void hideOutsideLayout() {
        outsideLayout.setVisibility(GONE);
    }

    public void setCallback(PlayerFeedCallback callback) {
        this.callback = callback;
    }

    public void showReplayLayout() {
        // The end-of-video state puts the replay button on the outside layer, with the control
        // panel and the bottom bar hidden.
        player.hideControlPanel();
        outsideLayout.setVisibility(VISIBLE);
        bottomProgress.setVisibility(GONE);
        if (null != replayView) {
            replayView.setVisibility(VISIBLE);
        }
    }

    public void hideReplayView() {
        if (null != replayView) {
            replayView.setVisibility(GONE);
        }
    }

    /**
     * 显示清晰度选择面板
     */
    @WithTryCatchRuntime
    final void showDefinitionView() {
        if (player != null) {
            player.hideControlPanel();
        }

        // A new panel is built on each open from the definition and sources last passed to
        // setDefinitionData.
        definitionPanel = new DefinitionView(context, definition, sources);
        definitionPanel.setCallback(new DefinitionView.DefinitionListener() {
            @Override
            public void onPlaceholderClick() {
                dismissDefinitionView();
            }

            @Override
            public void onDefinitionSelected(int definition) {
                dismissDefinitionView();
                if (null != callback) {
                    callback.onDefinitionChanged(definition);
                }
            }
        });
        definitionPanel.populateDefinitions();
        ViewUtils.addFullView(this, definitionPanel);
        // Translates from one screen height below to 0, so the panel slides up from the bottom
        // edge.
        definitionPanel.startAnimation(AnimationUtil.createTranslateAnimation(0f, 0f, ScreenUtil.getScreenHeight(context), 0f, null));
    }

    final void dismissDefinitionView() {
        // Does nothing if the panel was never opened. Removal waits until the slide-down animation
        // ends, so the panel stays attached while it animates out.
        if (definitionPanel != null) {
            AbstractTaskRunnable hideTask = new AbstractTaskRunnable() {
                @Override
                public void onAnimationEnd() {
                    ViewUtils.removeView(PlayerFeedController.this, definitionPanel);
                }
            };
            definitionPanel.startAnimation(AnimationUtil.createTranslateAnimation(0f, 0f, 0f, ScreenUtil.getScreenHeight(context), hideTask));
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * 设置码率数据
     */
    @WithTryCatchRuntime
    public void setDefinitionData(int definition, List<PlayerSourceRouterEntity> videoSources) {
        // For example, definition 2 with sources whose definitions are 1, 2 and 3 labels the
        // button with the name of the entry for 2. If no entry matches, the label keeps its old
        // text. The loop reads sources directly, so a list has to be passed.
        this.definition = definition;
        this.sources = videoSources;
        if (definitionButton != null) {
            for (PlayerSourceRouterEntity e : this.sources) {
                if (e.definition == definition) {
                    definitionButton.setText(e.name);
                    break;
                }
            }
        }
    }

    /**
     * 设置全屏/非全屏状态，来控制部分UI
     */
    @WithTryCatchRuntime
    public void setPlayerState(boolean isFullscreen) {
        // Definition choice and the top icons exist only in fullscreen. Leaving fullscreen also
        // slides away any open definition panel.
        fullscreen = isFullscreen;
        fullscreenTopIcons.setVisibility(fullscreen ? VISIBLE : GONE);
        definitionButton.setVisibility(fullscreen ? VISIBLE : GONE);
        if (isFullscreen) {
            fullscreenView.setImageResource(R.drawable.icon_immersive_exit_fullscreen);
        } else {
            // 非全屏
            fullscreenView.setImageResource(R.drawable.icon_player_to_fullscreen_normal);
            //全屏点了定义视图又退出来了，清除掉
            dismissDefinitionView();
        }
        // 触发一次显隐
        hideOutsideLayout();
        // The outside layer is hidden and then shown again after 500 ms, so the bottom bar is
        // re-evaluated under the new fullscreen flag.
        muteView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showOutSideLayout();
            }
        }, 500);
        logState("setPlayerState >>> isFullscreen: " + isFullscreen);
    }

    /**
     * 播放器时间轴
     */
    @WithTryCatchRuntime
    public void onTick(int position, int duration) {
        if (bottomProgress != null) {
            // The bar uses the raw values, so it needs no unit conversion.
            bottomProgress.setMax(duration);
            bottomProgress.setProgress(position);
        }

        // Integer division truncates to whole seconds. For example, a duration of 10999 gives 10,
        // which is not over 10, so the video counts as short.
        position = position / 1000;
        duration = duration / 1000;
        boolean hasLong = duration > 10;
        hasLongDuration = hasLong;

        // 剩余4秒时收起控制层并显示外层布局
        if (duration - position == 4) {
            // The check fires only when the whole-second gap is exactly 4. For example, a duration
            // of 30500 and a position of 26999 give 30 - 26 = 4, and the controls then give way to
            // the outside layer.
            if (player != null) {
                player.hideControlPanel();
            }
            showOutSideLayout();
        }
    }

    /**
     * 全屏播放UI回调接口
     */
    public interface PlayerFeedCallback {
        /**
         * Called after the replay button is tapped, just before the button is hidden.
         */
        void onReplayClicked();

        /**
         * Receives the inverse of the play-pause panel's flag.
         */
        void onPlayStateChanged(boolean isPlaying);

        /**
         * Receives the value picked in the definition panel, after the panel starts sliding away.
         */
        void onDefinitionChanged(int definition);

        /**
         * Mirrors the control panel's visibility on every show or hide.
         */
        void onControlVisibilityChanged(boolean showing);
    }

    private void logState(String msg) {
        // Info log under TAG with a suffix, used to trace fullscreen switches.
        MLog.i("190", TAG + "-zhangsan", msg);
    }
}
