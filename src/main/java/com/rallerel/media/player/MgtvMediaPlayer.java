package com.rallerel.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.Surface;

import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.player.libnative.ImgoMediaPlayerLib;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.widget.ISubtitle;
import com.rallerel.media.widget.MPStatusCallBack;
import com.rallerel.media.widget.extra.SubtitleView;
import subtitles.SubtitleController;
import subtitles.SubtitleCue;
import subtitles.TimeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The player kernel: one source at a time, decoded by the native library (ImgoMediaPlayerLib) and
 * shown on a surface. It follows the MediaPlayer life cycle (setDataSource, prepareAsync, start,
 * pause, seekTo, stop, reset, release) and reports through MgtvPlayerListener on the main thread.
 * Positions are in milliseconds.
 */
public class MgtvMediaPlayer {

    /** What the kernel does once prepared. */
    public enum Prepared4StartMode {
        /** Waits for start. */
        MODE_PREPARED4START_DEFAULT,
        /** Starts by itself as soon as it is prepared. */
        MODE_PREPARED4START_AUTO
    }

    /** How the kernel reads its source. */
    public enum DataSourceType {
        TYPE_DATASOUCE_DEFAULT,
        TYPE_DATASOUCE_M3U8,
        TYPE_DATASOUCE_P2P
    }

    /**
     * MEDIA_INFO what: the first frame of a start was shown (the code the player's listeners read;
     * the kernel reports it as {@link ImgoMediaPlayerLib#MEDIA_INFO_VIDEO_RENDERING_START}).
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 900;
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * What the app knows about the streams of the source, handed to the kernel before prepare.
     */
    public static class DataSourceInfo {
        public String videoFormat;
        public String fileFormat;
        public String audioFormat;
        public int bitRate;
        public int videoWidth;
        public int videoHeight;

        public DataSourceInfo setVideoFormat(String videoFormat) {
            this.videoFormat = videoFormat;
            return this;
        }

        public DataSourceInfo setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
            return this;
        }

        public DataSourceInfo setAudioFormat(String audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        public DataSourceInfo setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public DataSourceInfo setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public DataSourceInfo setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public AudioChildInfo audioChildInfo;

        public DataSourceInfo setAudioChildInfo(AudioChildInfo audioChildInfo) {
            this.audioChildInfo = audioChildInfo;
            return this;
        }

        /**
         * The audio stream of an audio-only source: its sample format, codec, channels, file and
         * DRM flag, and the licence server of a protected stream.
         */
        public static class AudioChildInfo {
            public int bitdepth;
            public String bitrateMode;
            public String fileEx;
            public String codecname;
            public int samplingrate;
            public String channels;
            public String fileSize;
            public int drmFlag;
            public String licenseUrl;

            public AudioChildInfo setBitdepth(int bitdepth) {
                this.bitdepth = bitdepth;
                return this;
            }

            public AudioChildInfo setBitrateMode(String bitrateMode) {
                this.bitrateMode = bitrateMode;
                return this;
            }

            public AudioChildInfo setFileEx(String fileEx) {
                this.fileEx = fileEx;
                return this;
            }

            public AudioChildInfo setCodecname(String codecname) {
                this.codecname = codecname;
                return this;
            }

            public AudioChildInfo setSamplingrate(int samplingrate) {
                this.samplingrate = samplingrate;
                return this;
            }

            public AudioChildInfo setChannels(String channels) {
                this.channels = channels;
                return this;
            }

            public AudioChildInfo setFileSize(String fileSize) {
                this.fileSize = fileSize;
                return this;
            }

            public AudioChildInfo setDrmFlag(int drmFlag) {
                this.drmFlag = drmFlag;
                return this;
            }

            public AudioChildInfo setLicenseUrl(String licenseUrl) {
                this.licenseUrl = licenseUrl;
                return this;
            }
        }
    }

    /**
     * The kernel's buffer: how much media it holds ahead of the position.
     */
    public static class PlayerExtraInfo {
        public long buftimeMs;
        public long bufsizeByte;
        /** Timings the kernel reports for the CDN speed report (smt, dlt). */
        public long smt;
        public long dlt;
    }

    /**
     * Picture enhancement (AI quality) wanted for a definition at a size.
     */
    public static class ImgoAIQE {
        public int ImgoAIQE_w;
        public int ImgoAIQE_h;
        public int ImgoAIQE_def;

        public void setImgoAIQEW(int width) {
            ImgoAIQE_w = width;
        }

        public void setImgoAIQEDef(int definition) {
            ImgoAIQE_def = definition;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImgoMediaPlayerLib mLib = new ImgoMediaPlayerLib();
    private String mPlayingUrl;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mRendered;
    private boolean mBuffering;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;

    private Prepared4StartMode mPrepared4StartMode = Prepared4StartMode.MODE_PREPARED4START_DEFAULT;
    private boolean mForceHttpDns;
    private boolean mEnableVideoStartTime;
    private int mDnsFamilyType;
    private int mAMCKeyFrameBackMode = -1;
    private NetPlayConfig mNetPlayConfig;
    private DataSourceInfo mDataSourceInfo;

    private SubtitleView mSubtitleView;
    private SubtitleSource mSubtitleSource;
    private ISubtitle.SubtitleCallback mSubtitleCallback;
    /** Shows the attached subtitle's text of the playback position; paused with the kernel. */
    private TimeProvider mSubtitleClock;

    private MgtvPlayerListener.OnPreparedListener mOnPreparedListener;
    private MgtvPlayerListener.OnCompletionListener mOnCompletionListener;
    private MgtvPlayerListener.OnErrorListener mOnErrorListener;
    private MgtvPlayerListener.OnInfoListener mOnInfoListener;
    private MgtvPlayerListener.OnSeekCompleteListener mOnSeekCompleteListener;
    private MgtvPlayerListener.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private MgtvPlayerListener.OnFrameListener mOnFrameListener;
    private MgtvPlayerListener.OnAVPlayListener mOnAVPlayListener;
    private MPStatusCallBack mMPStatusCallBack;

    private List<MgtvPlayerListener.OnVideoPTSListener> mVideoPTSListeners = new ArrayList<>();
    private int mFrameClockMs;
    private long mNotifyPts = -1;
    private final Runnable mFrameClock = new Runnable() {
        @Override
        public void run() {
            if (!mLib.isPlaying()) {
                return;
            }
            long position = mLib.getCurrentPosition();
            MgtvPlayerListener.OnFrameListener listener = mOnFrameListener;
            if (listener != null && mFrameClockMs > 0) {
                MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                clock.clock_type = MgtvPlayerListener.FrameClock.CLOCK_TYPE_TICK;
                clock.tTimeMs = position;
                clock.pkt_pts = position;
                clock.vframe_time = SystemClock.uptimeMillis();
                listener.onVFrameClockCome(clock);
            }
            if (!mVideoPTSListeners.isEmpty()) {
                MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                clock.clock_type = MgtvPlayerListener.FrameClock.CLOCK_TYPE_PTS;
                clock.tTimeMs = position;
                clock.pkt_pts = position;
                clock.vframe_time = SystemClock.uptimeMillis();
                for (MgtvPlayerListener.OnVideoPTSListener ptsListener : mVideoPTSListeners) {
                    ptsListener.onVideoPTS(clock);
                }
            }
            if (listener != null && mNotifyPts >= 0 && position >= mNotifyPts) {
                MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                clock.clock_type = MgtvPlayerListener.FrameClock.CLOCK_TYPE_PTS;
                clock.tTimeMs = position;
                clock.pkt_pts = mNotifyPts;
                clock.vframe_time = SystemClock.uptimeMillis();
                mNotifyPts = -1;
                listener.onVFrameClockCome(clock);
            }
            scheduleFrameClock();
        }
    };

    public MgtvMediaPlayer(Context context) {
        mLib.setEventListener(new ImgoMediaPlayerLib.EventListener() {
            @Override
            public void onEvent(int what, int arg1, int arg2) {
                handleEvent(what, arg1, arg2);
            }
        });
    }

    private void handleEvent(int what, int arg1, int arg2) {
        switch (what) {
            case ImgoMediaPlayerLib.MEDIA_PREPARED:
                mPrepared = true;
                attachSubtitle();
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(this);
                }
                if (mPrepared4StartMode == Prepared4StartMode.MODE_PREPARED4START_AUTO && mPrepared) {
                    start();
                }
                break;
            case ImgoMediaPlayerLib.MEDIA_SET_VIDEO_SIZE:
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(this, arg1, arg2);
                }
                break;
            case ImgoMediaPlayerLib.MEDIA_PLAYBACK_COMPLETE:
                mHandler.removeCallbacks(mFrameClock);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(this, 0, 0);
                }
                break;
            case ImgoMediaPlayerLib.MEDIA_SEEK_COMPLETE:
                if (mSubtitleClock != null) {
                    mSubtitleClock.onSeekComplete(getCurrentPosition(), getDuration());
                }
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(this);
                }
                if (mMPStatusCallBack != null) {
                    mMPStatusCallBack.onSeekComplete(getCurrentPosition(), getDuration());
                }
                break;
            case ImgoMediaPlayerLib.MEDIA_INFO:
                if (arg1 == ImgoMediaPlayerLib.MEDIA_INFO_VIDEO_RENDERING_START) {
                    arg1 = MEDIA_INFO_VIDEO_RENDERING_START;
                }
                if (arg1 == MEDIA_INFO_VIDEO_RENDERING_START) {
                    mRendered = true;
                } else if (arg1 == MEDIA_INFO_BUFFERING_START) {
                    mBuffering = true;
                    if (mMPStatusCallBack != null) {
                        mMPStatusCallBack.onBufferStart();
                    }
                } else if (arg1 == MEDIA_INFO_BUFFERING_END) {
                    mBuffering = false;
                    if (mMPStatusCallBack != null) {
                        mMPStatusCallBack.onBufferEnd();
                    }
                }
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(this, arg1, arg2);
                }
                break;
            case ImgoMediaPlayerLib.MEDIA_ERROR:
                mPrepared = false;
                mHandler.removeCallbacks(mFrameClock);
                boolean handled = mOnErrorListener != null && mOnErrorListener.onError(this, arg1, arg2);
                if (!handled && mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(this, arg1, arg2);
                }
                break;
            default:
                break;
        }
    }

    // ---- life cycle
    public void setDataSource(String url) {
        mPlayingUrl = url;
        mLib.setDataSource(url);
    }

    public void prepareAsync() {
        mPrepared = false;
        mRendered = false;
        mLib.prepareAsync();
    }

    public void start() {
        mLib.start();
        scheduleFrameClock();
        if (mSubtitleClock != null) {
            mSubtitleClock.setPaused(false);
        }
        if (mOnAVPlayListener != null) {
            mOnAVPlayListener.onAVPauseOrPlay(false);
        }
        if (mMPStatusCallBack != null) {
            mMPStatusCallBack.onStart(this);
        }
    }

    public void pause() {
        mLib.pause();
        mHandler.removeCallbacks(mFrameClock);
        if (mSubtitleClock != null) {
            mSubtitleClock.setPaused(true);
        }
        if (mOnAVPlayListener != null) {
            mOnAVPlayListener.onAVPauseOrPlay(true);
        }
        if (mMPStatusCallBack != null) {
            mMPStatusCallBack.onPause();
        }
    }

    public void stop() {
        mLib.stop();
        mPrepared = false;
        mHandler.removeCallbacks(mFrameClock);
        if (mSubtitleClock != null) {
            mSubtitleClock.setPaused(true);
        }
    }

    public void seekTo(int msec) {
        mLib.seekTo(msec);
    }

    public void reset() {
        mLib.reset();
        mHandler.removeCallbacks(mFrameClock);
        mPlayingUrl = null;
        mPrepared = false;
        mRendered = false;
        mBuffering = false;
        if (mMPStatusCallBack != null) {
            mMPStatusCallBack.onReset();
        }
    }

    public void release() {
        reset();
        mLib.release();
        removeSubtitleSources();
        mSurface = null;
        if (mMPStatusCallBack != null) {
            mMPStatusCallBack.onRelease();
        }
    }

    // ---- state
    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPlaying() {
        return mLib.isPlaying();
    }

    public boolean isBuffering() {
        return mBuffering;
    }

    public boolean isRendered() {
        return mRendered;
    }

    public boolean isLive() {
        return mLib.isLive();
    }

    public int getCurrentPosition() {
        return (int) mLib.getCurrentPosition();
    }

    public int getDuration() {
        return (int) mLib.getDuration();
    }

    public int getVideoWidth() {
        return mLib.getVideoWidth();
    }

    public int getVideoHeight() {
        return mLib.getVideoHeight();
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public void setPlaybackSpeed(float speed) {
        mLib.setSpeed(speed);
        if (mMPStatusCallBack != null) {
            mMPStatusCallBack.onSetPlaybackSpeed(speed);
        }
    }

    public float getPlaybackSpeed() {
        return mLib.getSpeed();
    }

    public void setVolume(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
    }

    public float getLeftVolume() {
        return mLeftVolume;
    }

    public float getRightVolume() {
        return mRightVolume;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
    }

    /**
     * The host the source came from (the kernel resolves no addresses of its own).
     */
    public String getLastIP() {
        if (mPlayingUrl == null) {
            return "";
        }
        android.net.Uri uri = android.net.Uri.parse(mPlayingUrl);
        return uri.getHost() == null ? "" : uri.getHost();
    }

    /**
     * The kernel's buffer: the whole source is held once prepared.
     */
    public PlayerExtraInfo getPlayerExtraInfo() {
        PlayerExtraInfo info = new PlayerExtraInfo();
        if (mPrepared) {
            info.buftimeMs = Math.max(0, mLib.getDuration() - mLib.getCurrentPosition());
        }
        return info;
    }

    // ---- configuration
    public void setPrepared4StartMode(Prepared4StartMode mode) {
        mPrepared4StartMode = mode == null ? Prepared4StartMode.MODE_PREPARED4START_DEFAULT : mode;
    }

    public void setForceHttpDns(boolean force) {
        mForceHttpDns = force;
    }

    public void setEnableVideoStartTime(boolean enable) {
        mEnableVideoStartTime = enable;
    }

    public void setDnsFamilyType(int type) {
        mDnsFamilyType = type;
    }

    public void setAMCKeyFrameBackMode(int mode) {
        mAMCKeyFrameBackMode = mode;
    }

    /**
     * Key-frame backup needs the hardware decoder's frame reuse, which the native library does not
     * offer.
     */
    public boolean isSupportAMCKeyFrameBackup() {
        return false;
    }

    public void setNetPlayConfig(NetPlayConfig config) {
        mNetPlayConfig = config;
    }

    public void setDataSourceInfo(DataSourceInfo info) {
        mDataSourceInfo = info;
    }

    // ---- frame clock
    /**
     * Reports the playback position to the frame listener every ms while playing; 0 stops it.
     */
    public void setVideoFrameClockNotifyMs(int ms) {
        mFrameClockMs = Math.max(0, ms);
        scheduleFrameClock();
    }

    /**
     * Reports once to the frame listener when playback reaches pts.
     */
    public void setVideoFrameClockNotifyPts(long pts) {
        mNotifyPts = pts;
        scheduleFrameClock();
    }

    private void scheduleFrameClock() {
        mHandler.removeCallbacks(mFrameClock);
        if (mLib.isPlaying() && (mFrameClockMs > 0 || mNotifyPts >= 0 || !mVideoPTSListeners.isEmpty())) {
            mHandler.postDelayed(mFrameClock, mFrameClockMs > 0 ? mFrameClockMs : 40);
        }
    }

    /**
     * Listeners told the presentation time of each shown frame (every 40 ms while playing).
     */
    public void setVideoPTSListeners(List<MgtvPlayerListener.OnVideoPTSListener> listeners) {
        mVideoPTSListeners = listeners == null ? new ArrayList<MgtvPlayerListener.OnVideoPTSListener>() : listeners;
        scheduleFrameClock();
    }

    // ---- subtitles
    public void addSubtitleSource(SubtitleView view, SubtitleSource source) {
        mSubtitleView = view;
        mSubtitleSource = source;
        if (mPrepared) {
            attachSubtitle();
        }
    }

    public void removeSubtitleSources() {
        mSubtitleSource = null;
        if (mSubtitleClock != null) {
            mSubtitleClock.release();
            mSubtitleClock = null;
        }
        if (mSubtitleView != null) {
            mSubtitleView.clear();
        }
    }

    /**
     * Reads the source's SubRip or WebVTT text into a track on the subtitle view, whose text of the
     * playback position the subtitle clock shows while the kernel plays.
     */
    private void attachSubtitle() {
        if (mSubtitleSource == null) {
            return;
        }
        final SubtitleSource attached = mSubtitleSource;
        if (mSubtitleClock != null) {
            mSubtitleClock.release();
        }
        final TimeProvider clock = new TimeProvider(this);
        mSubtitleClock = clock;
        subtitle.SubtitleSource text = new subtitle.SubtitleSource(attached.getData(), attached.getFormat());
        text.setLoadCallback(new subtitle.SubtitleSource.LoadCallback() {
            @Override
            public void onError(int errorCode) {
                attached.getErrorResult().setCode(errorCode);
                if (mSubtitleCallback != null) {
                    mSubtitleCallback.onError(attached);
                }
            }

            @Override
            public void onLoaded(SubtitleCue cue, subtitle.SubtitleSource source) {
                clock.handler.sendMessage(clock.handler.obtainMessage(TimeProvider.MSG_TRACK_DATA, Pair.create(cue, source)));
                clock.setPaused(!isPlaying());
                attached.getErrorResult().setCode(0);
                if (mSubtitleCallback != null) {
                    mSubtitleCallback.onSuccess(attached);
                }
            }
        });
        text.load(new SubtitleController(null, clock, null).createCue(mSubtitleView, attached.getFormat()), text);
    }

    // ---- listeners
    public void setSubtitleCallback(ISubtitle.SubtitleCallback callback) {
        mSubtitleCallback = callback;
    }

    /**
     * The one status callback of this kernel; a later call replaces it.
     */
    public void setMPStatusCallBack(MPStatusCallBack callBack) {
        mMPStatusCallBack = callBack;
    }

    public void setOnFrameListener(MgtvPlayerListener.OnFrameListener listener) {
        mOnFrameListener = listener;
    }

    public void setOnAVPlayListener(MgtvPlayerListener.OnAVPlayListener listener) {
        mOnAVPlayListener = listener;
    }

    public void setOnPreparedListener(MgtvPlayerListener.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MgtvPlayerListener.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MgtvPlayerListener.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnSeekCompleteListener(MgtvPlayerListener.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
