/*
 * Base for senders that must send every parameter as a string. toStringMap copies each entry into
 * a new map, keeping String values, calling toString on other values and mapping null to an empty
 * string.
 */
package com.cyvenor.noah.compile.reportlib.transport;

import com.alibaba.android.arouter.utils.MapUtils;

import java.util.HashMap;
import java.util.Set;

public abstract class BaseSender implements Sender {

    public HashMap<String, String> toStringMap(HashMap<String, Object> params) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // A null or empty input gives an empty map, not null.
        if (!MapUtils.isEmpty(params)) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                Object o = params.get(key);
                if (o != null) {
                    if (o instanceof String) {
                        paramsMap.put(key, (String) o);
                    } else {
                        paramsMap.put(key, o.toString());
                    }
                } else {
                    // For example, {"id": 5, "tag": null} becomes {"id": "5", "tag": ""}, so every
                    // key reaches the request.
                    paramsMap.put(key, "");
                }
            }
        }
        return paramsMap;
    }

}
