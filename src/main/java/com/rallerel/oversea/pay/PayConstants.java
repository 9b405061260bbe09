/*
 * Shared constants for the pay module. The two extra keys name Bundles on an Intent, and the two
 * info keys name the Serializable entries inside those Bundles. MgPayActivity writes failedState
 * into PayResult.state when it cannot read an order or find a channel.
 */
package com.rallerel.oversea.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayConstants {
    public static final String orderInfoKey = "mg_pay_order_info";
    public static final String orderExtraKey = "mg_pay_order_extra";
    public static final String resultInfoKey = "mg_pay_result_info";
    public static final String resultExtraKey = "mg_pay_result_extra";

    public static final String baseUrl = "https://pay.example";
    /**
     * Built by appending a path to baseUrl, so changing baseUrl moves this endpoint too.
     */
    public static final String googleNotifyUrl = baseUrl + "/notify/google";

    /**
     * Values for PayResult.state; the result code passed to setResult is RESULT_OK either way.
     */
    public static final int successState = 200;
    public static final int failedState = -400;
    public static final int errorState = 500;

    /**
     * SOURCE retention keeps this annotation out of the class file, so it only marks intent in
     * source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayTypeDef {
        int TYPE_NORMAL = 0;
        int TYPE_ALTERNATE = 1;
    }
    public interface PayErrorCode {
        int errorCodeNeg1000 = -1000;
        int errorCodeNeg1001 = -1001;
        int errorCodeNeg1002 = -1002;
        int errorCodeNeg1003 = -1003;
        int errorCodeNeg1004 = -1004;
        int errorCodeNeg1005 = -1005;
        int errorCodeNeg1006 = -1006;
        int errorCodeNeg1007 = -1007;
        int errorCodeNeg1008 = -1008;
        int errorCodeNeg1009 = -1009;
        int errorCodeNeg1010 = -1010;
        int errorCodeNeg1011 = -1011;
        int errorCodeNeg1012 = -1012;
    }
}
