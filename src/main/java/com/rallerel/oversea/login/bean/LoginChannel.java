/*
 * JSON bean for one login channel entry, with type, name, icon and large icon strings. It also
 * holds public constants for channel names such as password, verification code and third-party
 * providers.
 */
package com.rallerel.oversea.login.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * This is login channel param
 */

public class LoginChannel implements JsonInterface {

    public static final String THIRD_PASSWORD = "Password";
    public static final String THIRD_VERIFY_CODE = "VerificationCode";
    public static final String THIRD_TIKTOK = "Tiktok";
    public static final String THIRD_FACEBOOK = "FaceBook";
    public static final String THIRD_GOOGLE = "Google";
    public static final String THIRD_QQ = "QQ";
    public static final String THIRD_WECHAT = "WeChat";
    public static final String THIRD_WEIBO = "WeiBo";
    public static final String THIRD_HUAWEI = "Huawei";

    /**
     * type is a plain String; nothing here limits it to the constants above.
     */
    public String type;
    public String name;
    public String icon;
    public String iconBig;

}
