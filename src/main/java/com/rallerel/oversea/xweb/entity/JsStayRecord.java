/*
 * Parses a JSON string into a switch state, a log type and a period. From these it decides whether
 * stay recording is enabled.
 */
package com.rallerel.oversea.xweb.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

/**
 * js定期收集数据的参数：VideoCollectMethod
 */
public class JsStayRecord implements JsonInterface {

    /**
     * 数据收集开关：1：开，0：关
     */
    public String state;

    /**
     * logtype字段唯一id标识，由客户端进行业务开关规则展示
     */
    public String logtype;

    /**
     * 数据收集周期：秒为单位
     */
    public String params;

    public static final String STAY_RECORD = "stayRecord";//停留记录的logtype

    public static final String ON = "1";
    public static final String OFF = "0";

    public JsStayRecord() {

    }

    /**
     * 是否启用停留记录
     */
    public static boolean enableStayRecordData(String content) {

        JsStayRecord data = getJsStayRecord(content);

        // Enabling needs a parsed object whose logtype is stayRecord and whose state is non-null.
        // A state of 0 still counts, since ON and OFF are not checked.
        boolean enable = (data != null && TextUtils.equals(data.logtype, STAY_RECORD) && (data.state != null));

        return enable;
    }

    public static JsStayRecord getJsStayRecord(String content){
        //string转成数据实体
        JsStayRecord data = null;
        // If fromJson throws, the stack trace is printed and null is returned, so callers must
        // handle null.
        try {
            data = JsonUtils.fromJson(content, JsStayRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
