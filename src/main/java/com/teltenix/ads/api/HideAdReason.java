/*
 * Why an ad is hidden: rotation, bar use, pause or corner ad.
 */
package com.teltenix.ads.api;

public enum HideAdReason {
    /**
     * 屏幕方式切换 竖屏到横屏
     */
    HIDE_AD_REASON_SCREEN,

    /**
     * 操作进度条和音量条的时候
     */
    HIDE_AD_REASON_VIDEO_BAR,

    /**
     * 暂停广告
     */
    HIDE_PAUSE_AD,

    /**
     * 隐藏角标广告
     */
    HIDE_CORNER_AD,
}
