package com.rallerel.oversea.xweb.entity;

import com.google.gson.JsonObject;

/**
 * The data of one pay step reported to the web page: its result code ("200", "-1" or "-2"), a
 * description and the pay parameters as JSON.
 */
public class JsReportData {

    public static String getJsonData(String code, String desc, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("desc", desc);
        json.addProperty("data", data);
        return json.toString();
    }
}
