/*
 * Collects route path constants for the setting, message center, area and privacy setting screens
 * and the screen held in KIDS_MODE_ACTIVITY, plus extra key strings in the nested MeExtras class.
 */
package me.route;

/**
 * 我的模块的ARouter地址
 */
public class MeRoutes {


    public static final String SETTING_ACTIVITY = "/mgtv/MeSettingActivity";//系统设置页面的地址

    public static final String MESSAGE_CENTER_ACTIVITY = "/mgtv/MeMessageCenterActivity";//消息中心activity

    public static final String AREA_ACTIVITY = "/mgtv/MeAreaActivity";//区域页面

    public static final String PRIVACY_SETTING_ACTIVITY = "/mgtv/MePrivacySettingActivity";//隐私设置页面

    public static final String KIDS_MODE_ACTIVITY = "/mgtv/ValraNixActivity";



    /**
     * Extra key strings kept apart from the route paths; a value is only found when the reading
     * side uses the same constant.
     */
    public static class MeExtras {
        public static final String HIGHLIGHT_TRAFFIC_DOWNLOAD = "extra_highlight_traffic_download";
        public static final String HIGHLIGHT_PLAYRECORD_SYNC = "extra_highlight_playrecord_sync";
    }
}
