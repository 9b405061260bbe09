/*
 * Declares plain event constants with no fields, constructors or methods, so each event is
 * identified only by its name and ordinal. Because ordinal() follows declaration order, inserting
 * a constant in the middle shifts the ordinal of every later one. That matters to any code that
 * stores or compares ordinals instead of names; appending new constants at the end avoids it.
 */
package com.teltenix.ads.api;

public enum NoticeControlEvent {
    
    AD_PREPARED,                        // 预加载广告资源成功
    /**
     * 广告开始播放第一帧
     */
    AD_PLAY_FIRST_FRAME,                
    /**
     * 广告播放错误
     */
    AD_PLAY_ERROR,                    
    /**
     * 广告暂停了
     */
    AD_ONPAUSE,                        
    /**
     * 广告恢复播放了
     */
    AD_ONRESUME,                    
    /**
     * 广告完全播放完成了
     * **/
    AD_PLAY_END,    
    /**
     * 正片播放完成了。
     */
    CONTENT_ONEND,
    /**
     * 暂停广告
     */
    PAUSE,                    
    /**
     * 恢复广告
     */
    RESUME,                        
    /**
     * 暂停正片播放器
     */
    PAUSEPLAYER,                
    /**
     * 恢复正片播放器
     */
    RESUMEPLAYER,                
    /**
     * 全屏事件
     */
    FULLSCREEN,                
    /**
     * 非全屏事件
     */
    HARLFSCREEN,                
    /**
     * 通知正片播放完成第一帧
     */
    CONTENT_FIRST_FRAME,        
    /**
     * These constants carry no Javadoc, so their meaning lies only in the code that sends and
     * handles them.
     */
    DISPLAY_TYPE_FULL_VIDEO,    
    DISPLAY_TYPE_FULL_SCREEN,
    DISPLAY_MUTIL_SCREEN,        //展示多屏样式UI
    SET_DISPLAY_SIZE,
    ONLAYOUT,                    //layout完成
    CLICK_AD,
    /**
     * 特殊广告隐藏类型，用户通知外部使某些广告隐藏的reason。
     */
    HIDE_AD_REASON_SCREEN,
    HIDE_AD_REASON_VIDEO_BAR,

    PULLTOFULLSCREEN,
    /**
     * 点击关闭广告
     */
    ON_CLICK_CLOSEAD,
    /**
     * 清除所有中贴广告
     */
    CLEAR_ALL_MIDDER_AD,
    SHOW_TIME_ANIM_END,

    SHOW_TIME_CLICK_FULL_SCREEN,
    
    DISPLAY_IS_INVISIBLE,
    DISPLAY_IS_VISIBLE,

    /**
     * Like every constant here, these are singletons, so handlers can compare them with == or
     * switch on them.
     */
    PIP_ENTER,
    PIP_SIZE_CHANGED,
    PIP_QUIT,
    SIZE_CHANGE,
    TURN_ON_AD_SOUND,
    TURN_OFF_AD_SOUND,
    MEDIA_NORMAL_SIZE,
    MEDIA_SMALL_SIZE,

    /**
     * 更新VIP文案
     */
    UPDATE_VIP_TXT,
    /**
     * 展示scheme广告
     */
    IS_SHOW_SCHEME,
    /**
     * 关闭scheme广告
     */
    IS_DISMISS_SCHEME,
    PAUSE_CORNER,
    RESUME_CORNER,

    INTERACT_AD_PLAY_FIRST_FRAME,
    ON_TRY_WATCH_COMPLETION,
    UPDATE_POSITION,
    CLOSE_LARGE_BANNER,
    /**
     * 暂停广告
     */
    CONTROL_AD_PLAY_PAUSE,
    /**
     * 恢复播放广告
     */
    CONTROL_AD_PLAY_RESUME,
    READY_TO_SHOW_FLOAT_ICON,
    
    UPDATE_SKIN_THEME_COLOR,
    
    PLAYER_NORMAL_MODE,
    PLAYER_SMALL_MODE,

    CONTROL_AD_MUTE,

    CONTROL_AD_UNMUTE,

    PRE_SHOW_LAND_FULL_SCREEN,

    PRE_SHOW_LAND_OPEN_FAIL,

    /**
     * valueOf matches names exactly as spelled, so any string converted to one of these events
     * must use the spelling declared here.
     */
    PLAYER_COLLAPSED_STATE
}
