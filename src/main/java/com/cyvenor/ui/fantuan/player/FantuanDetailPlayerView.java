/*
 * Wraps a video player in a touch-aware layout that turns raw touch events into single tap, double
 * tap, long press and horizontal swipe callbacks on a PlayerActionListener. The constructor builds
 * the player from a stored render preference. setEnableController attaches or removes a control
 * panel whose play/pause and seek events are reported as click events. dispatchTouchEvent records
 * gesture state in shared fields and posts delayed messages; DetailHandler later reads those
 * fields to decide whether a long press or single tap still applies. It can also add a like
 * animation and overlay covers that forward their button clicks to the same listener.
 */
package com.cyvenor.ui.fantuan.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.media.report.ReportParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.callback.PlayerEventHelper;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.detailplay.util.LikeAnimators;
import com.cyvenor.ui.player.layout.SimplePlayerControlPanel;

import java.util.Random;

public class FantuanDetailPlayerView extends RelativeLayout {
    private static final String TAG = FantuanDetailPlayerView.class.getSimpleName();

    /**
     * Passed to setBufferSize; the value is 20 * 1024 = 20480.
     */
    private static final int DEFAULT_BUFFER_SIZE = 20 * 1024;
    protected ImgoPlayer player; // 播放器
    public VisibilityListener visibilityListener;
    public PlayerActionListener clickListener;
    /**
     * Message codes for DetailHandler. The flags below are public and written both by
     * dispatchTouchEvent and by the handler, so they form one gesture state shared between the
     * two.
     */
    public static final int MSG_LONG_PRESS = 0x123;
    public static final int MSG_SINGLE_TAP = 0x124;
    private Handler handler;
    public boolean isLongPressed;
    public boolean isMoved;
    public long lastTapTime;
    public boolean isDoubleTapped;
    public boolean isSwipedRight;
    public boolean isSwipedLeft;
    private float downX;
    private float downY;
    private boolean controllerEnabled;
    private PlayerCoverView noWifiCover;
    private PlayerCoverView failedCover;
    /**
     * Candidate end angles for the like icon's rotation; one is picked at random per like.
     */
    private float[] swayAngles = new float[]{-30, -20, 0, 20, 30};
    /**
     * True while the seek bar is being dragged (between onStartTracking and onStopTracking), which
     * suppresses the play/pause click report.
     */
    boolean isInterrupted;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean itemPlaying;

    public FantuanDetailPlayerView(Context context) {
        this(context, null);
    }

    public FantuanDetailPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FantuanDetailPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public ImgoPlayer getVideoPlayer() {
        return player;
    }

    @WithTryCatchRuntime
    private void initVideoView(Context context) {
        handler = new DetailHandler(this);
        // -1 means no stored preference. Render type 1 selects hardware mode and render view type
        // 2, and 0 selects software mode and view type 1. For example, with no preference on API
        // 23, renderType becomes 1, so renderViewType = 2 and setPlayerHardwareMode(true).
        int renderType = PrefUtils.getInt("video_clips_render_type", -1);
        if (renderType == -1) {
            // no stored preference: hardware rendering from Lollipop on
            if (Build.VERSION.SDK_INT >= 21) {
                renderType = 1;
            } else {
                renderType = 0;
            }
        }
        int renderViewType = renderType == 0 ? 1 : 2;
        ImgoPlayer.PlayerConfig config = new ImgoPlayer.PlayerConfig();
        config.renderViewType = renderViewType;
        config.customized = true;
        player = new ImgoPlayer(getContext(), config);
        player.setPlayerHardwareMode(renderType == 1);
        player.setAccurateSeekEnable(true);
        player.setBufferSize(DEFAULT_BUFFER_SIZE);
        player.setReportParams(new ReportParams().setVideoType(ReportParams.VideoType.FANTUAN));
        // -1, -1 are MATCH_PARENT for both width and height, so the player fills this layout and
        // is centered.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        removeView(player);
        player.setBackgroundColor(getResources().getColor(R.color.color_181A20));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(player, layoutParams);
        if (controllerEnabled) {
            addController(context, player);
        }
    }

    @WithTryCatchRuntime
    private void addController(Context context, ImgoPlayer player) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the panel takes over this view and is handed to the player at
        // the end of this method.
        View controllerView = inflater.inflate(R.layout.layout_fantuan_detaill_player_controller, null);
        SimplePlayerControlPanel simplePlayerControlPanel = new SimplePlayerControlPanel(context, controllerView);
        simplePlayerControlPanel.initViews(null, R.id.fantuan_controller_seek_bar, R.id.fantuan_controller_tv_duration,
                R.id.fantuan_controller_tv_curr_pos, R.id.fantuan_controller_iv_play_pause);
        ImageView playPauseView = simplePlayerControlPanel.getPlayPauseView();
        // isPlaying true shows the play icon, keeps the panel on screen and uses code "20".
        // Otherwise it shows the suspended icon, re-enables auto-hide and uses "21".
        simplePlayerControlPanel.setPlayPauseIconClickingListener(new SimplePlayerControlPanel.PlayPauseClickingListener() {
            @Override
            public void onPlayPauseClicking(boolean isPlaying) {
                String ctrl;
                if (isPlaying) {
                    playPauseView.setImageResource(R.drawable.icon_fantuan_play);
                    simplePlayerControlPanel.setAutoDisappear(false);
                    ctrl = "20";
                } else {
                    ctrl = "21";
                    playPauseView.setImageResource(R.drawable.icon_fantuan_video_suspended);
                    simplePlayerControlPanel.setAutoDisappear(true);
                }
                // Only reported when the current page name matches this code and no seek-bar drag
                // is in progress.
                if (TextUtils.equals(GlobalConfig3.getInstance().currentPageName, "7243") && !isInterrupted) {
                    String exps = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid="
                            + GlobalConfig3.getInstance().fpid + "&ctrl=" + ctrl;
                    EventClickData eventClickData = new EventClickData("fantuan", "100", exps);
                    BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);
                }
            }
        });
        // Shown maps to onControllerShown. Hidden maps to onControllerVisibilityChanged with the
        // panel's current auto-hide setting.
        simplePlayerControlPanel.setOnVisibilityChangedListener(new SimplePlayerControlPanel.VisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible, int flag) {
                if (visibilityListener != null) {
                    if (isVisible) {
                        visibilityListener.onControllerShown();
                    } else {
                        visibilityListener.onControllerVisibilityChanged(simplePlayerControlPanel.isAutoHideEnabled());
                    }
                }
            }
        });
        if (this.player != null) {
            this.player.setOnProgressChangeListener(new PlayerEventHelper.PlayerEventListener() {
                @Override
                public void onStartTracking(boolean isPlaying) {
                    isInterrupted = true;
                }

                @Override
                public void onStopTracking(boolean onConfig) {
                    // End of a seek-bar drag reports code "22" on the same page check, then clears
                    // isInterrupted so play/pause reports resume.
                    if (TextUtils.equals(GlobalConfig3.getInstance().currentPageName, "7243")) {
                        String ctrl = "22";
                        String exps = "fpn=" + GlobalConfig3.getInstance().fpn + "&fpid="
                                + GlobalConfig3.getInstance().fpid + "&ctrl=" + ctrl;
                        EventClickData eventClickData = new EventClickData("fantuan", "100", exps);
                        BigDataReporter2.getInstance(AppContext.getContext()).sendClickEvent(eventClickData);
                    }
                    isInterrupted = false;
                }

                @Override
                public void onProgressChanged(boolean playWhenReady, int playbackState) {

                }
            });
        }
        player.setControlPanel(simplePlayerControlPanel);
    }

    public boolean isItemPlaying() {
        return itemPlaying;
    }

    public void setItemPlaying(boolean itemPlaying) {
        this.itemPlaying = itemPlaying;
    }

    public void mute() {
        if (player != null) {
            player.setVolume(0);
        }
    }

    public void unmute() {
        if (player != null) {
            player.setVolume(1);
        }
    }

    /**
     * Acts only on a change of state, so repeated calls with the same value neither add a second
     * panel nor remove one twice.
     */
    public void setEnableController(boolean enable) {
        if (enable && !controllerEnabled) {
            addController(getContext(), player);
        }

        if (!enable && controllerEnabled) {
            player.removeControlPanel();
        }

        controllerEnabled = enable;
    }


    public interface VisibilityListener {
        void onControllerShown();

        void onControllerVisibilityChanged(boolean autoDisapper);
    }

    public void setPlayerControllerVisListener(VisibilityListener visListener) {
        visibilityListener = visListener;
    }

    public void setPlayerClickEvent(PlayerActionListener listener) {
        this.clickListener = listener;
    }

    @WithTryCatchRuntime
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is still passed to super at the end, so children receive it whatever gesture
        // is detected here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each new press starts with all gesture flags cleared and records the down point
                // that later MOVE events are measured from.
                isDoubleTapped = false;
                isLongPressed = false;
                isMoved = false;
                isSwipedRight = false;
                isSwipedLeft = false;
                downX = ev.getX();
                downY = ev.getY();
                long now = System.currentTimeMillis();
                // a second tap within 200 ms of the previous one counts as a double tap
                if (lastTapTime != 0 && now - lastTapTime < 200 && clickListener != null
                        && !getVideoPlayer().isDoubleTapDisabled()) {
                    clickListener.onDoubleTap();
                    isDoubleTapped = true;
                }
                // Cancels the single tap still pending from the previous lift, so a double tap
                // never also produces a single tap.
                handler.removeMessages(MSG_SINGLE_TAP);
                // A long press fires 1000 ms after the down unless an up or a swipe removes the
                // message first.
                handler.sendEmptyMessageDelayed(MSG_LONG_PRESS, 1000);
                break;
            }
            case MotionEvent.ACTION_UP:
                // Stored for the double-tap check of the next press.
                lastTapTime = System.currentTimeMillis();
                isMoved = false;
                // Lifting before 1000 ms cancels the pending long press.
                handler.removeMessages(MSG_LONG_PRESS);
                // single tap is delayed so that a following double tap can cancel it
                if (!isLongPressed && !isDoubleTapped && !isSwipedRight && !isSwipedLeft) {
                    handler.sendEmptyMessageDelayed(MSG_SINGLE_TAP, 200);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaX = Math.abs(ev.getX() - downX);
                float deltaY = Math.abs(ev.getY() - downY);
                // Movement past the system touch slop on either axis marks the press as moved,
                // which stops a pending long press from firing.
                if (deltaX > ViewConfiguration.getTouchSlop() || deltaY > ViewConfiguration.getTouchSlop()) {
                    isMoved = true;
                }
                // mostly horizontal moves of more than 100 px are reported once as swipes
                if (!isSwipedRight && Math.abs(ev.getY() - downY) < 30 && ev.getX() - downX > 100
                        && deltaX > deltaY && clickListener != null) {
                    clickListener.onSwipeRight();
                    handler.removeMessages(MSG_LONG_PRESS);
                    handler.removeMessages(MSG_SINGLE_TAP);
                    isSwipedRight = true;
                }
                // This is the mirror of the right swipe, needing more than 100 px of travel to the
                // left.
                if (!isSwipedLeft && Math.abs(ev.getY() - downY) < 30 && ev.getX() - downX < -100
                        && deltaX > deltaY && clickListener != null) {
                    clickListener.onSwipeLeft();
                    handler.removeMessages(MSG_LONG_PRESS);
                    handler.removeMessages(MSG_SINGLE_TAP);
                    isSwipedLeft = true;
                }
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface PlayerActionListener {
        void onSingleTap();

        void onDoubleTap();

        void onLongPress();

        void onSwipeLeft();

        void onSwipeRight();

        void onContinuePlay();

        void onCancelPlay();

        void onRetryPlay();
    }

    /**
     * Posted messages are routed through handleMessageSticky to processMessage, with the view cast
     * back from the stored object.
     */
    private static final class DetailHandler extends WeakHandler {
        public DetailHandler(FantuanDetailPlayerView playerView) {
            super(playerView);
        }

        @Override
        protected void handleMessageSticky(@NonNull Object object, @NonNull Message msg) {
            processMessage((FantuanDetailPlayerView) object, msg);
        }

        protected void processMessage(@NonNull FantuanDetailPlayerView playerView, @NonNull Message msg) {
            switch (msg.what) {
                case MSG_LONG_PRESS:
                    // Ignored if the finger has moved past the touch slop. Otherwise it fires
                    // onLongPress and marks the press as long so the following ACTION_UP does not
                    // schedule a single tap.
                    if (playerView.clickListener != null && !playerView.isMoved) {
                        playerView.clickListener.onLongPress();
                        playerView.lastTapTime = 0;
                        playerView.isLongPressed = true;
                    }
                    return;
                case MSG_SINGLE_TAP:
                    // isMoved is cleared on ACTION_UP, so here it is true only if a newer press
                    // has already started moving. Clearing lastTapTime keeps a later down from
                    // being paired with this completed tap.
                    if (playerView.clickListener != null && !playerView.isMoved) {
                        playerView.clickListener.onSingleTap();
                        playerView.lastTapTime = 0;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void showLikeAnimation(MotionEvent event) {
        ImageView imageView = new ImageView(getContext());
        // Uses a 300x300 icon. The left margin x-150 centers it horizontally on the touch, and the
        // top margin y-300 puts its bottom edge at the touch. For example, a touch at (500,800)
        // places it at left 350, top 500.
        LayoutParams layoutParams = new LayoutParams(300, 300);
        layoutParams.leftMargin = (int) event.getX() - 150;
        layoutParams.topMargin = (int) event.getY() - 300;
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_fantuan_liked));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        AnimatorSet animatorSet = new AnimatorSet();
        // All animators are added with with(), so they belong to one set started together; the
        // view is removed when the set ends so that each like leaves no extra view behind.
        animatorSet.play(LikeAnimators.property(imageView, "scaleX", 2, 0.9f, 100, 0))
                .with(LikeAnimators.property(imageView, "scaleY", 2, 0.9f, 100, 0))
                .with(LikeAnimators.rotation(imageView, 0, 0, swayAngles[new Random().nextInt(swayAngles.length)]))
                .with(LikeAnimators.alpha(imageView, 0, 1, 100, 0))
                .with(LikeAnimators.property(imageView, "scaleX", 0.9f, 1, 50, 150))
                .with(LikeAnimators.property(imageView, "scaleY", 0.9f, 1, 50, 150))
                .with(LikeAnimators.translateY(imageView, 0, -600, 800, 400))
                .with(LikeAnimators.alpha(imageView, 1, 0, 300, 400))
                .with(LikeAnimators.property(imageView, "scaleX", 1, 3, 700, 400))
                .with(LikeAnimators.property(imageView, "scaleY", 1, 3, 700, 400));
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView);
            }
        });
    }

    public void cancelLongPress() {
        // Drops only the pending long-press message; any scheduled single tap is unaffected.
        handler.removeMessages(MSG_LONG_PRESS);
    }

    public void showNoWifiCover() {
        // The cover is created once and reused on later calls.
        if (noWifiCover == null) {
            noWifiCover = new PlayerCoverView(getContext());
        }

        if (noWifiCover != null) {
            noWifiCover.showCover(2);
            // Both sizes are MATCH_PARENT, and gravity 17 is Gravity.CENTER.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
            ViewGroup group = (ViewGroup) noWifiCover.getParent();
            // A view can have only one parent, so it is detached before being added again.
            if (group != null) {
                group.removeView(noWifiCover);
            }

            // Listeners are set again on every show. Both buttons hide the cover first and then
            // notify the listener, if one is set.
            noWifiCover.getCoverNoWifiHolder().txtContinuePlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoWifiCover();
                    if (clickListener != null) {
                        clickListener.onContinuePlay();
                    }
                }
            });
            noWifiCover.getCoverNoWifiHolder().txtCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideNoWifiCover();
                    if (clickListener != null) {
                        clickListener.onCancelPlay();
                    }
                }
            });
            // Clears both covers so that only one is attached at a time.
            hideAllCovers();
            addView(noWifiCover, layoutParams);
        }
    }

    public void hideNoWifiCover() {
        if (noWifiCover != null) {
            removeView(noWifiCover);
        }
    }

    public void showFailedCover() {
        if (failedCover == null) {
            failedCover = new PlayerCoverView(getContext());
        }
        if (failedCover != null) {
            // Uses the same reuse, detach and single-cover rules as showNoWifiCover, but with
            // cover mode 1.
            failedCover.showCover(1);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
            ViewGroup group = (ViewGroup) failedCover.getParent();
            if (group != null) {
                group.removeView(failedCover);
            }

            hideAllCovers();
            addView(failedCover, layoutParams);
            failedCover.getCoverFailedHolder().llPlayRetry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click does nothing and the cover stays visible.
                    if (clickListener != null) {
                        hideFailedCover();
                        clickListener.onRetryPlay();
                    }
                }
            });
        }
    }

    public void hideFailedCover() {
        if (failedCover != null) {
            removeView(failedCover);
        }
    }

    /**
     * Each hide method does nothing for a cover that was never created.
     */
    public void hideAllCovers() {
        hideNoWifiCover();
        hideFailedCover();
    }

}
