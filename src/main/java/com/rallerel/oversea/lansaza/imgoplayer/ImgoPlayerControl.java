package com.rallerel.oversea.lansaza.imgoplayer;

import android.widget.ImageView;

/**
 * 播放界面的进度条等控制的View
 */
public interface ImgoPlayerControl {
    /**
     * 将控件绑定到 VideoPlayer 上
     *
     * @param player VideoPlayer
     */
    void attachPlayer(ImgoPlayer player);

    /**
     * 设置视频名称
     *
     * @param videoName 视频名称
     */
    void setVideoName(String videoName);

    /**
     * 设置当前控制条是否自动隐藏
     *
     * @param isAutoDisappear 是否自动隐藏控制条
     */
    void setAutoDisappear(boolean isAutoDisappear);

    /**
     * 设置播放进度百分比
     *
     * @param progress     进度百分比
     * @param isForceReset 是否强制重置进度条
     */
    void setProgressPercent(float progress, boolean isForceReset);

    /**
     * 获取当前播放进度百分比
     *
     * @return 进度百分比
     */
    float getProgressPercent();

    /**
     * 设置当前播放时间
     *
     * @param ms 播放时间
     */
    void setTime(int ms);

    /**
     * Takes a playback time in milliseconds, like setTime, and returns an int for that time.
     */
    int getTimeAt(int ms);

    /**
     * 显示controller.
     */
    void show();

    /**
     * @return 是否正在显示
     */
    boolean isShowing();

    /**
     * 隐藏控制条
     */
    void hide();

    /**
     * 获取当前播放器状态对应的Cover
     * @return Cover
     */
    ImageView getCoverView();

    /**
     * 控制条交互事件回调类
     */
    interface ControlListener {
        /**
         * 控制条控件显示时回调
         */
        void onControlsShown();

        /**
         * 控制条控件隐藏时回调
         */
        void onControlsHidden();

        /**
         * 拖动进度条到指定位置
         * @param progress 进度
         */
        void onSeekTo(int progress);
    }

    /**
     * Registers the ControlListener that receives this control's shown, hidden and seek callbacks.
     */
    void setControlListener(ControlListener mControlListener);

    /**
     * Plain int codes 1 to 5, not an enum, so callers compare them by value.
     */
    class PlayerModes {
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public static final int STATE_4 = 4;
        public static final int STATE_5 = 5;
    }

    /**
     * 默认的自动隐藏的等待时间
     */
    class AutoHideTimeouts {
        /**
         * Default wait before auto-hiding, 10 in the unit the name gives (milliseconds).
         */
        public static final int DEFAULT_DELAY_MS = 10;
    }
}
