/*
 * Stand-in for an obfuscated class of Huawei's video kit (com.huawei.hms.videokit, served only
 * by Huawei's own repository, which is not reachable here): its HDR ability query.
 */
package com.huawei.hms.videokit.hdrability.ability;

/** Asks the video kit which HDR type the device supports. */
public class a_2 {

    private a_2() {
    }

    /** The HDR type; the video kit is not on this device, so the query fails. */
    public static String a() {
        throw new UnsupportedOperationException("Huawei video kit is not available");
    }
}
