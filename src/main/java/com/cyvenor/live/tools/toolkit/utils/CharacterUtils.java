package com.cyvenor.live.tools.toolkit.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Text helpers of the live network layer.
 */
public class CharacterUtils {

    /**
     * The map as a JSON object; null for a null map.
     */
    public static String mapConverJson(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        return JSON.toJSONString(map);
    }
}
