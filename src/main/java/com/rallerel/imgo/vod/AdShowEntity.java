/*
 * Holds one ad's display text, target URL and its type, and the click and show report URLs, and
 * converts to and from JSON text.
 */
package com.rallerel.imgo.vod;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;

public class AdShowEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 2412758432437400646L;
    public String text;
    public String url;
    public String url_type;
    public String click_report_url;
    public String show_report_url;

    @Override
    public String toString() {
        return JsonUtils.toJson((Object) this, (Type) AdShowEntity.class);
    }

    /**
     * Returns null for null or empty input, and also when fastjson parsing throws, after printing
     * the stack trace.
     */
    public static AdShowEntity stringToObject(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return JSON.parseObject(s, AdShowEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
