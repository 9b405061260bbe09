package com.rallerel.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.global.PlayerRegistry;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.MgtvRenderView;
import com.rallerel.media.player.log.PlayerLog;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.recoder.GifRecorder;
import com.rallerel.media.report.ReportParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The video view of the app's players: a render view (TextureView) over a player kernel, with the
 * playback states of getCurrentStatus. Calls made before the kernel is prepared are kept and
 * applied once it is (start becomes the target state, seekTo the start position).
 *
 * <p>Smooth switching (definition change) prepares the new source in a second kernel while the
 * first one plays on, then moves it to the same position and swaps the two.
 */
public class MgtvVideoView extends MgtvAbstractVideoView {

    private static final String TAG = "MgtvVideoView";
    private static final String VERSION = "3.0.0";

    /** Smooth switch error: no source is playing, or the new one is empty. */
    public static final int SMOOTH_ERROR_STATE = 7000012;

    private final int mRenderViewType;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private int mSeekWhenPrepared = -1;
    private int mStartPosMs;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mAspectRatio = IMgtvRenderView.AR_ASPECT_FIT_PARENT;
    private float mPlaybackSpeed = 1f;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    private boolean mLooping;
    private int mLoopSeekPosMs;
    private boolean mSeekAutoStartAfterComplete;
    private boolean mAccurateSeek;
    private boolean mHardware = true;
    private boolean mDisableAudioFocus;
    private boolean mDataLoadPaused;
    private boolean mImgoSourceModuleOpen;
    private int mSmoothSwitchMode;
    private int mReadDataSourceType;
    private int mBufferingPercentage;
    private String mErrorUrl = "";
    private String mErrorMsg = "";
    private ReportParams mReportParams;
    private IDrmSession mDrmSession;
    private final FlowDataStatistic mFlowDataStatistic = new FlowDataStatistic();
    private GifRecorder mGifRecorder;
    private Surface mSurface;

    private OnPreparedListener mOnPreparedListener;
    private OnSuperPreparedListener mOnSuperPreparedListener;
    private OnStartListener mOnStartListener;
    private OnPauseListener mOnPauseListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnSpatializerInfoListener mOnSpatializerInfoListener;
    private OnUpdateStatusListener mOnUpdateStatusListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSwitchSmoothSourceListener mOnSwitchSmoothSourceListener;
    private OnChangeSourceListener mOnChangeSourceListener;
    private MgtvPlayerListener.OnWarningListener mOnWarningListener;
    private SurfaceHolderListener mSurfaceHolderListener;

    IP2pTask mP2pTask;
    private final List<MgtvPlayerListener.OnVideoPTSListener> mVideoPTSListeners = new ArrayList<>();

    /** The kernel preparing the new source of a smooth switch or source change. */
    private MgtvMediaPlayer mSwitchPlayer;

    public MgtvVideoView(Context context) {
        this(context, 0);
    }

    public MgtvVideoView(Context context, int renderViewType) {
        super(context);
        mRenderViewType = renderViewType;
        initRenderView();
    }

    /**
     * @param enableTexture     render through a texture that outlives the view
     * @param forceReuseTexture keep one texture for every kernel of this view
     */
    public MgtvVideoView(Context context, int renderViewType, boolean enableTexture, boolean forceReuseTexture) {
        super(context);
        mRenderViewType = renderViewType;
        mEnableTexture = enableTexture;
        mForceReuseTexture = forceReuseTexture;
        initRenderView();
    }

    private void initRenderView() {
        mRenderView = new MgtvRenderView(getContext());
        View view = mRenderView.getView();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(view, params);
        addDecorateLayout();
        ((TextureView) view).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
                if (mSurfaceHolderListener != null) {
                    mSurfaceHolderListener.surfaceCreated();
                }
                if (mOnSuperPreparedListener != null) {
                    mOnSuperPreparedListener.onSurfacePrepared(mRenderViewType);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (mSurfaceHolderListener != null) {
                    mSurfaceHolderListener.surfaceChanged();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Surface old = mSurface;
                mSurface = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (old != null) {
                    old.release();
                }
                if (mSurfaceHolderListener != null) {
                    mSurfaceHolderListener.surfaceDestroyed();
                }
                return !mForceReuseTexture;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    String getLogTag() {
        return "[" + getLogTagKey() + "]" + TAG;
    }

    @Override
    public String getLogTagKey() {
        return Integer.toHexString(hashCode());
    }

    public static String getVersion() {
        return VERSION;
    }

    // ---- source and transport
    @Override
    public void setVideoPath(String path) {
        mCurrentUri = path == null ? null : Uri.parse(path);
        mSeekWhenPrepared = mStartPosMs > 0 ? mStartPosMs : -1;
        openVideo();
        requestLayout();
        invalidate();
    }

    @Override
    public void setVideoPath(String path, IP2pTask p2pTask, String cdnUnit) {
        mP2pTask = p2pTask;
        mProxyUri = cdnUnit == null || cdnUnit.isEmpty() ? null : Uri.parse(cdnUnit);
        setVideoPath(path);
    }

    @Override
    public void resetVideoPath(String path) {
        setVideoPath(path);
    }

    @Override
    public void resetVideoPath(String path, IP2pTask p2pTask, String cdnUnit) {
        setVideoPath(path, p2pTask, cdnUnit);
    }

    @Override
    public void setAudioPath(String path) {
        setVideoPath(path);
    }

    @Override
    public void setStartPosMs(int startPosMs) {
        mStartPosMs = startPosMs;
    }

    private void openVideo() {
        if (mCurrentUri == null) {
            return;
        }
        releaseSwitchPlayer();
        releaseNoStatus();
        if (!mDisableAudioFocus) {
            requestAudioFocus();
        }
        MgtvMediaPlayer player = newKernel();
        mMediaPlayer = player;
        configImgoPlayer();
        initListener(player);
        player.setOnPreparedListener(new MgtvPlayerListener.OnPreparedListener() {
            @Override
            public void onPrepared(MgtvMediaPlayer p) {
                onKernelPrepared(p);
            }
        });
        player.setOnCompletionListener(new MgtvPlayerListener.OnCompletionListener() {
            @Override
            public void onCompletion(MgtvMediaPlayer p, int what, int extra) {
                onKernelCompletion(what, extra);
            }
        });
        player.setOnErrorListener(new MgtvPlayerListener.OnErrorListener() {
            @Override
            public boolean onError(MgtvMediaPlayer p, int what, int extra) {
                return onKernelError(what, extra);
            }
        });
        player.setOnInfoListener(new MgtvPlayerListener.OnInfoListener() {
            @Override
            public boolean onInfo(MgtvMediaPlayer p, int what, int extra) {
                if (what == MgtvMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    onVideoRenderStart();
                }
                return mOnInfoListener != null && mOnInfoListener.onInfo(what, extra);
            }
        });
        player.setOnSeekCompleteListener(new MgtvPlayerListener.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MgtvMediaPlayer p) {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MgtvPlayerListener.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MgtvMediaPlayer p, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                mRenderView.setVideoSize(width, height);
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
        try {
            player.setDataSource(mCurrentUri.toString());
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (RuntimeException e) {
            PlayerLog.log(getLogTag(), "openVideo failed " + e);
            mErrorUrl = mCurrentUri.toString();
            mErrorMsg = String.valueOf(e.getMessage());
            mTargetState = STATE_ERROR;
            setState(STATE_ERROR);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(1, 0);
            }
        }
    }

    private MgtvMediaPlayer newKernel() {
        MgtvMediaPlayer player = new MgtvMediaPlayer(getContext());
        PlayerRegistry.register("" + player.hashCode(), player);
        player.setSurface(mSurface);
        player.setPlaybackSpeed(mPlaybackSpeed);
        player.setVolume(mLeftVolume, mRightVolume);
        player.setVideoPTSListeners(mVideoPTSListeners);
        return player;
    }

    private void onKernelPrepared(MgtvMediaPlayer player) {
        setState(STATE_PREPARED);
        mVideoWidth = player.getVideoWidth();
        mVideoHeight = player.getVideoHeight();
        mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
        mBufferingPercentage = 100;
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(mBufferingPercentage);
        }
        if (mOnSuperPreparedListener != null) {
            mOnSuperPreparedListener.onAVPrepared();
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
        if (mMediaPlayer != player) {
            return;
        }
        int seekTo = mSeekWhenPrepared;
        if (seekTo > 0) {
            seekTo(seekTo);
        }
        if (mTargetState == STATE_PLAYING) {
            start();
        }
    }

    @Override
    void onVideoRenderStart() {
        if (mOnSuperPreparedListener != null) {
            mOnSuperPreparedListener.onFramePrepared(getCurrentPosition());
        }
    }

    private void onKernelCompletion(int what, int extra) {
        if (mLooping && mMediaPlayer != null) {
            mMediaPlayer.seekTo(mLoopSeekPosMs);
            mMediaPlayer.start();
            return;
        }
        setState(STATE_PLAYBACK_COMPLETED);
        mTargetState = STATE_PLAYBACK_COMPLETED;
        abandonAudioFocus();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(what, extra);
        }
    }

    private boolean onKernelError(int what, int extra) {
        PlayerLog.log(getLogTag(), "onError " + what + "," + extra);
        mErrorUrl = mCurrentUri == null ? "" : mCurrentUri.toString();
        mErrorMsg = "what=" + what + ",extra=" + extra;
        setState(STATE_ERROR);
        mTargetState = STATE_ERROR;
        boolean handled = mOnErrorListener != null && mOnErrorListener.onError(what, extra);
        // An unhandled error ends the playback like a completion.
        return handled;
    }

    private void setState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            if (mOnUpdateStatusListener != null) {
                mOnUpdateStatusListener.onUpdateStatus();
            }
        }
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            if (mCurrentState == STATE_PLAYBACK_COMPLETED && !mSeekAutoStartAfterComplete) {
                mMediaPlayer.seekTo(0);
            }
            mMediaPlayer.start();
            setState(STATE_PLAYING);
            if (mOnStartListener != null) {
                mOnStartListener.onStart();
            }
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
            if (mOnPauseListener != null) {
                mOnPauseListener.onPause();
            }
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        setState(STATE_IDLE);
        mTargetState = STATE_IDLE;
    }

    @Override
    public void release() {
        releaseSwitchPlayer();
        releaseNoStatus();
        resetData(ReleaseReason.OUT);
        abandonAudioFocus();
        setState(STATE_IDLE);
        mTargetState = STATE_IDLE;
    }

    @Override
    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        resetData(ReleaseReason.DEFAULT_INNER);
        setState(STATE_IDLE);
        mTargetState = STATE_IDLE;
    }

    @Override
    public void cleanUri() {
        mCurrentUri = null;
        mProxyUri = null;
    }

    /**
     * Seeks within [0, duration]; before prepare the position is kept as the start position.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            int duration = mMediaPlayer.getDuration();
            int target = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
            mMediaPlayer.seekTo(target);
            mSeekWhenPrepared = -1;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public void seekTo(int msec, boolean accurate) {
        seekTo(msec);
    }

    @Override
    public int getCurrentStatus() {
        return mCurrentState;
    }

    @Override
    public boolean isPrepared() {
        return isInPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isCompletion() {
        return mCurrentState == STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public boolean isRendered() {
        return mMediaPlayer != null && mMediaPlayer.isRendered();
    }

    @Override
    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getCurrentPositionUnsafe() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferingPercentage() {
        return mMediaPlayer != null ? mBufferingPercentage : 0;
    }

    /**
     * How much is buffered ahead of the position, ms.
     */
    @Override
    public int getTotalBuffering() {
        return mMediaPlayer != null ? (int) mMediaPlayer.getPlayerExtraInfo().buftimeMs : 0;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        mPlaybackSpeed = speed;
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaybackSpeed(speed);
        }
    }

    @Override
    public float getPlaybackSpeed() {
        return mPlaybackSpeed;
    }

    @Override
    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public float getLeftVolume() {
        return mLeftVolume;
    }

    @Override
    public float getRightVolume() {
        return mRightVolume;
    }

    @Override
    public void setLoopSeekPlay(boolean loop, int seekPosMs) {
        mLooping = loop;
        mLoopSeekPosMs = Math.max(0, seekPosMs);
    }

    @Override
    public void setSeekAutoStartAfterComplete(boolean autoStart) {
        mSeekAutoStartAfterComplete = autoStart;
    }

    @Override
    public void setAccurateSeekEnable(boolean enable) {
        mAccurateSeek = enable;
    }

    @Override
    public boolean isAccurateSeekEnable() {
        return mAccurateSeek;
    }

    // ---- smooth switching
    /**
     * Open once the owner set a smooth switch mode (it does when the player config enables it).
     */
    @Override
    public boolean isSmoothSwitchOpen() {
        return mSmoothSwitchMode > 0;
    }

    @Override
    public void setSmoothSwitchMode(int mode) {
        mSmoothSwitchMode = mode;
    }

    /**
     * Switches to the source's URL at the current position without stopping the picture.
     */
    @Override
    public void switchSmoothSource(final SmoothMediaSource source) {
        final OnSwitchSmoothSourceListener listener = mOnSwitchSmoothSourceListener;
        if (source == null || source.getUrl() == null || source.getUrl().isEmpty() || !isInPlaybackState()) {
            if (listener != null) {
                listener.onSwitchSmoothSourceFail(source, SMOOTH_ERROR_STATE, 0);
            }
            return;
        }
        // The listener may route the new source elsewhere (e.g. through the P2P proxy) and say so.
        String url = source.getUrl();
        if (listener != null && listener.onSwitchSmoothSourceWillUpdate(source)
                && source.getUpdateUrl() != null && !source.getUpdateUrl().isEmpty()) {
            url = source.getUpdateUrl();
        }
        prepareSwitch(url, new SwitchCallback() {
            @Override
            public void onSwitched() {
                if (listener != null) {
                    listener.onSwitchSmoothSourceSuccess(source);
                }
            }

            @Override
            public void onFailed(int what, int extra) {
                if (listener != null) {
                    listener.onSwitchSmoothSourceError(source, what, extra);
                }
            }
        });
    }

    /**
     * The kernel seeks on its own clock and keeps no key-frame index: refused with -1.
     */
    @Override
    public int setSmoothKeyFrameInfo(byte[] keyFrameInfo, String vid, String def) {
        return -1;
    }

    @Override
    public int setKeyInfoData(byte[] data, int vid, int def) {
        return -1;
    }

    @Override
    public void changeSourceAsync(final String url, int type, int startPos, int endPos) {
        final OnChangeSourceListener listener = mOnChangeSourceListener;
        if (url == null || url.isEmpty() || !isInPlaybackState()) {
            if (listener != null) {
                listener.onChangeSourceFailed(url, SMOOTH_ERROR_STATE, 0);
            }
            return;
        }
        if (listener != null) {
            listener.onChangeSourceInfo(url, startPos, endPos);
        }
        prepareSwitch(url, new SwitchCallback() {
            @Override
            public void onSwitched() {
                if (listener != null) {
                    listener.onChangeSourceSuccess(url, 0, 0);
                }
            }

            @Override
            public void onFailed(int what, int extra) {
                if (listener != null) {
                    listener.onChangeSourceFailed(url, what, extra);
                }
            }
        });
    }

    @Override
    public void changeSourceAsync(MediaSource source, int srcDataSourceName, int fromImgoProxy, int fromIndex) {
        changeSourceAsync(source == null ? null : source.url, srcDataSourceName, fromImgoProxy, fromIndex);
    }

    private interface SwitchCallback {
        void onSwitched();

        void onFailed(int what, int extra);
    }

    /**
     * Prepares url in a second kernel; once prepared it takes the playing kernel's position and
     * state and replaces it.
     */
    private void prepareSwitch(final String url, final SwitchCallback callback) {
        releaseSwitchPlayer();
        final MgtvMediaPlayer next = newKernel();
        mSwitchPlayer = next;
        next.setOnPreparedListener(new MgtvPlayerListener.OnPreparedListener() {
            @Override
            public void onPrepared(MgtvMediaPlayer p) {
                if (mSwitchPlayer != next || mMediaPlayer == null) {
                    return;
                }
                MgtvMediaPlayer old = mMediaPlayer;
                int position = old.getCurrentPosition();
                boolean playing = old.isPlaying();
                mSwitchPlayer = null;
                next.setOnPreparedListener(null);
                next.setOnErrorListener(null);
                next.seekTo(Math.min(position, Math.max(0, next.getDuration())));
                old.setOnCompletionListener(null);
                old.setOnErrorListener(null);
                releaseNoStatus();
                mMediaPlayer = next;
                mCurrentUri = Uri.parse(url);
                configImgoPlayer();
                initListener(next);
                rebindKernelListeners(next);
                mVideoWidth = next.getVideoWidth();
                mVideoHeight = next.getVideoHeight();
                mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                if (playing) {
                    next.start();
                }
                callback.onSwitched();
            }
        });
        next.setOnErrorListener(new MgtvPlayerListener.OnErrorListener() {
            @Override
            public boolean onError(MgtvMediaPlayer p, int what, int extra) {
                if (mSwitchPlayer == next) {
                    releaseSwitchPlayer();
                    callback.onFailed(what, extra);
                }
                return true;
            }
        });
        try {
            next.setDataSource(url);
            next.prepareAsync();
        } catch (RuntimeException e) {
            releaseSwitchPlayer();
            callback.onFailed(1, 0);
        }
    }

    private void rebindKernelListeners(MgtvMediaPlayer player) {
        player.setOnCompletionListener(new MgtvPlayerListener.OnCompletionListener() {
            @Override
            public void onCompletion(MgtvMediaPlayer p, int what, int extra) {
                onKernelCompletion(what, extra);
            }
        });
        player.setOnErrorListener(new MgtvPlayerListener.OnErrorListener() {
            @Override
            public boolean onError(MgtvMediaPlayer p, int what, int extra) {
                return onKernelError(what, extra);
            }
        });
        player.setOnSeekCompleteListener(new MgtvPlayerListener.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MgtvMediaPlayer p) {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete();
                }
            }
        });
        player.setOnInfoListener(new MgtvPlayerListener.OnInfoListener() {
            @Override
            public boolean onInfo(MgtvMediaPlayer p, int what, int extra) {
                if (what == MgtvMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    onVideoRenderStart();
                }
                return mOnInfoListener != null && mOnInfoListener.onInfo(what, extra);
            }
        });
        player.setOnVideoSizeChangedListener(new MgtvPlayerListener.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MgtvMediaPlayer p, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                mRenderView.setVideoSize(width, height);
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    private void releaseSwitchPlayer() {
        if (mSwitchPlayer != null) {
            MgtvMediaPlayer player = mSwitchPlayer;
            mSwitchPlayer = null;
            player.release();
            PlayerRegistry.unregister("" + player.hashCode());
        }
    }

    // ---- data loading
    @Override
    public boolean isDataLoadPaused() {
        return mDataLoadPaused;
    }

    /**
     * Stops reading ahead; the kernel holds its source already, so playback goes on from it.
     */
    @Override
    public void pauseLoadData() {
        mDataLoadPaused = true;
    }

    @Override
    public boolean isImgoSourceModuleOpen() {
        return mImgoSourceModuleOpen;
    }

    @Override
    public void openImgoDSModule(boolean enable) {
        mImgoSourceModuleOpen = enable;
    }

    @Override
    public void setReadDataSourceType(int type) {
        mReadDataSourceType = type;
    }

    @Override
    public void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDataSourceInfo(info);
        }
    }

    @Override
    public void enableM3u8Cache(boolean enable) {
    }

    @Override
    public void setM3u8Caches(String key, String[] caches) {
    }

    @Override
    public void configDataCacheSizeKB(int sizeKB) {
    }

    @Override
    public void enableTsSkipError(boolean enable) {
    }

    @Override
    public void setTsFlowTag(String tag) {
    }

    @Override
    public void setStreamKey(int key) {
    }

    @Override
    public void bindDrmSession(IDrmSession session) {
        mDrmSession = session;
    }

    @Override
    public void setNetAddrinfo(int type, int timeout) {
    }

    @Override
    public void setNetAddrinfo(String type, int timeout, boolean force) {
    }

    @Override
    public void setNETIsBroken(boolean broken) {
    }

    // ---- live
    @Override
    public void setLiveMode(boolean live) {
    }

    @Override
    public void setLiveReopen() {
        if (mCurrentUri != null) {
            openVideo();
        }
    }

    @Override
    public void setLiveStartIndex(int index) {
    }

    @Override
    public void enableLiveLowLatency(boolean enable) {
    }

    @Override
    public void enableCoreStartPauseListen(boolean enable) {
    }

    // ---- decoding and rendering
    @Override
    public boolean isHardware() {
        return mHardware;
    }

    @Override
    public void setPlayerHardwareMode(boolean hardware) {
        mHardware = hardware;
    }

    @Override
    public void setForceDecodeMode(boolean force) {
    }

    @Override
    public View getRenderView() {
        return mRenderView.getView();
    }

    @Override
    public int getRenderViewType() {
        return mRenderViewType;
    }

    @Override
    public void setRenderViewVisible(int visibility) {
        mRenderView.getView().setVisibility(visibility);
    }

    @Override
    public void setAspectRatio(int ratio) {
        mAspectRatio = ratio;
        mRenderView.setAspectRatio(ratio);
    }

    @Override
    public void setRenderFilter(RenderFilter filter) {
    }

    @Override
    public void setZOrderMediaOverlay(boolean overlay) {
    }

    @Override
    public void setSecure(boolean secure) {
    }

    @Override
    public void setBackground(boolean background) {
    }

    @Override
    public void setLastFrameRecovery(boolean recovery) {
    }

    @Override
    public void resetRender() {
        mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
    }

    @Override
    public void reBindTexture() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void setPlayerViewLifeCycleStatus(boolean foreground) {
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public void setVideoFrameClockNotifyPts(long startPts, long endPts) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoFrameClockNotifyPts(startPts);
        }
    }

    @Override
    public void enableFramePTSNotify(boolean enable) {
    }

    @Override
    public void addVideoPTSListener(MgtvPlayerListener.OnVideoPTSListener listener) {
        if (listener != null && !mVideoPTSListeners.contains(listener)) {
            mVideoPTSListeners.add(listener);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoPTSListeners(mVideoPTSListeners);
        }
    }

    @Override
    public boolean isSupportedSnapshot() {
        return isRendered();
    }

    /**
     * The picture on the render view, scaled to width x height (-1 keeps the view's size).
     */
    @Override
    public Bitmap getSnapshot(int width, int height) {
        TextureView view = (TextureView) mRenderView.getView();
        if (!isRendered() || !view.isAvailable()) {
            return null;
        }
        return width > 0 && height > 0 ? view.getBitmap(width, height) : view.getBitmap();
    }

    /**
     * The picture is taken at once, as getSnapshot takes it, and handed to the listener.
     */
    @Override
    public boolean isSnapshotSupportAsync() {
        return isSupportedSnapshot();
    }

    @Override
    public void getSnapshotAsync(int width, int height, MgtvPlayerListener.OnSnapshotListener listener) {
        if (listener != null) {
            listener.onSnapshot(getSnapshot(width, height));
        }
    }

    /**
     * This kernel has no picture-quality engine, no spatial audio, no 3x speed and no display,
     * ABR task or picture-in-picture tuning: it says so, and the calls that would switch them on
     * change nothing (the spatial audio listener hears that the effect did not take).
     */
    @Override
    public boolean supportImgoAIQE(MgtvMediaPlayer.ImgoAIQE imgoAIQE) {
        return false;
    }

    @Override
    public void enableImgoAIQE(boolean enable) {
    }

    @Override
    public void enableSpatializer(boolean enable) {
        if (enable && mOnSpatializerInfoListener != null) {
            mOnSpatializerInfoListener.onSpatializerStateChanged(false);
        }
    }

    @Override
    public boolean support3X() {
        return false;
    }

    @Override
    public float supportMaxSpeed() {
        return 2.0f;
    }

    @Override
    public void setActivityDisplay(Display display) {
    }

    @Override
    public void bindAbrTaskHash(String hash) {
    }

    @Override
    public void setFileStartTimeFloatS(float startTimeInSecond) {
    }

    @Override
    public void setIsPipStatus(boolean pipStatus) {
    }

    @Override
    public GifRecorder getGifRecorder() {
        if (mGifRecorder == null) {
            mGifRecorder = new GifRecorder(this);
        }
        return mGifRecorder;
    }

    // ---- audio
    @Override
    public void setDisableAudioFocus(boolean disable) {
        mDisableAudioFocus = disable;
        if (disable) {
            abandonAudioFocus();
        }
    }

    @Override
    public void setMgtvAudioEffectConfig(byte[] config) {
    }

    @Override
    public boolean isMgtvAudioEffectValid() {
        return false;
    }

    @Override
    public void setMgtvAudioEffectEnable(boolean enable) {
    }

    // ---- facts and reports
    @Override
    public MgtvMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void setReportParams(ReportParams params) {
        mReportParams = params;
    }

    @Override
    public ReportParams getReportParams() {
        return mReportParams;
    }

    @Override
    public FlowDataStatistic getFlowDataStatistic() {
        return mFlowDataStatistic;
    }

    @Override
    public MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo() {
        return mMediaPlayer != null ? mMediaPlayer.getPlayerExtraInfo() : null;
    }

    @Override
    public String getErrorUrl() {
        return mErrorUrl;
    }

    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String getLastIP() {
        return mMediaPlayer != null ? mMediaPlayer.getLastIP() : "";
    }

    @Override
    public String getPlayerVersion() {
        return VERSION;
    }

    @Override
    public String getDLSpeedFormat() {
        return String.format(Locale.US, "%dKB/S", getDLSpeedB() / 1024);
    }

    /**
     * Download speed, bytes per second: the kernel reads its whole source while preparing, so
     * nothing is downloaded during playback.
     */
    @Override
    public int getDLSpeedB() {
        return 0;
    }

    @Override
    public int getBitRate() {
        return 0;
    }

    @Override
    public int getFPS() {
        return 0;
    }

    @Override
    public void setPlayerDebug(boolean debug) {
    }

    @Override
    public void showDebugPanel(boolean show) {
    }

    @Override
    public void setVideoIntroduction(String introduction) {
    }

    // ---- listeners
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnSuperPreparedListener(OnSuperPreparedListener listener) {
        mOnSuperPreparedListener = listener;
    }

    @Override
    public void setOnStartListener(OnStartListener listener) {
        mOnStartListener = listener;
    }

    @Override
    public void setOnPauseListener(OnPauseListener listener) {
        mOnPauseListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * Hears the size of the video each time the kernel reports it.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnSpatializerInfoListener(OnSpatializerInfoListener listener) {
        mOnSpatializerInfoListener = listener;
    }

    @Override
    public void setOnUpdateStatusListener(OnUpdateStatusListener listener) {
        mOnUpdateStatusListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSwitchSmoothSourceListener(OnSwitchSmoothSourceListener listener) {
        mOnSwitchSmoothSourceListener = listener;
    }

    @Override
    public void setOnChangeSourceListener(OnChangeSourceListener listener) {
        mOnChangeSourceListener = listener;
    }

    @Override
    public void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener) {
        mOnWarningListener = listener;
    }

    @Override
    public void setSurfaceHolderListener(SurfaceHolderListener listener) {
        mSurfaceHolderListener = listener;
    }
}
