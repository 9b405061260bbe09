/*
 * Holds string keys for user-page destinations, grouped in two nested interfaces whose fields are
 * implicitly public static final.
 */
package com.rallerel.oversea.me.jumper;

/**
 * User page route keys
 */

public class UserPageRoutes {

    public interface CodeConstants {
        String CODE = "5";
    }

    /**
     * Keys mix underscores with camelCase suffixes, such as user_systemMessage, so each must be
     * used exactly as spelled.
     */
    public interface UserPageKeys {
        String USER_IHOME = "user_ihome"; //首页
        String USER_MESSAGE = "user_message"; //PM-消息中心
        String USER_SYSTEM_MESSAGE = "user_systemMessage"; //PM-设置消息免打扰
        String USER_SWITCH_AREA = "user_switchArea"; //PM-切换地区
        String USER_SETTING = "user_setting"; //PM-设置
        String USER_SCAN_QR_CODE = "user_scanQRCode"; //PM-扫码
        String USER_MY_INFO_EDIT = "user_myInfoEdit"; //PM-我的信息编辑
        String USER_ACCOUNT_SECURITY = "user_accountSecurity"; //PM-账户安全
        String SYS_SETTING = "sys_setting"; //PM-APP全局设置
        String USER_SETTING_PUSH = "user_settingPush";//PM-设置推送开关
    }
}
