/*
 * Serialises a PayData built from uuid, channel and two extra fields to JSON and sends it as text
 * to the report URL inherited from EventReporter.
 */
package com.rallerel.mpdt.statistics.bigdata;

import android.content.Context;

import com.rallerel.mpdt.data.PayData;

import json.JsonUtils;
import report6.EventReporter;

public class PayReporter extends EventReporter {
    public PayReporter(Context context) {
        super(context);
        this.context = context;
    }
    public static PayReporter create(Context context) {
        return new PayReporter(context);
    }

    public void sendPay(String uuid,String ch,String ext1,String ext2,boolean isH5) {
        PayData data = new PayData();
        data.setUuid(uuid);
        data.setCh(ch);
        data.setExt1(ext1);
        data.setExt2(ext2);
        String json = JsonUtils.toJson(data, PayData.class);

        netConfig.sendText(getReportUrl(), json);
    }
}
