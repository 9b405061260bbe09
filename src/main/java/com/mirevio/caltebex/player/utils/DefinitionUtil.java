/*
 * Defines the picture-quality codes and stores the user's chosen code under one of two preference
 * keys, depending on whether Wi-Fi is available. The enum pairs each numeric code with its display
 * text. The default is SUPERCLEAR, and every default helper returns its code whatever argument it
 * gets.
 */
package com.mirevio.caltebex.player.utils;

import app.util7.NetworkUtils;
import app.util7.PrefsKeys;

/**
 * DefinitionUtil
 * 画质工具类
 */
public class DefinitionUtil {

    /**
     * 保存wifi画质key
     */
    public static final String wifiDefinitionKey = "local_wifi_definition_key";
    /**
     * 保存非wifi画质key
     */
    public static final String flowDefinitionKey = "local_flow_definition_key";
    /**
     * 默认画质
     */
    public static final Definition defaultDefinition = Definition.SUPERCLEAR;

    //画质
    public enum Definition {
        /**
         * 流畅
         */
        FLOW(0, "流畅"),
        /**
         * 标清
         */
        NORMAL(1, "标清"),
        /**
         * 高清
         */
        HD(2, "高清"),
        /**
         * 超清
         */
        SUPERCLEAR(3, "超清"),
        /**
         * 蓝光
         */
        BLURAY(4, "蓝光"),

        /**
         * 4k分辨率
         */
        K4(9, "4K");

        public final String desc;
        public final int code;

        Definition(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        /**
         * Linear scan over the six constants; returns null for any unlisted code, e.g. 5 through 8
         * because K4 jumps to 9, so callers must null-check.
         */
        public static Definition fromCode(int code) {
            Definition[] definitions = values();
            for (Definition definition : definitions) {
                if (definition.code == code) {
                    return definition;
                }
            }
            return null;
        }
    }

    /**
     * 得到默认的画质代码
     */
    public static int getDefaultDefinitionCode() {
        return defaultDefinition.code;
    }

    /**
     * 获取默认的画质代码
     */
    public static int getDefaultDefinitionCodeOf(Integer integer) {
        // The argument is not consulted; every call yields 3, SUPERCLEAR's code.
        return getDefaultDefinitionCode();
    }

    /**
     * 得到默认的画质代码字符串
     */
    public static String getDefaultDefinitionText(Integer integer) {
        // Yields "3", the default code formatted as text.
        return Integer.toString(getDefaultDefinitionCode());
    }


    public static void saveDefinition(int definitionCode) {
        // 按当前网络类型分别保存画质
        final boolean wifiEnabled = NetworkUtils.isWifiAvailable();
        // Wi-Fi and mobile choices are kept apart, so saving a code while off Wi-Fi leaves the
        // stored Wi-Fi choice untouched.
        if (wifiEnabled) {
            PrefsKeys.putInt(wifiDefinitionKey, definitionCode);
        } else {
            PrefsKeys.putInt(flowDefinitionKey, definitionCode);
        }
    }
}
