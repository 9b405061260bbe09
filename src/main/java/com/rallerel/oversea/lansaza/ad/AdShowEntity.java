/*
 * Holds the data for one shown ad: report URLs, a target url with its url_type, and a text. The
 * object is converted to and from JSON through JsonUtils and can also be Java-serialized.
 */
package com.rallerel.oversea.lansaza.ad;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

import json.JsonUtils;

public class AdShowEntity implements java.io.Serializable,JsonInterface {
    
   private static final long serialVersionUID = 2412758432437400646L;
   public String show_report_url;
   public String click_report_url;
   public String url,url_type;
   public String text;

    /**
     * Returns null both for null or empty input and when parsing throws, so callers must check for
     * null.
     */
    public static AdShowEntity stringToObject(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(jsonStr, AdShowEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // Serializes all public fields back to JSON, so logging this object prints its JSON form.
        return JsonUtils.toJson(this, AdShowEntity.class);
    }
}
