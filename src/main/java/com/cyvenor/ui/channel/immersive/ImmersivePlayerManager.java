/*
 * Drives playback for a vertically scrolling feed by moving one shared ImmersiveVideoView, taken
 * from PlayerScheduler, into the container of whichever item the user picks, with a loading frame
 * and a play or replay icon laid over it. startPlay and playInPortrait choose the item and call
 * play to bind the view, and resetStatus saves the current item's progress and detaches the view
 * again. The PlaybackCallback reacts to start, completion, rotation and errors: it advances
 * through mFeedList or asks the screen, through PlayerCallback, to scroll, load more or hide
 * floating views. Network, login and lifecycle events pause and resume playback through the shared
 * mPlayState, and destroy unregisters what the constructor registered.
 */
package com.cyvenor.ui.channel.immersive;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.redpacket.util.RedPacketUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.window.WindowHelper;
import com.rallerel.player.R;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.utils.DecodeUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.fullscreen.FullscreenSupport;
import com.cyvenor.support.theme.ThemeSupport;
import com.cyvenor.ui.channel.immersive.entity.ClipInfo;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;
import com.cyvenor.ui.channel.immersive.entity.VideoInfo;
import com.cyvenor.ui.channel.immersive.view.ImmersiveVideoView;

import java.util.ArrayList;

/**
 * Advancing on completion never moves past mFeedList.size() - 2, so auto-advance never reaches the
 * last entry.
 */
public class ImmersivePlayerManager {

    /**
     * 界面回调
     */
    public interface PlayerCallback {
        /**
         * 播放下一个视频
         */
        void scrollToPos(int pos);

        /**
         * Receives the index the video view asked to play, after PlayerScheduler.resetLast has
         * run.
         */
        void play(int pos);

        /**
         * Called by checkDataPoolSize when ten or fewer items remain after the current index.
         */
        void loadMore();

        /**
         * Called as fullscreen begins, before the view is moved into the activity content.
         */
        void hideFloat();

        /**
         * 获取到播放码流
         */
        void onGetSource(PlayerSourceEntity source, int index, boolean isTry);
    }

    /**
     * Package-visible so other classes can pass it to resetStatus or resetFrontImage to show the
     * play icon.
     */
    static final int STATE_SHOW_PLAY = 6;// 显示播放按钮
    /**
     * These constants share one int space: 0 to 2 are play states, 3 and 4 are screen modes, and 5
     * to 7 are icon states for resetFrontImage.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int SCREEN_PORTRAIT = 3;
    private static final int SCREEN_FULLSCREEN = 4;
    private static final int STATE_HIDE_PLAY = 5;// 隐藏播放按钮
    private static final int STATE_SHOW_REPLAY = 7;// 显示重播按钮
    /**
     * Set to the wall-clock time in milliseconds on every startPlay call, even when nothing ends
     * up playing.
     */
    public static long sLastPlayTime;
    /**
     * Only destroy writes this field here, and it sets it to false.
     */
    public static boolean sReleased;
    private Activity mActivity;
    /**
     * Stays true until the first portrait play, so the first tap plays whatever the network type
     * or the non-Wi-Fi warning setting.
     */
    private boolean mFirstPlay = true;
    /**
     * The last index saved by resetStatus; getCurrentPosition falls back to it while nothing is
     * playing.
     */
    private int mPrevIndex = 0;
    int mCurrentIndex = -1;// 当前播放的位置，重置状态时置为-1

    /**
     * onPause, updateVideoState and both fullscreen switches record here whether the view was
     * playing, so that onResume, attachVideoView and the switches can restore that state.
     */
    private int mPlayState = STATE_NONE;

    /**
     * Only rotateScreen in mVideoListener toggles this, and startPlay and onCompletion branch on
     * it.
     */
    int mScreenMode = SCREEN_PORTRAIT;

    PlayerCallback mCallback;

    /**
     * The caller shares this reference, so entries it appends are visible here; each entry's pos
     * holds that item's saved progress.
     */
    final ArrayList<FeedListEntity.DataBean.RowBean> mFeedList;

    /**
     * Row view of the current item; mVideoContainer is its immersive_item_fl_container child,
     * which hosts the player in portrait.
     */
    private ViewGroup mItemContainer;
    private FrameLayout mVideoContainer;

    /**
     * Stays true until setExtraData runs.
     */
    public boolean mExtraPending = true;
    private FeedListEntity.DataBean.Extra mExtra;
    /**
     * Re-read from DecodeUtil.isAutoPlaySupported on every playback start; enableAutoPlay forces
     * it to true in between.
     */
    boolean mCanAutoPlay = true;
    public NetworkObserver mNetworkMonitor;
    private UserManager.UserInfoListener mUserListener = new UserManager.UserInfoListener() {
        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            // After a resume flagged as from the background, a change to a logged-in user restarts
            // the current index. post defers the restart, so mVideoView is checked again because
            // destroy may have set it to null by then.
            if (mResumedFromBackground && userInfo != null && userInfo.isLogined()) {
                if (mVideoView != null) {
                    mVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mVideoView != null)
                                mVideoView.startPlay(mCurrentIndex);
                        }
                    });
                }
            }
        }
    };
    ImmersiveVideoView mVideoView;
    /**
     * onPause sets it and onResume clears it; onStart uses it to pause a player that starts while
     * the screen is hidden.
     */
    boolean mInBackground;
    private CommonLoadingFrame mLoadingFrame;
    /**
     * Only onResume writes this, so later login changes keep restarting playback until a resume
     * passes false.
     */
    boolean mResumedFromBackground;
    /**
     * PlayerScheduler receives this object in newPlayers, so every player it creates reports back
     * here.
     */
    private ImmersiveVideoView.PlaybackCallback mVideoListener = new ImmersiveVideoView.PlaybackCallback() {
        @Override
        @WithTryCatchRuntime
        public void onStart() {
            if (mInBackground) {
                mVideoView.pause();
            }
            mCanAutoPlay = DecodeUtil.isAutoPlaySupported();
            // play sets the alpha to 0 while loading; the start of playback makes the view visible
            // again.
            mVideoView.setAlpha(1);
            hideLoadingView();
            // The toast appears only when the warning setting is on (it defaults to true) and the
            // connection is mobile, available and not Wi-Fi.
            if (PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true) &&
                    NetworkUtil.isMobileNetwork() &&
                    NetworkUtil.isNetworkAvailable() &&
                    !NetworkUtil.isWifi()) {
                ToastUtils.show(com.teltenix.R.string.network_mobile_playing);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onCompletion() {
            // Auto-advance runs only on Wi-Fi or with the non-Wi-Fi warning turned off; otherwise
            // playback stops with the replay icon.
            if (NetworkUtil.isWifi() || !PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
                // A static switch, so setting it stops auto-advance in every manager.
                if (sAutoNextDisabled) {
                    resetStatus(STATE_SHOW_REPLAY);
                    return;
                }
                // size - 2 is treated as the last playable entry, so finishing it ends playback;
                // in fullscreen the view is first turned back to portrait through rotateScreen.
                if (mCurrentIndex == mFeedList.size() - 2) {
                    // 最后一个视频播放结束
                    // 小屏：暂停
                    // 全屏：退出全屏模式
                    if (mScreenMode == SCREEN_FULLSCREEN) {
                        mVideoView.setOrientation(rotateScreen());
                    }
                    resetStatus(STATE_SHOW_REPLAY);
                    return;
                }
                // In fullscreen the view sits in the activity content, so the manager starts the
                // next item itself instead of waiting for the list to scroll.
                if (mScreenMode == SCREEN_FULLSCREEN) {
                    resetFrontImage(STATE_SHOW_PLAY);
                    // 播放下一个视频
                    if (mCurrentIndex < mFeedList.size() - 2) {
                        // 跳过空条目和metaType为2的条目
                        while (++mCurrentIndex < mFeedList.size() - 1
                                && (mFeedList.get(mCurrentIndex) == null
                                || mFeedList.get(mCurrentIndex).metaType == 2)) {

                        }

                        // The empty loop above moves the index past null entries and entries with
                        // metaType 2. For example, with size 10 and index 3, where entry 4 is
                        // null, entry 5 has metaType 2 and entry 6 is normal, it stops at 6. If it
                        // reaches size - 1 instead, nothing is left to play.
                        if (mCurrentIndex < mFeedList.size() - 1) {
                            mVideoView.startPlay(mCurrentIndex);
                            // Scrolling keeps the list under the fullscreen view on the same item.
                            if (mCallback != null)
                                mCallback.scrollToPos(mCurrentIndex);
                        } else {
                            // 最后一个视频播放结束
                            // 小屏：暂停
                            // 全屏：退出全屏模式
                            rotateScreen();
                            // rotateScreen here is mVideoListener's own method, so mScreenMode
                            // flips back to portrait along with the view.
                            resetStatus(STATE_SHOW_REPLAY);
                        }
                    } else {
                        // 最后一个视频播放结束
                        // 小屏：暂停
                        // 全屏：退出全屏模式
                        rotateScreen();
                        resetStatus(STATE_SHOW_REPLAY);
                    }
                } else {
                    // In portrait the manager does not start the next item itself; it only asks
                    // the list to scroll to mCurrentIndex + 1.
                    if (mCurrentIndex < mFeedList.size() - 2) {
                        // 通知滚动到下一个
                        if (mCallback != null)
                            mCallback.scrollToPos(mCurrentIndex + 1);
                    } else {
                        // 最后一个视频播放结束
                        // 小屏：暂停
                        // 全屏：退出全屏模式
                        resetStatus(STATE_SHOW_REPLAY);
                    }
                }
            } else {
                resetStatus(STATE_SHOW_REPLAY);
            }
        }

        // Flips between the two screen modes and returns true when the result is fullscreen;
        // onCompletion passes that result to setOrientation.
        @Override
        @WithTryCatchRuntime
        public boolean rotateScreen() {
            if (mScreenMode == SCREEN_PORTRAIT) {
                enterFullscreen();
                mScreenMode = SCREEN_FULLSCREEN;
            } else {
                exitFullscreen();
                mScreenMode = SCREEN_PORTRAIT;
            }
            return isFullscreen();
        }

        @Override
        @WithTryCatchRuntime
        public void play(int index) {
            // Resets PlayerScheduler's last player before the screen is asked to play index.
            PlayerScheduler.getInstance().resetLast();
            if (mCallback != null)
                mCallback.play(index);
        }

        @Override
        @WithTryCatchRuntime
        public void onError() {
            // An error ends loading, so the spinner is hidden and the view, which play had made
            // transparent, becomes visible again.
            hideLoadingView();
            if (mVideoView != null)
                mVideoView.setAlpha(1);
        }

        @Override
        @WithTryCatchRuntime
        public void releaseFullscreen() {
            // Handled like the end of playback: progress is saved and the replay icon is shown.
            resetStatus(STATE_SHOW_REPLAY);
        }

        @Override
        @WithTryCatchRuntime
        public void onGetSource(PlayerSourceEntity source, int index, boolean isTry) {
            if (mCallback != null)
                mCallback.onGetSource(source, index, isTry);
        }
    };
    public static boolean sAutoNextDisabled = false;
    public static boolean sResumeBlocked = false;

    /**
     * Registers a user listener and a network observer; only destroy removes them, so every
     * manager needs a destroy call.
     */
    ImmersivePlayerManager(Context context, ArrayList<FeedListEntity.DataBean.RowBean> feedList) {
        this.mActivity = DeviceUtil.getActivity(context);
        this.mFeedList = feedList;
        UserManager.getInstance().addListener(mUserListener);
        mNetworkMonitor = new NetworkObserver(mActivity);
        mNetworkMonitor.setListener(new NetworkObserver.OnNetworkChangeListener() {
            @Override
            @WithTryCatchRuntime
            public void onChange(int networkType) {
                onNetworkChange(networkType);
            }
        });
        mNetworkMonitor.register();
    }

    /**
     * 根据播放记录计算当前播放的位置
     *
     * @return 当前应该播放哪个
     */
    @WithTryCatchRuntime
    public int getCurrentPosition() {
        // For example, after resetStatus stops index 5, mCurrentIndex is -1 and this returns 5.
        return mCurrentIndex == -1 ? mPrevIndex : mCurrentIndex;
    }

    /**
     * 点击播放一个视频
     *
     * @param info 播放信息
     */
    @WithTryCatchRuntime
    public void startPlay(VideoInfo info) {
        sLastPlayTime = System.currentTimeMillis();
        if (mScreenMode == SCREEN_PORTRAIT) {
            // A second tap on the item that is already playing is ignored.
            if (mCurrentIndex == info.position) {
                return;
            }

            if (mFirstPlay) {
                playInPortrait(info);
                mFirstPlay = false;
            } else if (NetworkUtil.isWifi()) {
                playInPortrait(info);
            } else if (!NetworkUtil.isWifi()
                    && NetworkUtil.isNetworkAvailable()) {
                if (PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
                    if (!mFeedList.get(info.position).isAutoPlay) {
                        playInPortrait(info);
                    }
                } else {
                    playInPortrait(info);
                }
            }
        } else {
            // In fullscreen the view stays full screen and only the target container changes, so
            // exitFullscreen returns the view to the new item.
            mItemContainer = info.container;
            if (mItemContainer == null) {
                // 没有条目容器时退出全屏
                mVideoListener.rotateScreen();
                resetStatus(STATE_SHOW_REPLAY);
            } else {
                mVideoContainer = mItemContainer.findViewById(R.id.immersive_item_fl_container);
            }
        }
    }

    /**
     * 在沉浸式页面准备播放数据并播放
     *
     * @param info 播放信息
     */
    @WithTryCatchRuntime
    private void playInPortrait(VideoInfo info) {
        // Stops and saves the old item before the new index is set, because resetStatus works on
        // the old mCurrentIndex.
        resetStatus(STATE_SHOW_PLAY);
        mCurrentIndex = info.position;
        mItemContainer = info.container;
        // info.container must not be null here.
        mVideoContainer = mItemContainer.findViewById(R.id.immersive_item_fl_container);
        // 添加loading
        addLoadingView();
        // 绑定视频播放器
        play();
    }

    /**
     * 绑定播放器并播放
     */
    @WithTryCatchRuntime
    private void play() {
        if (mItemContainer == null || mVideoContainer == null)
            return;
        // Takes a player from PlayerScheduler and creates its players for this feed the first time
        // none is available.
        mVideoView = PlayerScheduler.getInstance().get();
        if (mVideoView == null) {
            PlayerScheduler.getInstance().newPlayers(mActivity, mFeedList, mVideoListener);
            mVideoView = PlayerScheduler.getInstance().get();
        }
        // A view can have only one parent, and it may still sit in the previous item or in the
        // content view.
        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        // -1 is MATCH_PARENT for both width and height.
        mVideoContainer.addView(mVideoView, -1, -1);
        mVideoView.startPlay(mCurrentIndex);
        // The view stays invisible, with the loading frame shown, until onStart sets the alpha
        // back to 1.
        mVideoView.setAlpha(0);
        showLoadingView();
    }

    /**
     * 网络状况改变
     *
     * @param networkType 网络状况
     */
    @WithTryCatchRuntime
    final void onNetworkChange(int networkType) {
        // Both handled network types pause playback; type 2 also hides the controller and shows
        // the player's error view.
        if (networkType == 0) {
            autoPause();
        } else if (networkType == 2) {
            autoPause();
            if (mVideoView != null) {
                mVideoView.hideController();
                mVideoView.showErrorView(false, null, true);
            }
        }
    }

    /**
     * 非wifi环境下，自动暂停
     */
    @WithTryCatchRuntime
    private void autoPause() {
        // Pausing happens only when the warning setting is on; the PAUSED state then keeps
        // onResume from restarting playback.
        if (PrefUtils.getBoolean("me_setting_play_warn_non_wifi", true)) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
            mPlayState = STATE_PAUSED;
        }
    }

    /**
     * 暂停
     */
    @WithTryCatchRuntime
    public void onPause() {
        mInBackground = true;
        if (mVideoView == null) {
            return;
        }
        // The play state is read before pausing, so onResume restarts only a view that was
        // playing.
        if (mVideoView.isPlaying()) {
            mPlayState = STATE_PLAYING;
        } else {
            mPlayState = STATE_PAUSED;
        }
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * 恢复
     */
    @WithTryCatchRuntime
    public void onResume(boolean background) {
        mInBackground = false;
        // While in fullscreen, every resume sets fullscreen again.
        if (isFullscreen()) {
            ((FullscreenSupport) ServiceLocator.get(mActivity, 3)).setFullscreen(mActivity, true);
        }
        if (mPlayState == STATE_PLAYING) {
            if (mVideoView != null) {
                mVideoView.play();
            }
        }
        // Stored after the resume work; onUserInfoChanged reads it for later login changes.
        mResumedFromBackground = background;
    }

    /**
     * 检查并获取更多数据
     */
    @WithTryCatchRuntime
    void checkDataPoolSize() {
        // For example, with 30 items and index 19, 30 - 1 - 19 = 10, so more data is requested. At
        // index -1 the count equals size, so a list of 10 or fewer items also triggers loading.
        if (mFeedList.size() - 1 - mCurrentIndex <= 10) {
            // 数据已经播放到比较靠后的位置，请求更多数据
            if (mCallback != null)
                mCallback.loadMore();
        }
    }

    /**
     * 重置状态，停止当前播放
     */
    @WithTryCatchRuntime
    void resetStatus(int status) {
        // 保存进度
        if (mCurrentIndex != -1) {
            if (mVideoView != null) {
                // Progress is stored on the feed entry, so the item keeps it after the player
                // leaves.
                mFeedList.get(mCurrentIndex).pos = mVideoView.getCurrentPosition();
            }
            mPrevIndex = mCurrentIndex;
        }

        // -1 marks that nothing is playing.
        mCurrentIndex = -1;

        hideLoadingView();

        if (mVideoView != null) {
            mVideoView.reportPlayCompletion();
            // In fullscreen the view stays in the content view; it is taken out of its item only
            // in portrait.
            if (mScreenMode == SCREEN_PORTRAIT && mVideoView.getParent() != null) {
                ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
            }
            resetFrontImage(status);
        }
    }

    /**
     * 设置前景图像状态
     *
     * @param status 状态
     */
    @WithTryCatchRuntime
    final void resetFrontImage(int status) {
        // The icon is looked up in mVideoContainer, so a container must already have been set.
        ImageView playIv = mVideoContainer.findViewById(R.id.immersive_item_iv_play);
        if (playIv != null) {
            switch (status) {
                case STATE_SHOW_REPLAY:
                    playIv.setImageResource(com.rallerel.imgo.activity.R.drawable.icon_common_video_replay);
                    playIv.setVisibility(View.VISIBLE);
                    break;
                case STATE_HIDE_PLAY:
                    playIv.setVisibility(View.GONE);
                    break;
                case STATE_SHOW_PLAY:
                    playIv.setImageResource(R.drawable.icon_common_video_play);
                    playIv.setVisibility(View.VISIBLE);
                    break;
                // Any other value, such as a play-state or screen-mode constant, leaves the icon
                // as it is.
                default:
                    break;
            }
        }
    }

    /**
     * detach视频播放器
     */
    @WithTryCatchRuntime
    ImmersiveVideoView detachVideoView() {
        if (mVideoView == null)
            return null;
        // Records whether the view was playing, so attachVideoView can restore that state.
        updateVideoState();
        if (mVideoView.getParent() != null &&
                (mVideoView.getParent() instanceof ViewGroup)) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        return mVideoView;
    }

    /**
     * attach视频播放器
     */
    @WithTryCatchRuntime
    void attachVideoView() {
        if (mVideoContainer != null) {
            // The width is the shorter screen side minus 30 dp of margin, and the height is 9/16
            // of it. For example, 1080 px at density 3 gives 1080 - 90 = 990, and 990 * 9 / 16 =
            // 556.
            int playerWidth = Math.min(ScreenUtil.getScreenWidth(mActivity),
                    ScreenUtil.getScreenHeight(mActivity)) - ScreenUtil.dip2px(mActivity, 2 * 15);
            int playerHeight = playerWidth * 9 / 16;
            mVideoContainer.addView(mVideoView, -1, playerHeight);
            if (mVideoView != null) {
                if (mPlayState == STATE_PLAYING) {
                    mVideoView.play();
                } else {
                    mVideoView.pause();
                }
            }
        }
    }

    /**
     * 更新视频播放状态到管理器
     */
    @WithTryCatchRuntime
    private void updateVideoState() {
        // A null view counts as paused.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mPlayState = STATE_PLAYING;
        } else {
            mPlayState = STATE_PAUSED;
        }
    }

    /**
     * 全屏
     */
    @WithTryCatchRuntime
    final void enterFullscreen() {
        // The play state is captured before the view moves, and the same state is applied once the
        // view is added back.
        if (mVideoView.isPlaying()) {
            mPlayState = STATE_PLAYING;
        } else {
            mPlayState = STATE_PAUSED;
        }
        if (mActivity == null) return;
        if (mCallback != null)
            mCallback.hideFloat();
        // Landscape orientation is requested, and then the view moves from its item into the
        // activity content at full size.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (mVideoView.getParent() != null &&
                (mVideoView.getParent() instanceof ViewGroup)) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        ((FullscreenSupport) ServiceLocator.get(mActivity, 3)).setFullscreen(mActivity, true);
        ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(mVideoView, params);
        if (mPlayState == STATE_PLAYING) {
            mVideoView.play();
        } else {
            mVideoView.pause();
        }
        // Runs after the view is added, so whatever RedPacketUtil brings to the front stays above
        // the player.
        RedPacketUtil.bringToFront(mActivity);
    }

    /**
     * 退出全屏
     */
    @WithTryCatchRuntime
    final void exitFullscreen() {
        if (mVideoView.isPlaying()) {
            mPlayState = STATE_PLAYING;
        } else {
            mPlayState = STATE_PAUSED;
        }
        if (mActivity == null) return;
        // Reverses enterFullscreen: portrait orientation, and the view goes back into
        // mVideoContainer at the same 16:9 height that attachVideoView uses.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup contentView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        contentView.removeView(mVideoView);
        int playerWidth = Math.min(ScreenUtil.getScreenWidth(mActivity),
                ScreenUtil.getScreenHeight(mActivity)) - ScreenUtil.dip2px(mActivity, 2 * 15);
        int playerHeight = playerWidth * 9 / 16;
        mVideoContainer.addView(mVideoView, -1, playerHeight);
        ((FullscreenSupport) ServiceLocator.get(mActivity, 3)).setFullscreen(mActivity, false);
        WindowHelper.restore(mActivity);
        ((ThemeSupport) ServiceLocator.get(mActivity, 2)).applyTheme(mActivity, isNightTheme());
        View playView = mItemContainer.findViewById(R.id.immersive_item_iv_play);
        playView.setVisibility(View.GONE);
        if (mPlayState == STATE_PLAYING) {
            mVideoView.play();
        } else {
            mVideoView.pause();
        }
    }

    /**
     * 设置当前视频的剪辑信息
     */
    @WithTryCatchRuntime
    void setClipInfo(ClipInfo info) {
        if (mVideoView != null) {
            mVideoView.setClipInfo(info);
        }
    }

    /**
     * 是否是全屏模式
     */
    @WithTryCatchRuntime
    boolean isFullscreen() {
        return mScreenMode == SCREEN_FULLSCREEN;
    }

    /**
     * Back is passed to the player only in fullscreen; in portrait nothing happens here.
     */
    @WithTryCatchRuntime
    public void onBackPressed() {
        if (isFullscreen()) {
            mVideoView.onBackPressed();
        }
    }

    /**
     * 添加loading到视频容器
     */
    @WithTryCatchRuntime
    private void addLoadingView() {
        // Each call makes and adds a new frame, and the show and hide methods affect only the
        // latest one.
        mLoadingFrame = new CommonLoadingFrame(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (null == mVideoContainer) {
            return;
        }
        mVideoContainer.addView(mLoadingFrame, params);
        mLoadingFrame.setVisibility(View.GONE);
    }

    /**
     * 显示总loading
     */
    @WithTryCatchRuntime
    private void showLoadingView() {
        if (mLoadingFrame != null) {
            mLoadingFrame.setVisibility(View.VISIBLE);
        }
        // mItemContainer must be set; the icon is hidden so that it does not cover the loading
        // frame.
        View playIv = mItemContainer.findViewById(R.id.immersive_item_iv_play);
        playIv.setVisibility(View.GONE);
    }

    /**
     * 隐藏loading view
     */
    @WithTryCatchRuntime
    final void hideLoadingView() {
        if (mLoadingFrame != null) {
            mLoadingFrame.setVisibility(View.GONE);
        }
    }

    /**
     * 释放播放器资源
     */
    @WithTryCatchRuntime
    public void destroy() {
        // Resets the static switches so the next manager starts with their defaults.
        sReleased = false;
        sAutoNextDisabled = false;
        sResumeBlocked = false;
        mNetworkMonitor.unregister();
        // PlayerScheduler's players are released before this manager's own reference is released
        // and cleared.
        PlayerScheduler.getInstance().release();
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }
        UserManager.getInstance().removeListener(mUserListener);
    }

    /**
     * Marks the extra block as received even when extra is null.
     */
    void setExtraData(FeedListEntity.DataBean.Extra extra) {
        Log.d("[janedoe]", "ImmersivePlayerManager.setExtraData: extra=" + extra);
        mExtra = extra;
        mExtraPending = false;
    }

    boolean isNightTheme() {
        // A nonzero theme overrides the global skin: 1 means night and any other nonzero value
        // means day. A theme of 0, or no extra block, falls back to SkinManager.
        if (mExtra != null && mExtra.theme != 0) {
            return mExtra.theme == 1;
        }
        return SkinManager.getInstance().isNightMode();
    }

    /**
     * This getter and the next three return null until setExtraData stores a non-null extra block.
     */
    public String getTitle() {
        if (mExtra != null)
            return mExtra.title;
        return null;
    }

    public String getBgColor() {
        if (mExtra != null)
            return mExtra.bgColor;
        return null;
    }

    String getBgImg() {
        if (mExtra != null)
            return mExtra.bgImg;
        return null;
    }

    public FeedListEntity.DataBean.Extra.ShareInfo getShareInfo() {
        if (mExtra != null)
            return mExtra.shareInfo;
        return null;
    }

    public boolean isCanAutoPlay() {
        return mCanAutoPlay;
    }

    /**
     * Stays in effect only until the next onStart reads DecodeUtil again.
     */
    public void enableAutoPlay() {
        mCanAutoPlay = true;
    }

    public void setCallback(PlayerCallback callback) {
        this.mCallback = callback;
    }
}
