package com.rallerel.imgo.nightmode;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * One skin: its id, name, download url, corner mark ("2" marks a VIP skin) and update time. Two
 * models are the same skin when their ids are equal. {@link #toString()} gives the JSON that
 * {@link SkinManager} stores, {@link #fromString} reads it back. Dynamic skins are applied for a
 * session only and never stored.
 */
public class SkinModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String skinId;
    public String skinName;
    public String url;
    public String cornerId;
    public String updateTime;
    public boolean isDynamic;

    public SkinModel(String skinId, String skinName, String url, String cornerId, String updateTime) {
        this.skinId = skinId;
        this.skinName = skinName;
        this.url = url;
        this.cornerId = cornerId;
        this.updateTime = updateTime;
    }

    /**
     * The built-in day skin; it needs no download.
     */
    public static class SKIN_DEFAULT extends SkinModel {
        public SKIN_DEFAULT() {
            super("default", "default", "", "0", "0");
        }
    }

    /**
     * The built-in night skin; it needs no download.
     */
    public static class SKIN_DEFAULT_NIGHT extends SkinModel {
        public SKIN_DEFAULT_NIGHT() {
            super("default_night", "default_night", "", "0", "0");
        }
    }

    /**
     * Reads a model written by {@link #toString()}; null when the text isn't one.
     */
    public static SkinModel fromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            String id = json.optString("skinId", null);
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            SkinModel model = new SkinModel(id, json.optString("skinName", ""), json.optString("url", ""),
                    json.optString("cornerId", "0"), json.optString("updateTime", "0"));
            model.isDynamic = json.optBoolean("isDynamic", false);
            return model;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkinModel && TextUtils.equals(skinId, ((SkinModel) o).skinId);
    }

    @Override
    public int hashCode() {
        return skinId == null ? 0 : skinId.hashCode();
    }

    /**
     * The skin as skin click reports name it: its id.
     */
    public String getReportString() {
        return skinId;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("skinId", skinId);
            json.put("skinName", skinName);
            json.put("url", url);
            json.put("cornerId", cornerId);
            json.put("updateTime", updateTime);
            json.put("isDynamic", isDynamic);
        } catch (JSONException e) {
            // Only thrown for non-finite numbers; there are none here.
        }
        return json.toString();
    }
}
