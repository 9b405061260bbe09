package app.solterex;

import com.teltenix.model.VASTAd;

/**
 * The overlay controller reads format and resolution from this host and notifies it of matches,
 * progress and resets.
 */
public interface AiPlayerHost {
    /**
     * 返回当前播放分辨率枚举，用于匹配对应 AI 资源清晰度。
     */
    int getResolution();

    /**
     * 返回当前播放倍速。
     */
    float getSpeed();

    /**
     * 返回当前视频格式标记，区分主视频/备视频等不同流程。
     */
    int getVideoFormat();

    /**
     * 首次匹配到序列时回调一次。
     */
    void onAdLoaded(VASTAd ad);

    /**
     * 每次按播放时间匹配到序列时触发。
     */
    void onAdShown();

    /**
     * 通知当前片段的开始时间和结束时间。
     */
    void onProgressUpdate(long start, long end);

    /**
     * 当执行 reset 时通知使用方，便于清除播放器状态。
     */
    void onAdReset();
}
