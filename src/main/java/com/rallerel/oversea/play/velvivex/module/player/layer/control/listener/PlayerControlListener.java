package com.rallerel.oversea.play.velvivex.module.player.layer.control.listener;

/**
 * 播放器控制接口
 */
public interface PlayerControlListener {

    /**
     * 播放结束时重播
     */
    void onReplay();

    /**
     * 当前播放数据刷新
     */
    void onRefresh();

    /**
     * 进入播放状态
     */
    void onPlayStart();

    /**
     * 播放模式切换
     *
     * @param mode 播放模式
     */
    void onPlayModeChanged(int mode);

    /**
     * 锁屏切换
     *
     * @param lock 是否锁屏
     */
    void onLockChanged(boolean lock);

    /**
     * 窗口大小切换
     *
     * @param width  窗口宽
     * @param height 窗口高
     */
    void onWindowSizeChanged(int width, int height);

    /**
     * 静音切换
     *
     * @param mute 是否静音
     */
    void onMuteChanged(boolean mute);

    /**
     * 调整音量
     *
     * @param direction 音量调整单位
     */
    void onVolumeChanged(int direction);

    /**
     * 调整亮度
     *
     * @param direction 亮度调整单位
     */
    void onBrightnessChanged(float direction);

    /**
     * 播放进时间修改
     *
     * @param value         修改值
     * @param timeInSeconds 绝对时间
     */
    void onSeekProgress(int value, long timeInSeconds);

    /**
     * 视频跳转
     * @param current 播放进度
     * @param dragging 是否拖动
     */
    void seekTo(int current, boolean dragging);

    /**
     * 倍速切换
     *
     * @param rate 播放器倍速
     */
    void onRateChanged(float rate);

    /**
     * 清晰度切换
     *
     * @param definition 指定清晰度
     */
    void onDefinitionChanged(int definition);

    /** 拖拽移动
     *
     * @param x x
     * @param y y
     */
    void onMove(float x, float y);

    /**
     * 事件是否被消费
     * @param consume 是否消费
     */
    boolean consumeTouch(boolean consume);

    /**
     * 调速
     * @param type 调整类型
     */
    void onSpeedChanged(int type);
    /**
     * 获取当前播放的状态
     */
    int getCurrentState();

    /**
     * 判断控制项是否支持
     * @param type 控制项类型
     */
    boolean isSupported(int type);
}
