/*
 * Plays back a recorded stream for a video id passed in the fragment arguments. onInitializeData
 * registers a network monitor and calls initData, which shows loading and asks
 * FantuanVideoRequester to resolve the video. The weakly held VideoResultCallback then does one of
 * three things: on Wi-Fi it starts playback, on another connection it shows a data-cost warning,
 * and with no connection it shows a no-network panel. startPlay reads the URL from
 * FantuanVideoCacheManager, wires the player listeners and starts playback; those listeners drive
 * the loading, icon, time and progress views. A self-rescheduling MSG_UPDATE_PROGRESS message
 * refreshes the seek bar once a second, and the flags mPlayStarted, mPausedWhilePlaying and
 * mUserPaused decide when playback resumes on its own.
 */
package com.cyvenor.ui.fantuan.livehistory.player;

import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment;
import com.rallerel.imgo.mgevent.model.BaseEvent;
import com.rallerel.imgo.net.NetworkMonitor;
import com.rallerel.imgo.util.HtmlUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.player.callback.PlayerCallbacks;
import com.rallerel.player.widget.ImgoPlayer;
import com.rallerel.player.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.PlayerViewEvent;
import com.cyvenor.ui.fantuan.detailplay.util.FantuanVideoCacheManager;
import com.cyvenor.ui.fantuan.player.FantuanDetailPlayerView;
import com.cyvenor.ui.fantuan.recommend.FantuanVideoRequester;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.report.FantuanPlayReporter;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

/**
 * “泛直播回看播放”的播放界面
 */
public class FantuanLiveHistoryPlayerFragment extends BaseFragment {

    private static final String TAG = "xxxxx";
    @BindView(R.id.ivPlayerView)
    FantuanDetailPlayerView mPlayerView;
    @BindView(R.id.ivVideo)
    MgFrescoImageView mCover;
    @BindView(R.id.ivPlayPausePortrait)
    ImageView mPlayIcon;
    @BindView(R.id.tvCurrentPositionPortrait)
    TextView tvCurrentPositionPortrait;
    @BindView(R.id.tvDurationPortrait)
    TextView tvDurationPortrait;
    @BindView(R.id.vc_play_progress)
    PlayerSeekBar mProgressBar;
    @BindView(R.id.loaindLayout)
    CommonLoadingFrame mCommonLoadingFrame;
    @BindView(R.id.ivBack)
    ImageView mBack;
    @BindView(R.id.rlFlowWarnView)
    RelativeLayout mRlFlowWarnView;
    @BindView(com.cyvenor.live.R.id.tvContinuePlay)
    TextView tvContinuePlay;
    @BindView(com.cyvenor.live.R.id.tvNotify)
    TextView mTvNotify;


    /**
     * Null until startPlay takes the player from mPlayerView, which is why the lifecycle, click
     * and seek handlers check it first.
     */
    ImgoPlayer mPlayer;
    /**
     * Set in onInitializeUI; setLoading and updateProgress do nothing while it is still null.
     */
    ViewGroup mRootView;

    /**
     * Passed to setLoading in startPlay, so the loading frame stays up until the start, info or
     * seek-complete callbacks hide it.
     */
    private static final boolean SHOW_LOADING = true;
    /**
     * Handled by onHandleMessage; posting it starts a loop that reposts itself every second until
     * removeMessages cancels it.
     */
    private static final int MSG_UPDATE_PROGRESS = 0x1000;
    private static final int MSG_HIDE_PROGRESS = 0x1001;
    private String mVid;
    private boolean mPlayStarted; //是否已进入播放页面
    private boolean mLoading; //是否正在缓冲
    private boolean mError; //用于记录异常状态
    /**
     * Set only by onPause when it actually paused a playing video, and cleared by onResume and
     * initData; while set, the network listener does not restart playback.
     */
    private boolean mPausedWhilePlaying; //用于记录onPause()时是否正在播放状态
    private boolean mUserPaused; //用于记录用户是否手动暂停

    /**
     * Assigned in startPlay, which looks up the playable URL by mVid.
     */
    private FantuanVideoCacheManager mCacheManager;//缓存对象
    private String mVideoData;
    /**
     * Registered in onInitializeData and unregistered in onDestroy, so its callbacks can only
     * arrive between those two calls.
     */
    private NetworkMonitor mNetworkMonitor;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fantuan_fragment_live_player;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The monitor is registered before the first request, so a network change during that
        // request can trigger the retry path in mNetworkListener.
        mNetworkMonitor = new NetworkMonitor(mContext);
        mNetworkMonitor.setOnChangeListener(mNetworkListener);
        mNetworkMonitor.register();

        initData();
    }

    /**
     * Only reacts to statuses other than 2. It hides the no-network panel and resumes playback if
     * it had started and was paused neither by onPause nor by the user. If playback never started,
     * it reruns the whole request through initData.
     */
    private NetworkMonitor.OnChangeListener mNetworkListener = new NetworkMonitor.OnChangeListener() {
        @Override
        public void onChange(int status) {
            if (2 != status) {
                showNetworkUnavailable(false);
                if (mPlayStarted && !mPausedWhilePlaying && !mUserPaused) {
                    if (null != mPlayer) {
                        mPlayer.start();
                    }
                }
                if (!mPlayStarted) {
                    initData();
                }
            }
        }
    };

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Keeping a non-null mRootView is what enables setLoading from this point on.
        mRootView = (ViewGroup) contentView;
        Bundle args = getArguments();
        if (args != null) {
            // initData passes mVid to the requester and startPlay uses it as the cache key, so
            // mVid stays null when no arguments were given.
            mVid = args.getString("fantuan_live_history_vid");
        }

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Toggles play and pause and records mUserPaused, so that a network change later does not
        // restart a video the user paused.
        mPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer == null || mPlayIcon == null) {
                    return;
                }

                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                    mUserPaused = true;
                    mPlayIcon.setImageResource(R.drawable.icon_play_but);
                } else if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                    mUserPaused = false;
                    mPlayIcon.setImageResource(R.drawable.icon_pause_but);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer == null) {
            return;
        }

        // Restarts only what onPause paused; a user pause or a finished video is left alone.
        if (mPausedWhilePlaying) {
            mPlayer.start();
            mPausedWhilePlaying = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records the flag only if the player was playing, so a video the user had paused stays
        // paused on return.
        if (null != mPlayer && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPausedWhilePlaying = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops network callbacks, which could otherwise call initData or start the player after
        // the fragment is gone.
        if (mNetworkMonitor != null) {
            mNetworkMonitor.unregister();
        }
    }

    @WithTryCatchRuntime
    private void initData() {
        // Resets the screen to a pure loading state; updatePlayIcon(false) hides the play icon
        // only while the cover is visible.
        setLoading(true);
        setProgressVisible(false);
        setTimeVisible(false);
        updatePlayIcon(false);

        // Cleared so that a retry does not later resume on the strength of an old lifecycle pause.
        mPausedWhilePlaying = false;
        // The callback holds the fragment only weakly, so a pending request does not keep a closed
        // fragment alive.
        FantuanVideoRequester.getInstance(AppContextHolder.getContext()).requestVideo(mVid, new VideoResultCallback(this));
    }

    /**
     * Routes the requester's result back to the fragment; every branch re-checks that the fragment
     * still exists before touching views.
     */
    private static class VideoResultCallback implements FeedVideoManager.VideoCallback {
        private WeakReference<FantuanLiveHistoryPlayerFragment> mFragmentRef;

        public VideoResultCallback(FantuanLiveHistoryPlayerFragment ctx) {
            mFragmentRef = new WeakReference<FantuanLiveHistoryPlayerFragment>(ctx);
        }

        @Override
        public void onSuccess(String url, String size) {
            // By the time the request returns, the fragment may have been collected or its page
            // destroyed; both checks drop the result.
            FantuanLiveHistoryPlayerFragment ctx = mFragmentRef.get();
            if (ctx == null) {
                return;
            }

            if (ctx.isPageDestroyed()) {
                return;
            }

            // The url argument is not used; startPlay reads the entry for mVid from
            // FantuanVideoCacheManager, so playback depends on that entry being present.
            if (NetworkUtil.isWifi()) {
                ctx.startPlay();
            } else if (NetworkUtil.isConnected()) {
                ctx.showFlowWarning(size);
            } else {
                ctx.showNetworkUnavailable(true);
            }
        }

        @Override
        public void onFailure(String msg) {
            // Only a failure while disconnected changes the screen, by showing the no-network
            // panel.
            if (NetworkUtil.isConnected()) {
            } else {
                FantuanLiveHistoryPlayerFragment ctx = mFragmentRef.get();
                if (ctx != null && !ctx.isPageDestroyed()) {
                    ctx.showNetworkUnavailable(true);
                }
            }
        }
    }

    /**
     * 4g网络弹提示
     *
     * @param size 视频大小（字节），按 M 显示
     */
    private void showFlowWarning(String size) {
        // Loading is hidden because the warning panel replaces it until the user taps continue.
        setLoading(false);
        mRlFlowWarnView.setVisibility(View.VISIBLE);
        tvContinuePlay.setVisibility(View.VISIBLE);
        // size is bytes divided by 1048576. For example, 52428800 gives 50.0 and shows "50M", 1.9
        // MB is truncated to "1M", and 314573 gives about 0.3 and shows "0.3M". Anything under 0.1
        // MB, or a non-positive parse, keeps "0", and the highlighted size is then left out.
        String cost = "0";
        float nCostText = NumberUtil.parseFloat(size);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (nCostText > 0) {
            float nMCost = nCostText / 1048576;
            if (nMCost >= 1) {
                cost = String.valueOf((int) nMCost);
            } else if (nMCost >= 0.1) {
                cost = decimalFormat.format(nMCost);
            }
        }
        // The message is three colored HTML pieces: a white leading string, the size in orange-red
        // (empty when cost is "0"), and a white trailing string.
        mTvNotify.setText(Html.fromHtml(HtmlUtil.colorText("#FFFFFF", getContext().getResources().getString(R.string.player_free_continue_play_cost))
                + HtmlUtil.colorText("#FF4500", cost.equals("0") ? "" : (cost + "M"))
                + HtmlUtil.colorText("#FFFFFF", getContext().getResources().getString(R.string.player_mobile_cost))));
        // Continuing calls startPlay, which hides this panel before doing anything else.
        tvContinuePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
    }

    private void showNetworkUnavailable(boolean isShow) {
        setLoading(false);
        if (isShow) {
            mRlFlowWarnView.setVisibility(View.VISIBLE);
            // Brings the panel and the back button above the player view so they are drawn on top
            // and the back button stays usable.
            mRlFlowWarnView.bringToFront();
            mBack.bringToFront();

            // The continue button is hidden because there is nothing to play without a connection.
            tvContinuePlay.setVisibility(View.GONE);
            mTvNotify.setText(Html.fromHtml(HtmlUtil.colorText("#FFFFFF", getContext().getResources().getString(com.teltenix.R.string.network_unavailable))));
        } else {
            mRlFlowWarnView.setVisibility(View.GONE);
        }
    }

    /**
     * An entry counts as playable only if it exists and has a non-null url.
     */
    private boolean isEntityValid(FantuanVideoCacheManager.CacheEntity entity) {
        if (entity != null && entity.url != null) {
            return true;
        }
        return false;
    }

    private void startPlay() {
        // Hiding the panel first means every path out of startPlay clears the warning, including
        // the early returns.
        mRlFlowWarnView.setVisibility(View.GONE);
        // mPlayStarted is set only at the end, after playVideo, so repeated taps or network events
        // cannot start the player twice. A failed lookup leaves it false, so the network listener
        // can still retry through initData.
        if (mPlayStarted) {
            return;
        }

        if (mPlayerView == null) {
            return;
        }

        mCacheManager = FantuanVideoCacheManager.getInstance();
        FantuanVideoCacheManager.CacheEntity entity = mCacheManager.get(mVid);
        // Returns without starting the player; the loading frame left by initData stays as it was.
        if (!isEntityValid(entity)) {
            Log.e(TAG, "entity invalid");
            return;
        }

        mPlayerView.setVisibility(View.VISIBLE);
        mPlayer = mPlayerView.getVideoPlayer();
        mPlayer.setZOrderMediaOverlay(true);
        mPlayer.setRenderViewVisible(View.VISIBLE);
        mPlayer.setVisibility(View.VISIBLE);
        setupPlayerListeners();
        setLoading(SHOW_LOADING);
        String hlsUrl = entity.url;
        // "liveBack" and the same HLS URL, given twice, are passed along with mVid to the player.
        mPlayer.playVideo("liveBack", hlsUrl, hlsUrl, mVid);

        // The seek listener is attached only once playback has begun, so dragging the bar earlier
        // has no effect.
        mProgressBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        mPlayStarted = true;
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // On release with no network, the player pauses and the no-network panel is shown;
        // otherwise the player seeks.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!NetworkUtil.isNetworkAvailable()) {
                mPlayer.pause();
                mPlayIcon.setImageResource(R.drawable.icon_play_but);
                showNetworkUnavailable(true);
            } else {
                if (mPlayer == null) {
                    return;
                }
                // The tick is stopped so the old position cannot overwrite the bar mid-seek;
                // onSeekComplete starts it again.
                removeMessages(MSG_UPDATE_PROGRESS);
                // Maps bar position to milliseconds, with a long product so it cannot overflow.
                // For example, progress 2500 of max 10000 on a 600000 ms video seeks to 150000 ms;
                // the product 6,000,000,000 would not fit in an int.
                mPlayer.seekTo((int) ((long) seekBar.getProgress() * mPlayer.getRealDuration() / seekBar.getMax()));
                // Loading stays visible until mSeekCompleteListener hides it.
                setLoading(true);
            }
        }
    };

    /**
     * Called once from startPlay before playVideo, so no player event arrives before its listener
     * is set.
     */
    private void setupPlayerListeners() {
        mPlayer.setKeepAfterCompletion(true);

        mPlayer.setOnPreparedListener(mPreparedListener);
        mPlayer.setOnInfoListener(mInfoListener);
        mPlayer.setOnCompletionListener(mCompletionListener);
        mPlayer.setOnErrorListener(mErrorListener);
        mPlayer.setOnStartListener(mStartListener);
        mPlayerView.setPlayerClickEvent(mPlayerClickEvent);
        mPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
    }

    /**
     * Starts the player as soon as it is prepared and reveals the progress bar and time labels.
     */
    private PlayerCallbacks.OnPreparedListener mPreparedListener = new PlayerCallbacks.OnPreparedListener() {
        @Override
        public void onPrepared() {
            Log.w(TAG, "onPrepared");
            if (mPlayer != null) {
                mPlayer.start();
                setProgressVisible(true);
                setTimeVisible(true);
            }
        }
    };

    private PlayerCallbacks.OnInfoListener mInfoListener = new PlayerCallbacks.OnInfoListener() {
        @Override
        public boolean onInfo(int what, int extra) {
            // Only code 900 is handled; it clears loading and mError and shows the controls. The
            // listener returns false for every code.
            if (what == 900) {
                Log.w(TAG, "onInfo");
                setLoading(false);
                mError = false;
                setProgressVisible(true);
                setTimeVisible(true);
                updatePlayIcon(true);
            }
            return false;
        }
    };

    /**
     * On completion it reports the play and shows the play drawable. It stops the tick before
     * posting MSG_HIDE_PROGRESS, because updateProgress forces the bar visible and would otherwise
     * show it again.
     */
    private PlayerCallbacks.OnCompletionListener mCompletionListener = new PlayerCallbacks.OnCompletionListener() {
        @Override
        public void onCompletion(int what, int extra) {
            FantuanPlayReporter.getInstance().reportCompletion();
            if (mPlayIcon != null) {
                mPlayIcon.setImageResource(R.drawable.icon_play_but);
            }
            updatePlayIcon(true);
            setProgressVisible(false);
            setTimeVisible(false);
            removeMessages(MSG_UPDATE_PROGRESS);
            sendMessage(MSG_HIDE_PROGRESS);
        }
    };

    /**
     * On error it reports the codes, sets mError, hides loading and shows the play icon so a tap
     * can call start again; it returns false.
     */
    private PlayerCallbacks.OnErrorListener mErrorListener = new PlayerCallbacks.OnErrorListener() {
        @Override
        public boolean onError(int what, int extra) {
            FantuanPlayReporter.getInstance().reportError(what, extra);
            Log.w(TAG, "OnErrorListener show cover");
            mError = true;
            setLoading(false);
            updatePlayIcon(true);
            return false;
        }
    };

    private PlayerCallbacks.OnStartListener mStartListener = new PlayerCallbacks.OnStartListener() {
        @Override
        public void onStart() {
            Log.w(TAG, "onStart");
            // The reporter's vid is set before onStart so the start report carries this video's
            // id.
            FantuanPlayReporter.getInstance().vid = mVid;
            FantuanPlayReporter.getInstance().onStart();
            if (mPlayer != null) {
                mPlayer.start();
                setProgressVisible(true);
                setTimeVisible(true);
                setLoading(false);
                // Removing before sending keeps exactly one progress loop; otherwise each start or
                // seek would add another parallel one-second chain.
                removeMessages(MSG_UPDATE_PROGRESS);
                sendMessage(MSG_UPDATE_PROGRESS);
            }
        }
    };

    private PlayerCallbacks.OnSeekCompleteListener mSeekCompleteListener = new PlayerCallbacks.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete() {
            setLoading(false);
            removeMessages(MSG_UPDATE_PROGRESS);
            sendMessage(MSG_UPDATE_PROGRESS);
        }
    };

    /**
     * A single tap toggles the time labels, play icon and progress bar together, using the play
     * icon's visibility as the current state.
     */
    private FantuanDetailPlayerView.PlayerClickEvent mPlayerClickEvent = new FantuanDetailPlayerView.PlayerClickEvent() {
        @Override
        public void onSingleTap() {
            if (mPlayer == null || mPlayIcon == null) {
                return;
            }

            if (mPlayIcon.getVisibility() == View.VISIBLE) {
                setTimeVisible(false);
                setPlayIconVisible(false);
                setProgressVisible(false);
            } else {
                setTimeVisible(true);
                setPlayIconVisible(true);
                setProgressVisible(true);
            }
        }

        @Override
        public void onDoubleTap() {
        }

        @Override
        public void onScroll() {
        }

        @Override
        public void onFastForwardStart() {
        }

        @Override
        public void onRewindStart() {
        }

        @Override
        public void onSeekGestureEnd() {
        }

        @Override
        public void onBrightnessStart() {
        }

        @Override
        public void onVolumeStart() {
        }
    };


    /**
     * Showing always makes the icon visible, but hiding happens only while the cover is visible;
     * with the cover gone, a request to hide leaves the icon as it is.
     */
    private void updatePlayIcon(boolean show) {
        if (show) {
            if (mPlayIcon != null && mPlayIcon.getVisibility() != View.VISIBLE) {
                mPlayIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != mPlayIcon) {
                if (mCover.getVisibility() == View.VISIBLE) {
                    mPlayIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows or hides both time labels together, changing only those not already in the requested
     * state.
     */
    private void setTimeVisible(boolean isShow) {
        if (isShow) {
            if (tvDurationPortrait.getVisibility() != View.VISIBLE) {
                tvDurationPortrait.setVisibility(View.VISIBLE);
            }
            if (tvCurrentPositionPortrait.getVisibility() != View.VISIBLE) {
                tvCurrentPositionPortrait.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvDurationPortrait.getVisibility() == View.VISIBLE) {
                tvDurationPortrait.setVisibility(View.GONE);
            }
            if (tvCurrentPositionPortrait.getVisibility() == View.VISIBLE) {
                tvCurrentPositionPortrait.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 单击播放器区域时设置播放按钮是否显示
     */
    private void setPlayIconVisible(boolean isShow) {
        if (mPlayIcon == null) return;
        if (isShow) {
            if (mPlayIcon.getVisibility() != View.VISIBLE) {
                mPlayIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (mPlayIcon.getVisibility() == View.VISIBLE) {
                mPlayIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hiding also cancels the progress tick, since updateProgress would otherwise make the bar
     * visible again on its next run.
     */
    private void setProgressVisible(boolean change) {
        if (change) {
            if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            removeMessages(MSG_UPDATE_PROGRESS);
            if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing before onInitializeUI has set mRootView, so mLoading keeps its old value until
     * then.
     */
    private void setLoading(boolean isLoadding) {
        if (mRootView != null) {
            if (isLoadding) {
                mLoading = true;
                mCommonLoadingFrame.setVisibility(View.VISIBLE);
            } else {
                mLoading = false;
                mCommonLoadingFrame.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats both values as zero-padded mm:ss. For example, 754000 ms shows "12:34" and 65000 ms
     * shows "01:05". Minutes are not capped at 60, so 3725000 ms shows "62:05".
     */
    private void updateTimeText(int duration, int currentPosition) {
        String currentTimefenstr, currentTimemiaostr, durationfenStr, durationmiaoStr;
        int currentTimefen = currentPosition / (1000 * 60);
        int currentTimemiao = currentPosition / 1000 % 60;
        if (currentTimefen < 10) {
            currentTimefenstr = "0" + currentTimefen;
        } else {
            currentTimefenstr = String.valueOf(currentTimefen);
        }
        if (currentTimemiao < 10) {
            currentTimemiaostr = "0" + currentTimemiao;
        } else {
            currentTimemiaostr = String.valueOf(currentTimemiao);
        }
        tvCurrentPositionPortrait.setText(currentTimefenstr + ":" + currentTimemiaostr);

        int durationfen = duration / (1000 * 60);
        int durationmiao = duration / 1000 % 60;
        if (durationfen < 10) {
            durationfenStr = "0" + durationfen;
        } else {
            durationfenStr = String.valueOf(durationfen);
        }
        if (durationmiao < 10) {
            durationmiaoStr = "0" + durationmiao;
        } else {
            durationmiaoStr = String.valueOf(durationmiao);
        }
        tvDurationPortrait.setText(durationfenStr + ":" + durationmiaoStr);
    }

    /**
     * Puts the position on a 0–10000 scale, the same scale the seek listener divides by; for
     * example, 30000 of 120000 ms sets 2500.
     */
    private void updateProgress() {
        if (null == mRootView) {
            return;
        }

        if (null == mPlayer) {
            return;
        }

        ProgressBar progressBar = mProgressBar;

        if (progressBar == null) {
            return;
        }

        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        ImgoPlayer player = this.mPlayer;
        if (player == null) {
            return;
        }

        int nDuration = player.getRealDuration();
        int nCurr = player.getCurrentPosition();

        // A duration of zero or less skips the update, which avoids dividing by zero and leaves
        // the bar and labels unchanged.
        if (nDuration <= 0) {
            return;
        }

        // A long is used so that positions above roughly 214748 ms do not overflow when multiplied
        // by 10000.
        progressBar.setProgress((int) (nCurr * 10000L / nDuration));
        updateTimeText(nDuration, nCurr);
    }

    /**
     * Runs from MSG_HIDE_PROGRESS after completion and only hides the bar; it does not touch the
     * time labels.
     */
    private void hideProgress() {
        if (null == mPlayer) {
            return;
        }

        if (null == mProgressBar) {
            return;
        }

        ProgressBar progressBar = mProgressBar;
        if (progressBar == null) {
            return;
        }

        if (mProgressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * MSG_UPDATE_PROGRESS refreshes the bar and posts itself again one second later, so the loop
     * runs until removeMessages cancels it.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_PROGRESS:
                updateProgress(); //更新自定义播放器进度条
                sendMessageDelayed(MSG_UPDATE_PROGRESS, 1000L);
                break;
            case MSG_HIDE_PROGRESS:
                hideProgress();
                break;
            default:
                break;
        }
    }

    /**
     * Only PlayerViewEvent codes 8 and 9 are handled, activating or deactivating the player view;
     * other codes and event types pass through to the base class only.
     */
    @Override
    public void onEventMessage(@NonNull BaseEvent msg) {
        super.onEventMessage(msg);
        int nCode = msg.getEventCode();
        if (msg instanceof PlayerViewEvent) {
            PlayerViewEvent event = (PlayerViewEvent) msg;

            switch (nCode) {
                case 8:
                    if (mPlayerView != null) {
                        mPlayerView.activate();
                    }
                    break;

                case 9:
                    if (mPlayerView != null) {
                        mPlayerView.deactivate();
                    }
                    break;
            }
        }
    }

}
