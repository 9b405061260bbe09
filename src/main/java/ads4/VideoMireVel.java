/*
 * Host-player contract that the pre/mid-roll loader drives: the host starts, pauses and enters
 * fullscreen on request, reports its state, position and duration, and hears about back presses,
 * the first frame and failures.
 */
package ads4;

/**
 * 前/中贴广告控制器
 */
public interface VideoMireVel extends AdErrorCallback {

    /**
     * 继续播放
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 获取媒体播放时长
     */
    long getDuration();

    /**
     * 获取媒体播放进度
     */
    long getPosition();

    /**
     * 如果不是全屏,则进入全屏
     */
    void enterFullscreen();


    void onBackRequested();

    void onFirstFrame();

    boolean isComplete();

    /**
     * 是否全屏
     */
    boolean isFullScreen();

    boolean isPlaying();

    void seekTo(int position);
}
