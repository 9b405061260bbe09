/*
 * String constants for the new cv reporting. LOG_TAG is the logcat tag CvFormatter uses, and every
 * other value starts with "c_". As compile-time constants, these values are copied into the code
 * that uses them, so a changed value reaches other modules only when they are recompiled.
 */
package com.cyvenor.reporter.data.cv;

/**
 * 新 cv 上报相关常量
 */
public class CvKeys {
    /**
     * Tag for CvFormatter's debug log of each formatted map; changing it changes what logcat
     * filters must match.
     */
    public final static String LOG_TAG = "NewCV";
    public final static String CACHE_LIST = "c_huancunliebiao"; // 缓存列表
    public final static String CACHE_NUM_POP = "c_cachenumpop"; // 缓存数量弹层
    public final static String MGSON_POP = "c_mgsonpop";
    public final static String RED_DOT_POP = "c_reddotpop"; //  红点弹层
    public final static String OPEN_PUSH_POP = "c_openpushpop"; //  开启推送弹层
    public final static String SUCCESS_TASK_TOAST = "c_successtasktoast"; //  任务成功toast
    public final static String LOGIN_HISTORY = "c_loginhistory"; //  历史登录
    public final static String LOGIN_GATEWAY = "c_logingateway"; //  登录网关
    public final static String LOGIN_THIRD = "c_logingthird"; //  第三方登录
    public final static String UNCOLLECTED_PUSH_POP = "c_uncollectedhpushpop";
    public final static String LOOK_TA_POP = "c_looktapop";
    public final static String LOOK_SPOT_LIST_POP = "c_lookspotlistpop";
    public final static String LOOK_SPOT_CONTROL_POP = "c_lookspotcontrolpop";
    public final static String MQTT_PUSH_POP = "c_mqttpushpop";
    public final static String CUR_PICKUP_TOAST = "c_curpickuptoast";
    public final static String SO_MID = "c_somid";
    public final static String BARRAGE_POP = "c_barragepop"; // 弹幕弹层
    public final static String COMMENT = "c_comment"; // 评论
    /**
     * Unlike every other value here, this one contains an uppercase letter, so any comparison
     * against it must keep the exact case.
     */
    public final static String VIP_DERIVE = "c_vipDerive";//会员pop
    public final static String TOUPING = "c_touping";//投屏
    public final static String COMMENT_POP = "c_commentpop";//评论弹层
    public final static String CORNER_MARKER = "c_cornermarker"; // 角标
    public final static String COMMENT_DETAIL = "c_commentdetail"; // 评论详情
    public final static String FULLSCREEN_CACHE = "c_quanpinghuancun"; // 全屏缓存

    public final static String WEMEDIA_TOP = "c_wemediatop";
    public final static String FT_GROUP = "c_ftgroup";
    public final static String PICKUP_TOAST = "c_pickuptoast";

    public final static String ZHOUBIAN_LAYER="c_zhoubianfuceng";
    public final static String SHEZHI_LAYER="c_shezhifuceng";
    public final static String JUJI_LAYER="c_jujifuceng";
    public final static String PK_LOOK="c_pklook";
    public final static String PROOM_XUANJI="c_proomxuanji";
    public final static String RELOOK="c_relook";
    public final static String XUANJI_LAYER ="c_xuanjifuceng"; // 选集浮层
    public final static String PLAY_REMINDER ="c_playreminder"; // 开播提醒
    public final static String SO_RESULT ="c_soresult"; //  搜索结果
    public final static String SO = "c_so"; //  搜索
    public final static String HALF_WEBVIEW =  "c_halfwebview"; // 半屏webview
    public final static String FULL_WEBVIEW =  "c_fullwebview"; // 全屏webview
    public final static String START_OP =  "c_startop"; // 启播运营浮层
    public final static String PLAY_DETAIL =  "c_bofangqingxidu"; // 播放清晰度
    public final static String FULLSCREEN_TOUPING= "c_quanpingtouping"; // 全屏投屏
    public final static String SINGER = "c_singer";
    public final static String BODAN_LAYER = "c_bodanfuceng"; // 播单浮层
}
