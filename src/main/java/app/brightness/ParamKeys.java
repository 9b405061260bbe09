/*
 * Parameter key strings. Lookups must match these literals exactly, and they mix camelCase with
 * snake_case, as in start_time and auth_mode.
 */
package app.brightness;

/**
 * 参数键名定义
 */
public final class ParamKeys {


    /**
     * PL
     */
    public static final String PL_ID = "plId";

    /**
     * 数据类型
     */
    public static final String DATA_TYPE = "dataType";
    /**
     * 继续播放
     */
    public static final String KEEP_PLAY = "keepPlay";
    /**
     * 页面来源
     */
    public static final String SOURCE = "source";
    /**
     * 本地视频id
     */
    public static final String LOCAL_PLAY_VIDEO_ID = "localPlayVideoId";
    /**
     * 当前本地视频观看时长
     */
    public static final String LOCAL_VIDEO_WATCH_TIME = "localVideoWatchTime";
    /**
     * DRM
     */
    public static final String DRM_STATUS = "drmStatus";
    /**
     * 弹幕
     */
    public static final String BARRAGE = "barrage";
    /**
     * 开始时间
     */
    public static final String START_TIME = "start_time";
    /**
     * 设备ID
     */
    public static final String DID = "did";

    public static final String SUUID = "suuid";
    /**
     * 播放类型
     */
    public static final String PLAY_TYPE = "playType";

    /**
     * All lowercase, unlike most camelCase keys here, so callers must not spell it isOwner.
     */
    public static final String IS_OWNER = "isowner";
    /**
     * 鉴权模式
     */
    public static final String AUTH_MODE = "auth_mode";
    /**
     * 页面ID
     */
    public static final String PAGE_ID = "pageId";

    public static final String PRE = "pre";

    public static final String MIN_SPEED = "minSpeed";

    /**
     * DRM类型
     */
    public static final String DRM_TYPE = "drmType";

    public static final String HDTS = "hdts";
    public static final String VF = "vf";
    public static final String PLAY_CONTENT = "playContent";
    public static final String EXDEF = "exdef";

    /**
     * videoId and clipId are separate keys, so a value stored under one is not found under the
     * other.
     */
    public static final String VIDEO_ID = "videoId";
    public static final String CLIP_ID = "clipId";

    public static final String MOD = "mod";
}
