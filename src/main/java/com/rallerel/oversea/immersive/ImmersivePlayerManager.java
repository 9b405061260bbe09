/*
 * Plays one shared ImmersiveVideoView inside whichever feed row is active and moves that same view
 * between the row and the activity's content view for fullscreen. startPlay chooses whether a row
 * may play. playInPortrait resets the previous row, stores the new index and container and adds a
 * loading frame, then play() takes a player from PlayerScheduler and adds it to the container
 * while it stays transparent. The fields currentIndex, playbackState, screenMode and isPaused are
 * shared by the lifecycle, network, fullscreen and callback paths; PlayerViewCallback and
 * PlayerUserListener reach them through the static accessors. The constructor registers a session
 * listener and starts a network observer, which destroy undoes.
 */
package com.rallerel.oversea.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.oversea.immersive.entity.ClipInfo;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.immersive.entity.VideoInfo;
import com.rallerel.oversea.immersive.view.ImmersiveVideoView;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.style.DialogStyler;
import display.ScreenUtils;
import app.network2.NetworkObserver;
import permissionfactory.PermissionManagerFactory;
import sessionapi.OnSessionChangedListener;
import app.statusbar.StatusBarHelper;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import java.util.ArrayList;

/**
 * 沉浸页播放控制实现
 */
public class ImmersivePlayerManager {

    /**
     * These constants share one numbering but serve three roles: PLAYING/PAUSED go in
     * playbackState, STATUS_ERROR/MODE_FULLSCREEN go in screenMode, and HIDE_PLAY/READY/REPLAY
     * choose the play-icon state passed to resetStatus and resetFrontImage.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PLAYING_MODE = 1; // 播放
    public static final int STATUS_PAUSED_MODE = 2; // 暂停
    public static final int STATUS_ERROR = 3; // 竖屏
    public static final int MODE_FULLSCREEN = 4; // 全屏
    public static final int STATUS_HIDE_PLAY = 5; // 不显示播放按钮
    public static final int STATUS_READY = 6; // 显示播放按钮
    public static final int STATUS_REPLAY = 7; // 播放完毕，显示重播
    public static boolean isPlaybackLocked = false; // 为 true 时播放结束后不自动续播
    public Activity activity; // 当前Activity上下文
    public final ArrayList<FeedListEntity.DataBean.RowBean> rows; // 数据
    public static boolean isReleasing;
    public ImmersiveVideoView videoView;
    public ViewGroup itemView;
    public FrameLayout itemContainer;
    /**
     * Index into rows of the row that owns the player, or -1 when none does; resetStatus saves it
     * to lastPlayedIndex before clearing it, and fullscreen auto-advance increments it directly.
     */
    public int currentIndex = -1;
    /**
     * Fallback for getCurrentPosition while currentIndex is -1, so the replay icon can restart the
     * row that was just reset.
     */
    public int lastPlayedIndex = 0;
    public int playbackState = STATUS_IDLE;
    /**
     * Starts in portrait (STATUS_ERROR) and is flipped to MODE_FULLSCREEN and back only by
     * PlayerViewCallback.rotateScreen.
     */
    public int screenMode = STATUS_ERROR;
    /**
     * True from onPause until onResume; checkPlayState and PlayerViewCallback.onStart read it to
     * keep a hidden page from playing.
     */
    public boolean isPaused;
    public PlayerCallback listener;
    public boolean needExtraInit = true;
    public NetworkObserver networkMonitor;
    public boolean enabled = true;
    /**
     * Last value passed to onResume; PlayerUserListener replays after login only while it is true.
     */
    public boolean fromBackground;
    /**
     * Wall-clock milliseconds of the latest startPlay call, recorded even when that call plays
     * nothing.
     */
    public static long lastPlayTime;
    public CommonLoadingFrame loadingFrame;
    public FeedListEntity.DataBean.Extra extra;
    /**
     * The first portrait startPlay plays without any network check; later calls go through the
     * wifi and mobile rules.
     */
    public boolean isFirstPlay = true;
    public static boolean isFirstLoad = false;

    public OnSessionChangedListener userListener = new PlayerUserListener(this);

    public ImmersiveVideoView.ViewCallback videoListener = new PlayerViewCallback(this);

    /**
     * The activity is resolved from the context, and listener registration happens here, so every
     * instance needs a matching destroy.
     */
    public ImmersivePlayerManager(Context context, ArrayList<FeedListEntity.DataBean.RowBean> rows) {
        this.activity = DeviceInfo.getActivity(context);
        this.rows = rows;
        SessionManager.getInstance().addListener(userListener);
        networkMonitor = new NetworkObserver(activity);
        networkMonitor.setListener(networkStatus -> onNetworkChange(networkStatus));
        networkMonitor.start();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNightMode() {
        return SkinManager.getInstance().isNightMode();
    }

    public String getBgImg() {
        if (extra != null) {
            return extra.bgImg;
        }
        return null;
    }

    public String getBgColor() {
        if (extra != null) {
            return extra.bgColor;
        }
        return null;
    }

    public String getTitle() {
        if (extra != null) {
            return extra.title;
        }
        return null;
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Dark status bar icons unless the list's theme, or else the app's skin, is night (theme 1).
     */
    public boolean isLightStatusBar() {
        // A theme of 0 falls back to the app skin; any other value except 1 gives dark icons, e.g.
        // theme 2 returns true.
        if (extra != null && extra.theme != 0) {
            return extra.theme != 1;
        }
        return !isNightMode();
    }

    /**
     * Stops the playing row and shows its play icon, before the list moves to another row.
     */
    @WithTryCatchRuntime
    public void stopPlay() {
        if (videoView != null) {
            videoView.pause();
        }
        resetStatus(STATUS_READY);
    }

    /**
     * After the page resumes, a player that was playing and stands paused plays again.
     */
    @WithTryCatchRuntime
    public void checkPlayState() {
        // playbackState is PLAYING here only if the player was playing when onPause recorded it,
        // so a player the user paused stays paused.
        if (videoView != null && !isPaused && playbackState == STATUS_PLAYING_MODE && !videoView.isPlaying()) {
            videoView.play();
        }
    }

    public void setListener(PlayerCallback listener) {
        this.listener = listener;
    }

    public void setExtraData(FeedListEntity.DataBean.Extra extra) {
        Log.d("[player_debug]", "ImmersivePlayerManager.setExtraData: extra=" + extra);
        this.extra = extra;
        this.needExtraInit = false;
    }

    public static PlayerCallback getListener(ImmersivePlayerManager manager) {
        return manager.listener;
    }

    public static boolean isFromBackground(ImmersivePlayerManager manager) {
        return manager.fromBackground;
    }

    public static ImmersiveVideoView getVideoView(ImmersivePlayerManager manager) {
        return manager.videoView;
    }

    public static void requestEnterFullscreen(ImmersivePlayerManager manager) {
        manager.enterFullscreen();
    }

    public static void requestExitFullscreen(ImmersivePlayerManager manager) {
        manager.exitFullscreen();
    }

    public static int getCurrentIndex(ImmersivePlayerManager manager) {
        return manager.currentIndex;
    }

    public static int incrementIndex(ImmersivePlayerManager manager) {
        return ++manager.currentIndex;
    }

    public static boolean isPaused(ImmersivePlayerManager manager) {
        return manager.isPaused;
    }

    public static boolean setEnabled(ImmersivePlayerManager manager, boolean enabled) {
        manager.enabled = enabled;
        return enabled;
    }

    public static void requestHideLoadingView(ImmersivePlayerManager manager) {
        manager.hideLoadingView();
    }

    public static ArrayList<FeedListEntity.DataBean.RowBean> getRows(ImmersivePlayerManager manager) {
        return manager.rows;
    }

    public static int getScreenMode(ImmersivePlayerManager manager) {
        return manager.screenMode;
    }

    public static int setScreenMode(ImmersivePlayerManager manager, int screenMode) {
        manager.screenMode = screenMode;
        return screenMode;
    }

    public static void requestResetFrontImage(ImmersivePlayerManager manager, int status) {
        manager.resetFrontImage(status);
    }

    @WithTryCatchRuntime
    public int getCurrentPosition() {
        // Returns a row index, not a time; after resetStatus cleared index 5, this still returns
        // 5.
        if (currentIndex == -1) {
            return lastPlayedIndex;
        }
        return currentIndex;
    }

    @WithTryCatchRuntime
    public void startPlay(VideoInfo info) {
        lastPlayTime = System.currentTimeMillis();
        // Portrait path: a new row gets the player only if the network rules allow it.
        if (screenMode == STATUS_ERROR) {
            // The row that already owns the player is ignored, so repeated reports for the visible
            // row don't restart it.
            if (currentIndex == info.index) {
                return;
            }
            if (isFirstPlay) {
                playInPortrait(info);
                isFirstPlay = false;
            } else {
                // On wifi every row plays. On mobile data with the warning pref on (default true),
                // only rows whose isAutoPlay is false play. With neither network available,
                // nothing plays.
                if (NetworkUtils.isWifiAvailable()) {
                    playInPortrait(info);
                    return;
                }
                if (!NetworkUtils.isWifiAvailable() && NetworkUtils.isMobileAvailable()) {
                    // 移动网络提醒开启时，只播放非自动播放的条目
                    if (PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)) {
                        if (!rows.get(info.index).isAutoPlay) {
                            playInPortrait(info);
                        }
                    } else {
                        playInPortrait(info);
                    }
                }
            }
        } else {
            // Fullscreen path: the player is not moved; only the row references are refreshed for
            // the later exit. With no item view, rotateScreen takes its exit branch and the replay
            // icon is requested.
            itemView = info.itemView;
            if (itemView == null) {
                videoListener.rotateScreen();
                resetStatus(STATUS_REPLAY);
            } else {
                itemContainer = (FrameLayout) itemView.findViewById(ImmersiveResource.Id.immersive_item_fl_container);
            }
        }
    }

    @WithTryCatchRuntime
    private void playInPortrait(VideoInfo info) {
        // Must run before currentIndex and itemContainer are replaced, so the old row's position
        // is saved and the view leaves the old container.
        resetStatus(STATUS_READY);
        currentIndex = info.index;
        itemView = info.itemView;
        // itemView must be non-null here; the container is looked up inside it.
        itemContainer = (FrameLayout) itemView.findViewById(ImmersiveResource.Id.immersive_item_fl_container);
        // The frame is added before play() adds the video view, and the view stays transparent
        // until onStart, so the frame shows through while loading.
        addLoadingView();
        play();
    }

    @WithTryCatchRuntime
    private void play() {
        if (itemView != null && itemContainer != null) {
            // get() may return null before any players exist; newPlayers then creates them with
            // the rows and this manager's view callback, and get() is tried again.
            videoView = PlayerScheduler.getInstance().get();
            if (videoView == null) {
                PlayerScheduler.getInstance().newPlayers(activity, rows, videoListener);
                videoView = PlayerScheduler.getInstance().get();
            }
            // An Android view may have only one parent, so addView would throw while the player is
            // still in a previous row or the content view.
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            itemContainer.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Stays invisible until PlayerViewCallback.onStart or onError sets alpha back to 1.
            videoView.setAlpha(0.0F);
            showLoadingView();
            videoView.startPlay(currentIndex);
        }
    }

    @WithTryCatchRuntime
    private void onNetworkChange(int networkStatus) {
        // Status 0 only pauses; status 2 also hides the controller and shows the error view; other
        // statuses change nothing.
        if (networkStatus == 0) {
            autoPause();
        } else if (networkStatus == 2) {
            autoPause();
            if (videoView != null) {
                videoView.hideController();
                videoView.showErrorView(false, null, true);
            }
        }
    }

    @WithTryCatchRuntime
    private void autoPause() {
        // With the non-wifi warning pref off, network changes never pause playback.
        if (!PrefsKeys.getBoolean("me_setting_play_warn_non_wifi", true)) {
            return;
        }
        if (videoView != null) {
            videoView.pause();
        }
        // PAUSED keeps onResume and checkPlayState from restarting the player after a network
        // change.
        playbackState = STATUS_PAUSED_MODE;
    }

    @WithTryCatchRuntime
    public void onPause() {
        // Set before the null check so that onStart pauses a player that begins while the page is
        // hidden.
        isPaused = true;
        if (videoView == null) {
            return;
        }
        // Records the state so onResume plays again only if the player was playing at this moment.
        if (videoView.isPlaying()) {
            playbackState = STATUS_PLAYING_MODE;
        } else {
            playbackState = STATUS_PAUSED_MODE;
        }
        if (videoView != null) {
            videoView.setBackground(true);
            videoView.pause();
            videoView.onPause(false);
        }
    }

    @WithTryCatchRuntime
    public void onResume(boolean fromBackground) {
        isPaused = false;
        // Fullscreen flags are applied again when returning to a fullscreen player.
        if (isFullscreen()) {
            ((DialogStyler) PermissionManagerFactory.create(activity, 3)).setFullscreen(activity, true);
        }
        if (videoView != null) {
            videoView.setBackground(false);
            if (playbackState == STATUS_PLAYING_MODE) {
                videoView.play();
            }
            videoView.onPause(true);
        }
        // Stored for PlayerUserListener's login replay check.
        this.fromBackground = fromBackground;
    }

    @WithTryCatchRuntime
    public void checkDataPoolSize() {
        // 剩余条目不多时加载更多
        if (rows.size() - 1 - currentIndex <= 8) {
            if (listener != null) {
                listener.loadMore();
            }
        }
    }

    @WithTryCatchRuntime
    public void resetStatus(int status) {
        // Saves the player's current position on the row it leaves and remembers that index as
        // lastPlayedIndex.
        if (currentIndex != -1) {
            if (videoView != null) {
                rows.get(currentIndex).pos = videoView.getCurrentPosition();
            }
            lastPlayedIndex = currentIndex;
        }
        currentIndex = -1;
        hideLoadingView();
        if (videoView != null) {
            // Called whenever a player exists, including when currentIndex was already -1.
            videoView.reportPlayCompletion();
            // Detached only in portrait; in fullscreen the view stays in the activity's content
            // view.
            if (screenMode == STATUS_ERROR && videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            // itemContainer still points at the row being left, because playInPortrait replaces it
            // only after this call.
            resetFrontImage(status);
        }
    }

    public void notifyPlayerHidden() {
        if (videoView != null) {
            videoView.resendPv();
        }
    }

    @WithTryCatchRuntime
    public void destroy() {
        // These static flags outlive the instance, so they are cleared here for the next manager.
        isReleasing = false;
        ImmersivePlayerManager.isPlaybackLocked = false;
        ImmersivePlayerManager.isFirstLoad = false;
        networkMonitor.stop();
        PlayerScheduler.getInstance().release();
        if (videoView != null) {
            videoView.release();
            videoView.onPlayStart();
            videoView = null;
        }
        SessionManager.getInstance().removeListener(userListener);
    }

    @WithTryCatchRuntime
    public ImmersiveVideoView detachVideoView() {
        if (videoView == null) {
            return null;
        }
        // Records the state before detaching so attachVideoView can restore play or pause; the
        // caller hosts the returned view elsewhere meanwhile.
        updateVideoState();
        if (videoView.getParent() != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        return videoView;
    }

    @WithTryCatchRuntime
    public void attachVideoView() {
        if (itemContainer != null && videoView != null) {
            // Height is 9/16 of the shorter screen side minus 30dp; at 1080px wide and density 3,
            // (1080-90)*9/16 = 556 by integer division.
            int width = Math.min(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity)) - ScreenUtil.dip2px(activity, 30.0F);
            itemContainer.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16);
            if (videoView != null) {
                if (playbackState == STATUS_PLAYING_MODE) {
                    videoView.play();
                } else {
                    videoView.pause();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void updateVideoState() {
        if (videoView != null && videoView.isPlaying()) {
            playbackState = STATUS_PLAYING_MODE;
        } else {
            playbackState = STATUS_PAUSED_MODE;
        }
    }

    @WithTryCatchRuntime
    private void enterFullscreen() {
        // Assumes videoView is non-null; the state is taken before the move so the same state is
        // restored after it.
        if (videoView.isPlaying()) {
            playbackState = STATUS_PLAYING_MODE;
        } else {
            playbackState = STATUS_PAUSED_MODE;
        }
        if (activity == null) {
            return;
        }
        if (listener != null) {
            listener.hideFloat();
        }
        // rotateScreen sets screenMode only after this returns,
        // so screenMode still reads portrait during this method.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (videoView.getParent() != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        ((DialogStyler) PermissionManagerFactory.create(activity, 3)).setFullscreen(activity, true);
        // The player is added full size to android.R.id.content, above the whole page.
        ViewGroup group = (ViewGroup) activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        group.addView(videoView, params);
        if (playbackState == STATUS_PLAYING_MODE) {
            videoView.play();
        } else {
            videoView.pause();
        }
    }

    @WithTryCatchRuntime
    private void exitFullscreen() {
        if (videoView.isPlaying()) {
            playbackState = STATUS_PLAYING_MODE;
        } else {
            playbackState = STATUS_PAUSED_MODE;
        }
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(videoView);
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
        // Height is 9/16 of the shorter side minus 40dp; at 1080px wide and density 3,
        // (1080-120)*9/16 = 540.
        int width = Math.min(ScreenUtil.getScreenWidth(activity), ScreenUtil.getScreenHeight(activity)) - ScreenUtil.dip2px(activity, 40.0F);
        itemContainer.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16);
        ((DialogStyler) PermissionManagerFactory.create(activity, 3)).setFullscreen(activity, false);
        ScreenUtils.updateSystemUi(activity);
        ((StatusBarHelper) PermissionManagerFactory.create(activity, 2)).setLightStatusBar(activity, isLightStatusBar());
        ((ImageView) itemView.findViewById(ImmersiveResource.Id.immersive_item_iv_play)).setVisibility(View.GONE);
        if (playbackState == STATUS_PLAYING_MODE) {
            videoView.play();
        } else {
            videoView.pause();
        }
    }

    @WithTryCatchRuntime
    public void setClipInfo(ClipInfo info) {
        if (videoView != null) {
            videoView.setClipInfo(info);
        }
    }

    @WithTryCatchRuntime
    public boolean isFullscreen() {
        return screenMode == MODE_FULLSCREEN;
    }

    @WithTryCatchRuntime
    public void onBackPressed() {
        // In portrait, back presses are not forwarded to the player.
        if (isFullscreen()) {
            videoView.onBackPressed();
        }
    }

    @WithTryCatchRuntime
    private void resetFrontImage(int status) {
        // Looks in itemContainer, so it must already be set; a container without the icon is
        // skipped.
        ImageView playImage = itemContainer.findViewById(ImmersiveResource.Id.immersive_item_iv_play);
        if (playImage != null) {
            switch (status) {
                case STATUS_HIDE_PLAY:
                    playImage.setVisibility(View.GONE);
                    playImage.setClickable(false);
                    break;
                case STATUS_READY:
                    playImage.setImageResource(ImmersiveResource.Drawable.icon_common_video_play);
                    playImage.setVisibility(View.VISIBLE);
                    playImage.setClickable(false);
                    break;
                case STATUS_REPLAY:
                    playImage.setImageResource(ImmersiveResource.Drawable.icon_common_video_replay);
                    playImage.setVisibility(View.VISIBLE);
                    playImage.setClickable(true);
                    // After resetStatus, getCurrentPosition returns lastPlayedIndex. Because
                    // currentIndex is -1, startPlay's same-row guard does not block the restart.
                    playImage.setOnClickListener(v -> {
                        int currentPosition = getCurrentPosition();
                        if (currentPosition >= 0 && itemView != null) {
                            startPlay(new VideoInfo(currentPosition, itemView));
                        }
                    });
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    private void addLoadingView() {
        // Drops the previous frame from its container so each manager holds only one; if
        // itemContainer is null, the new frame stays unattached.
        if (loadingFrame != null && loadingFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingFrame.getParent()).removeView(loadingFrame);
        }
        loadingFrame = new CommonLoadingFrame(activity);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (itemContainer == null) {
            return;
        }
        itemContainer.addView(loadingFrame, frameLayoutParams);
        loadingFrame.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void showLoadingView() {
        if (loadingFrame != null) {
            loadingFrame.setVisibility(View.VISIBLE);
        }
        ((ImageView) itemView.findViewById(ImmersiveResource.Id.immersive_item_iv_play)).setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void hideLoadingView() {
        if (loadingFrame != null) {
            loadingFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the hosting page. It hides floating UI before fullscreen, loads more rows
     * near the end, scrolls the list when playback advances, and receives play and source events
     * relayed from the video view.
     */
    public interface PlayerCallback {
        void hideFloat();

        void loadMore();

        void onGetSource(PlayAuthEntity source, int index, boolean isTry);

        void play(int index);

        void scrollToPos(int position);
    }

}
