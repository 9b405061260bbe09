/*
 * Payment request from web script, made of a payment type string, a business name and a nested
 * data part with params and url. It also defines the result codes and the type strings to compare
 * against.
 */
package com.rallerel.oversea.xweb.entity;

import androidx.annotation.StringDef;

import com.mg.mgdc.interfaces.JsonInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * js支付参数
 */
public final class JsParameterPay implements JsonInterface {

    private static final long serialVersionUID = -6624204970747007356L;

    /**
     * 返回码
     */
    @StringDef({RESULT_CODE_SUCCEED, RESULT_CODE_FAIL, RESULT_CODE_CANCEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTypeDef {
    }

    /**
     * StringDef with SOURCE retention lets lint check that only these three codes are passed where
     * PayTypeDef is used; nothing is kept at runtime.
     */
    public static final String RESULT_CODE_SUCCEED = "200";
    public static final String RESULT_CODE_FAIL = "-1";
    public static final String RESULT_CODE_CANCEL = "-2";

    public static final String TYPE_CCB = "brarotro";
    public static final String TYPE_WX = "wechat";
    public static final String TYPE_WX_WEB = "wechatweb";

    public static final String TYPE_HAPPY_PAY = "mgtvqianbao";

    /**
     * 日本无卡支付
     */
    public static final String TYPE_ML_CHARGE = "MLRecharge";
    /**
     * google支付
     */
    public static final String GOOGLE_PAY = "googlepay";

    /**
     * 调起支付宝sdk
     */
    public static final String TYPE_ALI = "alipay";

    /**
     * Compare type with equals against the TYPE constants or GOOGLE_PAY; the match is
     * case-sensitive.
     */
    public String type;

    public String business_name;

    public Data data;

    public static final class Data implements JsonInterface {

        private static final long serialVersionUID = -2709919460881494135L;

        public String params;
        public String url;
    }

}
