/*
 * Receiver for playback statistics events, with one method per stage: start, first render with
 * frame size, periodic ticks, buffering start and end, switch start and end, pause, completion and
 * finish, and errors split by whether retries remain.
 */
package app.report5;

/**
 * 统计层事件监听接收接口
 */
public interface PlayerEventListener {
    /**
     * 启动播放（播放前）
     */
    void onPlayStart();

    /**
     * 渲染开始
     */
    void onPlayRenderStart(int width, int height);

    /**
     * 播放中事件
     *
     * @param time     播放时长
     * @param position 播放进度
     */
    void onPlayTick(int time, int position);

    /**
     * 完成播放
     */
    void onPlayCompletion();

    /**
     * 切换开始
     */
    void onPlayChangeStart(int mode);

    /**
     * 切换完成
     */
    void onPlayChangeEnd(int percent);

    /**
     * 完成播放（播放后）
     */
    void onPlayFinish();

    /**
     * 播放暂停
     */
    void onPlayPause();

    /**
     * 开始缓冲
     */
    void onPlayStartBuffer(int percent);

    /**
     * 缓冲结束了
     */
    void onPlayEndBuffer(int percent);

    /**
     * 播放错误
     */
    void onPlayError(int error, int second, String type);

    /**
     * 重试结束
     */
    void onErrorRetryLastOne(int error, int second, String type);

    /**
     * 非最后一次重试出错
     */
    void onErrorRetryNotLastOne(int error, int second);

    /**
     * Reports a skipped segment with its URL, a status code and the failed count given by the
     * caller.
     */
    void onVideoTsSkip(String url, int status, int failedCount);
}
