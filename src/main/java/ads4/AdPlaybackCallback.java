/*
 * Playback-state hooks for one ad: start, pause, end, skip and progress, plus the failure callback
 * it inherits.
 */
package ads4;

/**
 * 广告播放中的各种状态回调
 */
public interface AdPlaybackCallback extends AdErrorCallback {

    void onAdStart();

    /**
     * 暂停广告回调
     */

    void onAdPause();



    /**
     * 播放结束
     */
    void onAdEnd();

    /**
     * 播放进度回调
     */
    void onAdProgress(long progress);

    /**
     * 点击跳过按钮回调
     */
    void onAdSkip();
}
