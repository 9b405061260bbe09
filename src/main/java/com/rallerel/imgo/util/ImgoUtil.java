package com.rallerel.imgo.util;

/**
 * Device values for the web bridge; answered by {@link DeviceInfo}.
 */
public final class ImgoUtil {

    private static final ImgoUtil INSTANCE = new ImgoUtil();

    private ImgoUtil() {
    }

    public static ImgoUtil getInstance() {
        return INSTANCE;
    }

    public String getImei() {
        return DeviceInfo.getImei();
    }
}
