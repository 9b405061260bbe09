/*
 * Returns the HDR type string from the video kit call, or "unknown" if that call throws.
 */
package com.rallerel.media.global;

import com.huawei.hms.videokit.hdrability.ability.a_2;

public class HuaweiHdrAbilityManager {
    public static String getSupportedHdrType() {
        String result = "unknown";
        try {
            result = a_2.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
