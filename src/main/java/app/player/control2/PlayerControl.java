/*
 * Declares what a player control layer exposes. It takes in media sources, video info, DRM data
 * and subtitles; it drives playback (open, start, pause, stop, seek, retry, release); it receives
 * player events such as buffering, completion, errors, size changes and progress ticks; and it
 * reports state such as position, duration, bitrate, buffer percent and mute. The interface
 * defines no call order itself. Nullability annotations mark which arguments and results may be
 * null.
 */
package app.player.control2;

import android.view.View;

import com.rallerel.media.player.smooth.SmoothMediaSource;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.play.velvivex.module.player.layer.control.NBControlStatus;
import com.rallerel.oversea.play.velvivex.module.report.NBPlayerReportProxy;

import app.model2.VideoSourcesItem;
import app.vip.NBErrorViewParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerControl {

    // 获取上报参数
    @Nullable
    NBPlayerReportProxy getReportProxy();
    /**
     * Unlike getReportProxy, this result is declared non-null, so callers can use it without a
     * check.
     */
    @NotNull
    ReportParams getReportParams();
    /**
     * Callers must pass a non-null params object.
     */
    void setReportParams(@NotNull ReportParams reportParams);
    // 设置MediaSource
    void setDataSource(@NotNull VideoSourcesItem videoSourcesItem);
    // 设置视频信息
    void setVideoInfo(@Nullable VideoSourcesItem videoSourcesItem);
    // 设置DRM信息
    void setDrmInfo(@Nullable byte[] b, @Nullable String s, @Nullable String s1, boolean b2);
    // 设置平滑切换MediaSource
    void setSmoothSource(@NotNull SmoothMediaSource source, @Nullable VideoSourcesItem videoSourcesItem);
    // 打开视频
    void openVideo(@NotNull VideoSourcesItem videoSourcesItem, boolean flag, boolean secondFlag);
    // 重试
    void retry();
    // 播放器开始播放
    void onStart3();
    // 播放器暂停
    void onPause3();
    // 播放器停止
    void onStop2();
    //播放器重置
    void reset2();
    void stopPlayback();
    //播放器释放
    void onPlayerRelease();
    // 缓冲
    void onBuffering();
    // 播放结束
    void onCompletion();
    // 播放视频尺寸变化
    void onVideoSizeChanged(int width, int height, int sarNum);
    // 播放出现错误
    void onPlayError();
    // 网络变化
    void onNetworkChanged(boolean isWifiConnected, int activeNetworkType, int netWorkType);
    // 跳过状态改变了
    void onSkipStateChanged(@NotNull NBControlStatus.SkipState skipState);
    /**
     * The listener must not be null.
     */
    // 展示播放错误
    void setControlListener(@NotNull NBErrorViewParams controlListener);
    // 播放暂停
    void pause2();
    // 是否已经静音
    boolean isMuted();
    // 设置静音
    void setMuted(boolean b);
    // 设置循环播放
    void setLooping(boolean b);
    // 是否正在播放
    boolean isPlaying2();
    // 是否正在缓冲
    boolean isBuffering();
    // 设置自动播放
    void setAutoPlay(boolean b);
    /**
     * Both arguments are plain ints; their meaning is set by the implementation.
     */
    void updateProgress(int i, int i2);
    void setCurrentIndex(int i);
    // 获取播放码率
    int getBitrate();
    // 获取当前清晰度
    int getCurrentQuality();
    // 获取缓冲百分比
    public int getBufferPercent();
    // 获取播放时长
    public int getDuration();
    /**
     * Returns an int, the same type seekTo accepts.
     */
    int getPosition();
    @Nullable
    View getRenderView();
    //切换全屏
    void toggleFullscreen();
    //设置缩放
    void setScale(float f);
    // 设置当前播放Media
    void setCurrentVideo(@Nullable VideoSourcesItem videoSourcesItem);
    // 设置全屏
    void setFullscreen(boolean b);
    // 设置播放速度
    void setPlaySpeed(float f);
    // 设置标题
    void setVideoTitle(@Nullable String title);
    // 设置缓冲区间
    void setBufferedRanges(@NotNull int[] iArr);
    // 设置播放倍速
    public void setPlaybackRate(float speed, boolean p2);

    // 设置字幕
    void setSubtitle(@Nullable VideoSourcesItem item);

    /**
     * Read-only state query, alongside isPlaying2 and isBuffering.
     */
    boolean isBeforeFirstFrame();

    /**
     * This method and the on* methods after it return nothing; implementations react to player
     * events here.
     */
    void onPrepared();

    void onVideoPause();

    void onVideoRenderStart();

    void onVideoStart();

    /**
     * The bufferType values are defined by the implementation.
     */
    void onVideoStartBuffer(int bufferType);

    /**
     * Takes the same int position type that getPosition returns.
     */
    void seekTo(int position);
    // 缓冲 loading 显示/隐藏
    void setEnabled(boolean showLoading);
    // 平滑切换成功后重置
    void onStart3Reset();
    // 播放器停止播放
    void onStopPlay();
    // 播放进度
    void onPlayTick(int position, int duration, int percent);

    /**
     * A boolean capability check that callers can make before choosing an option.
     */
    boolean support3X();

}
