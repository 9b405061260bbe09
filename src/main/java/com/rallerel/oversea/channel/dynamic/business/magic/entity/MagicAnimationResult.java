/*
 * Models a magic-effect popup response: a module string plus a list of HomePageEffectInfo entries
 * read from JSON. Each entry carries display settings and a lob JSON element, and its getters turn
 * lob into report payloads: JSON text from getLob and getCloseLob, query strings from getClickLob
 * and getCvLob, a flat map from getMapLob. getJsonLob and getCloseLob write missing defaults into
 * lob itself, so these persist and the first call decides mod: after getLob or getClickLob, mod
 * holds clientReportMod and getCloseLob no longer sets it to close.
 */
package com.rallerel.oversea.channel.dynamic.business.magic.entity;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 魔法特效弹窗
 */
public class MagicAnimationResult implements JsonInterface {
    private static final long serialVersionUID = -5238470986875576888L;

    /**
     * 模块信息
     * */
    public String mod;

    /**
     * 魔法特效列表
     */
    public List<HomePageEffectInfo> homePageEffectReleases;

    /**
     * The three client fields are transient, so Java serialisation skips them; they are set at
     * runtime and reach reports only as lob defaults.
     */
    public static class HomePageEffectInfo implements JsonInterface {
        private static final long serialVersionUID = -4640349542632105743L;

        /**
         * Valid only with a non-empty id and releaseMaterialUrl; TextUtils.isEmpty treats null and
         * empty alike, and the other URLs are optional.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(releaseMaterialUrl);
        }

        /**
         * id标记
         */
        public String id;

        /**
         * 此魔法特效位置标识
         */
        public String entranceLocationId;

        /**
         * 背景渐变色
         */
        public String backColor;

        public int brightness;

        /**
         * 摇晃强度
         */
        public int shake;

        /**
         * 多次进入多次展示：总天数
         */
        public int limitDayNum;

        /**
         * 多次进入多次展示：配置天数内展示次数
         */
        public int ruleNum;

        /**
         * 资源标题
         */
        public String releaseMaterialTitle;

        public String releaseMaterialUrl;

        public String releaseMaterialUrl2;
        public String releaseMaterialUrl3;
        public String releaseMaterialUrl4;

        /**
         * 展示时间
         */
        public int displayTime;

        /**
         * 按钮文案
         */
        public String buttonText;

        /**
         * 跳转链接
         */
        public transient String clientJumpUrl = "";
        /**
         * 显示sob
         */
        public transient String clientSob = "";
        /**
         * 点击上报的mod
         */
        public transient String clientReportMod;


        public String releaseName;

        public JsonElement lob;

        private static final String LOB_KEY_JUMP_URL = "jumpUrl";
        private static final String LOB_KEY_IS_COCOS = "iscocos";
        private static final String LOB_KEY_MOD = "mod";
        private static final String LOB_KEY_SOB = "sob";

        /**
         * Returns null when lob is null; a lob that is not a JSON object makes getAsJsonObject
         * throw IllegalStateException. Otherwise it adds jumpUrl, iscocos=1 and mod only where
         * absent, so values from the server win, and returns the same object, so lob itself
         * changes.
         */
        private JsonObject getJsonLob() {
            JsonObject lobObj = null;
            if (lob != null) {
                lobObj = lob.getAsJsonObject();
            }
            if (lobObj != null) {
                if (!lobObj.has(LOB_KEY_JUMP_URL)) {
                    lobObj.addProperty(LOB_KEY_JUMP_URL, clientJumpUrl);
                }
                if (!lobObj.has(LOB_KEY_IS_COCOS)) {
                    lobObj.addProperty(LOB_KEY_IS_COCOS, "1");
                }
                if (!lobObj.has(LOB_KEY_MOD)) {
                    lobObj.addProperty(LOB_KEY_MOD, clientReportMod);
                }
            }
            return lobObj;
        }

        public String getClickLob() {
            String uriQuery = "";
            try {
                JsonObject lobObj = getJsonLob();
                if (lobObj != null) {
                    // jumpUrl is left out of the query; lob itself keeps it.
                    Uri.Builder uriBuilder = new Uri.Builder();
                    // Example: lob {"a":"1"} with clientReportMod "m" gives a=1&iscocos=1&mod=m in
                    // Gson's insertion order. Any non-primitive value, including the JSON null a
                    // null clientReportMod becomes, makes getAsString throw, and the catch returns
                    // an empty string.
                    for (Map.Entry<String, JsonElement> entry : lobObj.entrySet()) {
                        if (LOB_KEY_JUMP_URL.equals(entry.getKey())) {
                            continue;
                        }
                        uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue().getAsString());
                    }
                    uriQuery = uriBuilder.build().getQuery();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uriQuery;
        }

        /**
         * Same defaults as getJsonLob except an absent mod becomes close; there is no catch here,
         * so a lob that is not an object throws to the caller.
         */
        public String getCloseLob() {
            JsonObject lobObj = null;
            if (lob != null) {
                lobObj = lob.getAsJsonObject();
            }
            if (lobObj != null) {
                if (!lobObj.has(LOB_KEY_JUMP_URL)) {
                    lobObj.addProperty(LOB_KEY_JUMP_URL, clientJumpUrl);
                }
                if (!lobObj.has(LOB_KEY_IS_COCOS)) {
                    lobObj.addProperty(LOB_KEY_IS_COCOS, "1");
                }
                if (!lobObj.has(LOB_KEY_MOD)) {
                    lobObj.addProperty(LOB_KEY_MOD, "close");
                }
            }
            return JsonUtils.toJson(lob);
        }

        public String getCloseMob() {
            return "close";
        }

        /**
         * Calls getJsonLob only to fill defaults into lob, then serialises lob.
         */
        public String getLob() {
            getJsonLob();
            return JsonUtils.toJson(lob);
        }

        /**
         * Built on getMapLob, so it adds sob and iscocos defaults but no jumpUrl or mod of its own
         * and leaves lob unchanged; pair order follows HashMap iteration and is not fixed.
         */
        public String getCvLob() {
            String uriQuery = "";
            try {
                Map<String, String> lobStrs = getMapLob();
                Uri.Builder uriBuilder = new Uri.Builder();
                for (Map.Entry<String, String> entry : lobStrs.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                uriQuery = uriBuilder.build().getQuery();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return uriQuery;
        }

        /**
         * Copies lob into a new map: arrays and objects become JSON text, JSON nulls are dropped,
         * other values use getAsString. Example: {"k":[1,2],"n":null} with clientSob "s" gives
         * k=[1,2], sob=s, iscocos=1.
         */
        public Map<String, String> getMapLob() {
            Map<String, String> lobStr = new HashMap<>();
            try {
                if (lob != null) {
                    JsonObject lobObj = lob.getAsJsonObject();
                    if (lobObj != null) {
                        for (Map.Entry<String, JsonElement> entry : lobObj.entrySet()) {
                            JsonElement value = entry.getValue();
                            if (value.isJsonArray()) {
                                lobStr.put(entry.getKey(), JsonUtils.toJson(value));
                            } else if (value.isJsonObject()) {
                                lobStr.put(entry.getKey(), JsonUtils.toJson(value));
                            } else if (!value.isJsonNull()) {
                                lobStr.put(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                    }
                }
                // Defaults come after the copy so lob's own sob and iscocos win; if reading lob
                // throws first, the map is returned without them.
                if (!lobStr.containsKey(LOB_KEY_SOB)) {
                    lobStr.put(LOB_KEY_SOB, clientSob);
                }
                if (!lobStr.containsKey(LOB_KEY_IS_COCOS)) {
                    lobStr.put(LOB_KEY_IS_COCOS, "1");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return lobStr;
        }
    }
}
