/*
 * Callbacks a player reports to its listener over a playback: render and play start, periodic
 * ticks with the play time, buffering start and end, switching between videos, pause, completion,
 * finish, errors and error retries, and a video ts skip. BasePlayerPresenter implements every one
 * of them as an empty method.
 */
package app.player;

public interface PlayerEventListener {
    /**
     * 开始渲染回调
     */
    void onPlayRenderStart(int opMode, int cmdParams);

    /**
     * 播放启动回调
     */
    void onPlayStart();

    /**
     * 播放器播放过程中滴答回调
     */
    void onPlayTick(int action, int playTimePts);

    /**
     * 播放器播放异常回调
     */
    void onPlayError(int platform, int retryCount, String buf);

    void onPlayEndBuffer(int id);

    /**
     * 播放器切换视频（开始）
     */
    void onPlayChangeStart(int id);

    /**
     * 播放器切换视频（完毕）
     */
    void onPlayChangeEnd(int id);

    /**
     * 视频播放结束
     */
    void onPlayCompletion();

    /**
     * 播放完成
     */
    void onPlayFinish();

    void onPlayPause();

    void onPlayStartBuffer(int id);

    void onVideoTsSkip(String url, int startTs, int endTs);

    void onErrorRetryLastOne(int errorSource, int retryCount, String retryUrl);

    void onErrorRetryNotLastOne(int errorSource, int retryCount);
}
