/*
 * Callbacks through which a player reports playback events: start, render start, buffering start
 * and end, pause, finish, completion, errors, retries, skips and progress ticks. Every method is
 * abstract, so an implementer must supply each one.
 */
package app.tracking3;

public interface PlaybackListener {

    void onPlayStart();

    /**
     * @param currentPosition 当前播放时间戳（毫秒）。
     */
    void onPlayRenderStart(int currentPosition, int defaultDPI);

    void onPlayFinish();

    /**
     * @param currentPosition 当前播放时间戳（毫秒）。
     */
    void onPlayStartBuffer(int currentPosition);

    /**
     * @param currentPosition 当前播放时间戳（毫秒）。
     */
    void onPlayEndBuffer(int currentPosition);

    void onPlayPause();

    void onPlayCompletion();

    void onPlayError(int type, int code, String errMsg);

    void onPlayChangeStart(int currentPosition);

    void onPlayChangeEnd(int currentPosition);

    /**
     * 重播最后一个
     */
    void onErrorRetryLastOne(int countRetry, int currentPosition, String url);

    /**
     * 重播非最后一个
     */
    void onErrorRetryNotLastOne(int countRetry, int currentPosition);

    void onVideoTsSkip(String key, int begin, int end);

    void onPlayTick(int currentPosition, int duration);
}
