package com.rallerel.oversea.report;

/**
 * <p>
 *     登录页面cntp
 * </p>
 */
public class LoginPopPages {
    //第三方登录的页面
    public static String THIRD_PARTY_LOGIN_POP = "c_thirdpartyloginpop";
    //历史账号-手机号密码登录页
    public static String PHONE_PASS_HIS_LOGIN_POP = "c_phonepasshisloginpop";
    //历史账号-手机号验证码登录页
    public static String PHONE_PASS_HIS_CODE_LOGIN_POP = "c_phonepasshiscodeloginpop";
    //历史账号登录页
    public static String HISTORY_LOGIN_POP = "c_historyloginpop";
    //邮箱或者手机号登录页
    public static String PHONE_EMAIL_LOGIN_POP = "c_phoneemailloginpop";
    //区号手机号登录页
    public static String AREA_CODE_LOGIN_POP = "c_areacodeloginpop";
    //滑动验证码登录页
    public static String SLIDE_VERIF_LOGIN_POP = "c_slideverifloginpop";
    //邮箱或者手机号验证码登录页
    public static String PHONE_EMAIL_CODE_LOGIN_POP = "c_phoneemailcodeloginpop";
    //账号密码登录页
    public static String ACCOUNT_PASS_LOGIN_POP = "c_accountpassloginpop";

}
