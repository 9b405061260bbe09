/*
 * Builds string values for pay-flow reports: a timestamped JSON record of one step, and a result
 * code narrowed to three values.
 */
package com.rallerel.oversea.xweb.utils;

import com.google.gson.JsonObject;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class PayReportHelper {
    public static final String PULL_SDK_TYPE = "pull_sdk";
    public static final String PAY_RESULT_TYPE = "pay_result";

    /**
     * 获取支付流程信息
     * @param type 类型
     * @param data 数据
     */
    @WithTryCatchRuntime
    public static String getPayProcessInfo(String type, String data) {
        // Produces JSON with type, data and the current time in epoch milliseconds.
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("data", data);
        json.addProperty("time", System.currentTimeMillis());
        return json.toString();
    }

    public static String toResultCode(int resultCode) {
        // Keeps 200 and -2 as their own strings and folds every other code into -1, so 404 gives
        // "-1".
        return resultCode == 200 ? "200" : (resultCode == -2 ? "-2" : "-1");
    }
}
