package app.solterex;

/**
 * 播放状态获取接口。
 * 封装 AI 控制所需的播放参数，避免直接依赖播放器实现。
 */
public interface PlaybackInfo {
    /**
     * 返回当前播放倍速。
     */
    float getSpeed();

    /**
     * 查询播放器是否处于播放状态。
     */
    boolean isPlaying();

    /**
     * 返回当前分辨率索引，用于选取正确的序列。
     */
    int getCurrentResolution();

    /**
     * 返回视频的缩放比例。
     */
    float getScale();

    /**
     * 查询当前 AI 解析属于主轨还是备用轨。
     *
     * @return 视频类型标识，0 表示主视频，1 表示备用视频。
     */
    int getVideoFormat();
}
