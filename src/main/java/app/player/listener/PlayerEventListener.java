/*
 * Declares the callbacks a player sends back to its host: render size, preparation, buffering,
 * periodic progress ticks, seeking, start, pause and completion, errors, info and warnings, the
 * drawing surface's lifecycle, skipped segments, and switching between SmoothMediaSource entries.
 * It holds no state, and no method has a default body, so an implementer must provide every method
 * and receives each event as a separate call.
 */
package app.player.listener;

import com.rallerel.media.player.smooth.SmoothMediaSource;

import org.jetbrains.annotations.Nullable;

/**播放器的各种事件回调*/
public interface PlayerEventListener {

    void onVideoSizeChanged(int videoWidth, int videoHeight);//播放view的渲染像素大小变化回调

    void onPrepared();//播放器准备的回调

    void onCompletion(int loopCount, int position);//播放完成的回调

    void onLoadingStatusChanged(boolean isShowLoading);//播放的缓冲loading

    void onStartBuffer(int currentPosition);//播放的缓冲开始事件

    void onEndBuffer(int currentPosition);//播放的缓冲结束事件

    void onTick(int duration, int currentPosition, int currentBufferPosition);//播放的tick回调

    void onSeekComplete();//seek完成的回调

    boolean onError(int what, int extra);//播放的报错回调

    boolean onInfo(int what, int extra);//播放的信息的回调

    void onUpdateStatus(boolean isPlaying, boolean isPaused, boolean isMuted);//播放的状态回调

    /**
     * Only what is always present; the message and both extra parameters may be null, so a handler
     * must check them before use.
     */
    void onWarning(int what, @Nullable String warningMessage, @Nullable String param1, @Nullable Object param2);//播放的警告回调

    void surfaceCreated();//视频绘制的窗口创建

    void surfaceChanged();//视频绘制的窗口发生变化

    void surfaceDestroyed();//视频绘制的窗口销毁

    /**ts 跳过的回调*/
    void onTsSkip(@Nullable String videoId, int fromPosition, int toPosition);

    void onStart();//开始播放的回调

    void onPause();//暂停播放的回调

    //判断一个source是否需要通知更新，true为需要更新
    boolean onSwitchSmoothSourceWillUpdate(@Nullable SmoothMediaSource source);
    /**
     * The source passed to this and the next three switch callbacks may be null, so handlers
     * cannot rely on having it.
     */
    void onSwitchSmoothSourceSuccess(@Nullable SmoothMediaSource source);//切换source成功
    void onSwitchSmoothSourceFail(@Nullable SmoothMediaSource source,int what, int extra);//切换source失败
    void onSwitchSmoothSourceError(@Nullable SmoothMediaSource source, int what, int extra);//切换source报错
    void onSwitchSmoothSourceInfo(@Nullable SmoothMediaSource source, int info);//切换source信息回调

}
