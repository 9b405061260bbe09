package com.rallerel.media.widget;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;

import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.drm.IDrmSession;
import com.rallerel.media.p2p.IP2pTask;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.player.statistic.FlowDataStatistic;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.recoder.GifRecorder;
import com.rallerel.media.report.ReportParams;

/**
 * A view that plays one video through the player kernel (MgtvMediaPlayer) and shows it in its
 * render view. Positions and durations are in milliseconds.
 *
 * <p>Playback states (getCurrentStatus): {@link #STATE_ERROR}, {@link #STATE_IDLE},
 * {@link #STATE_PREPARING}, {@link #STATE_PREPARED}, {@link #STATE_PLAYING}, {@link #STATE_PAUSED},
 * {@link #STATE_PLAYBACK_COMPLETED}.
 */
public interface IVideoView extends ISubtitle {

    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_PLAYBACK_COMPLETED = 5;

    // ---- source and transport
    void setVideoPath(String path);

    /**
     * Plays path, reading it through the P2P task when one is given.
     *
     * @param cdnUnit the CDN unit (proxy) the source comes from
     */
    void setVideoPath(String path, IP2pTask p2pTask, String cdnUnit);

    /**
     * Plays another source in the existing player, without a new render view.
     */
    void resetVideoPath(String path);

    void resetVideoPath(String path, IP2pTask p2pTask, String cdnUnit);

    String getVideoPath();

    String getVideoProxyPath();

    void setAudioPath(String path);

    void setStartPosMs(int startPosMs);

    void start();

    void pause();

    void stop();

    void release();

    void reset();

    /**
     * Forgets the current source, so the next start needs a new path.
     */
    void cleanUri();

    void seekTo(int msec);

    void seekTo(int msec, boolean accurate);

    int getCurrentStatus();

    boolean isPrepared();

    boolean isPlaying();

    boolean isCompletion();

    boolean isRendered();

    int getDuration();

    int getCurrentPosition();

    /**
     * The kernel's position without the state checks of getCurrentPosition.
     */
    int getCurrentPositionUnsafe();

    int getBufferingPercentage();

    int getTotalBuffering();

    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();

    void setVolume(float left, float right);

    float getLeftVolume();

    float getRightVolume();

    void setLoopSeekPlay(boolean loop, int seekPosMs);

    void setSeekAutoStartAfterComplete(boolean autoStart);

    void setAccurateSeekEnable(boolean enable);

    boolean isAccurateSeekEnable();

    // ---- smooth (definition) switching
    boolean isSmoothSwitchOpen();

    void setSmoothSwitchMode(int mode);

    void switchSmoothSource(SmoothMediaSource source);

    /**
     * @return 0 when the kernel took the key-frame index
     */
    int setSmoothKeyFrameInfo(byte[] keyFrameInfo, String vid, String def);

    /**
     * @return 0 when the kernel took the key-frame data
     */
    int setKeyInfoData(byte[] data, int vid, int def);

    void changeSourceAsync(String url, int type, int startPos, int endPos);

    void changeSourceAsync(MediaSource source, int srcDataSourceName, int fromImgoProxy, int fromIndex);

    // ---- data loading
    boolean isDataLoadPaused();

    void pauseLoadData();

    boolean isImgoSourceModuleOpen();

    void openImgoDSModule(boolean enable);

    void setReadDataSourceType(int type);

    MgtvMediaPlayer.DataSourceType getDataSourceType();

    void setDataSourceInfo(MgtvMediaPlayer.DataSourceInfo info);

    void enableM3u8Cache(boolean enable);

    void setM3u8Caches(String key, String[] caches);

    void configTsNotSkip(boolean notSkip);

    void configLoadMaxRetryTime(int maxRetryTime);

    void configWeakNetSpeed(int kbSpeed);

    void configDataCacheSizeKB(int sizeKB);

    void enableTsSkipError(boolean enable);

    void setTsFlowTag(String tag);

    void setStreamKey(int key);

    void bindDrmSession(IDrmSession session);

    void setNetPlayConfig(NetPlayConfig config);

    void setTimeout(int connectTimeout, int receiveTimeout);

    void setBufferTimeout(int bufferTimeout);

    void setConnectTimeOut(int connectTimeOut);

    void setReciveDataTimeOut(int reciveDataTimeOut);

    void setNetAddrinfo(int type, int timeout);

    void setNetAddrinfo(String type, int timeout, boolean force);

    void setForceHttpDns(boolean force);

    boolean isForceHttpDns();

    void setDnsFamilyType(int type);

    int getDnsFamilyType();

    void setNETIsBroken(boolean broken);

    // ---- live
    void setLiveMode(boolean live);

    void setLiveReopen();

    void setLiveStartIndex(int index);

    void enableLiveLowLatency(boolean enable);

    void enableCoreStartPauseListen(boolean enable);

    // ---- decoding and rendering
    boolean isHardware();

    void setPlayerHardwareMode(boolean hardware);

    void setForceDecodeMode(boolean force);

    void setPrepared4StartMode(MgtvMediaPlayer.Prepared4StartMode mode);

    MgtvMediaPlayer.Prepared4StartMode getPrepared4StartMode();

    void setEnableVideoStartTime(boolean enable);

    void setAMCKeyFrameBackMode(int mode);

    int getAMCKeyFrameBackMode();

    boolean isSupportAMCKeyFrameBackup();

    View getRenderView();

    int getRenderViewType();

    Size getRenderViewSize();

    void setRenderViewVisible(int visibility);

    void setAspectRatio(int ratio);

    void setRenderFilter(RenderFilter filter);

    void setDisplayFloatRect(IMgtvRenderView.FloatRect rect);

    IMgtvRenderView.FloatRect getDisplayFloatRect();

    void setAntiViewShake(boolean antiShake);

    boolean isAntiViewShake();

    void setZOrderMediaOverlay(boolean overlay);

    void setSecure(boolean secure);

    void setBackground(boolean background);

    void setLastFrameRecovery(boolean recovery);

    void resetRender();

    void reBindTexture();

    void setPlayerViewLifeCycleStatus(boolean foreground);

    int getVideoWidth();

    int getVideoHeight();

    void setVideoFrameClockNotifyMs(int ms);

    void setVideoFrameClockNotifyPts(long startPts, long endPts);

    void enableFramePTSNotify(boolean enable);

    void addVideoPTSListener(MgtvPlayerListener.OnVideoPTSListener listener);

    boolean isSupportedSnapshot();

    Bitmap getSnapshot(int width, int height);

    boolean isSnapshotSupportAsync();

    void getSnapshotAsync(int width, int height, MgtvPlayerListener.OnSnapshotListener listener);

    // ---- kernel abilities of the VOD page
    boolean supportImgoAIQE(MgtvMediaPlayer.ImgoAIQE imgoAIQE);

    void enableImgoAIQE(boolean enable);

    void enableSpatializer(boolean enable);

    boolean support3X();

    float supportMaxSpeed();

    void setActivityDisplay(Display display);

    void bindAbrTaskHash(String hash);

    void setFileStartTimeFloatS(float startTimeInSecond);

    void setIsPipStatus(boolean pipStatus);

    GifRecorder getGifRecorder();

    // ---- audio
    void setDisableAudioFocus(boolean disable);

    void setMgtvAudioEffectConfig(byte[] config);

    boolean isMgtvAudioEffectValid();

    void setMgtvAudioEffectEnable(boolean enable);

    // ---- facts and reports
    MgtvMediaPlayer getMediaPlayer();

    void setReportParams(ReportParams params);

    ReportParams getReportParams();

    FlowDataStatistic getFlowDataStatistic();

    MgtvMediaPlayer.PlayerExtraInfo getPlayerExtraInfo();

    String getErrorUrl();

    String getErrorMsg();

    String getLastIP();

    String getPlayerVersion();

    String getLogTagKey();

    String getDLSpeedFormat();

    int getDLSpeedB();

    int getBitRate();

    int getFPS();

    void setPlayerDebug(boolean debug);

    void showDebugPanel(boolean show);

    void setVideoIntroduction(String introduction);

    // ---- listeners
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnSuperPreparedListener(OnSuperPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnSpatializerInfoListener(OnSpatializerInfoListener listener);

    void setOnStartListener(OnStartListener listener);

    void setOnPauseListener(OnPauseListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnUpdateStatusListener(OnUpdateStatusListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSwitchSmoothSourceListener(OnSwitchSmoothSourceListener listener);

    void setOnChangeSourceListener(OnChangeSourceListener listener);

    void setOnWarningListener(MgtvPlayerListener.OnWarningListener listener);

    void setSurfaceHolderListener(SurfaceHolderListener listener);

    void setOnFrameListener(OnFrameListener listener);

    void setOnAVPlayListener(OnAVPlayListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    /**
     * The stages of a start: onAVPrepared before OnPreparedListener, while the kernel still holds
     * the start; onSurfacePrepared when the render view's surface is ready (with the render view
     * type); onFramePrepared when the first frame is shown (with the position it shows).
     */
    interface OnSuperPreparedListener {
        void onAVPrepared();

        void onSurfacePrepared(int renderViewType);

        void onFramePrepared(int position);
    }

    interface OnStartListener {
        void onStart();
    }

    interface OnPauseListener {
        void onPause();
    }

    interface OnCompletionListener {
        void onCompletion(int what, int extra);
    }

    interface OnErrorListener {
        /**
         * @return true when the error was handled
         */
        boolean onError(int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnUpdateStatusListener {
        void onUpdateStatus();
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    /** Whether the spatial (cinema) audio effect took effect on the current stream. */
    interface OnSpatializerInfoListener {
        void onSpatializerStateChanged(boolean enabled);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * Progress of a smooth (seamless) definition switch started by switchSmoothSource.
     */
    interface OnSwitchSmoothSourceListener {
        void onSwitchSmoothSourceError(SmoothMediaSource source, int what, int extra);

        void onSwitchSmoothSourceFail(SmoothMediaSource source, int what, int extra);

        void onSwitchSmoothSourceInfo(SmoothMediaSource source, int what);

        void onSwitchSmoothSourceSuccess(SmoothMediaSource source);

        /**
         * @return false to refuse the switch before it replaces the current source
         */
        boolean onSwitchSmoothSourceWillUpdate(SmoothMediaSource source);
    }

    /**
     * Progress of changeSourceAsync.
     */
    interface OnChangeSourceListener {
        void onChangeSourceFailed(String url, int what, int extra);

        void onChangeSourceInfo(String url, int what, int extra);

        void onChangeSourceSuccess(String url, int what, int extra);
    }

    interface SurfaceHolderListener {
        void surfaceCreated();

        void surfaceChanged();

        void surfaceDestroyed();
    }

    interface OnFrameListener {
        void onVFrameClockCome(MgtvPlayerListener.FrameClock clock);
    }

    interface OnAVPlayListener {
        void onAVPauseOrPlay(boolean paused);
    }

    /**
     * Post-processing of the rendered picture.
     */
    enum RenderFilter {
        NORMAL,
        UNSHARP_EDGE
    }

    /**
     * A source for changeSourceAsync.
     */
    class MediaSource {
        public String url;
    }

    class Size {
        public int width;
        public int height;
    }

    /**
     * How a video view is built.
     */
    class Configuration {
        public boolean forceReuseTexture;
        public int renderViewType;
        /** Render through a texture that outlives the view. */
        public boolean enableTexture = true;
        /** Render through OpenGL (background play). */
        public boolean opengl;

        public Configuration setRenderViewType(int renderViewType) {
            this.renderViewType = renderViewType;
            return this;
        }

        public Configuration setEnableTexture(boolean enableTexture) {
            this.enableTexture = enableTexture;
            return this;
        }

        public Configuration setForceReuseTexture(boolean forceReuseTexture) {
            this.forceReuseTexture = forceReuseTexture;
            return this;
        }

        public Configuration setOpengl(boolean opengl) {
            this.opengl = opengl;
            return this;
        }
    }
}
