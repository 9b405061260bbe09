package com.rallerel.media.drm;

import android.media.MediaDrm;
import android.os.Build;

import java.util.UUID;

/**
 * Probes the device's Widevine support once (off the main thread, at SDK start) and keeps the
 * result for the play auth parameters and the reports.
 */
public class MgtvDrmHelper {

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private static volatile boolean sWidevineSupported;
    private static volatile String sSecurityLevel = "";
    private static volatile String sHdcpLevel = "";
    /** Empty until {@link #updateWidevineSupportMsg()} has run. */
    private static volatile String sWidevineSupportMsg = "";

    /**
     * Opens a Widevine session factory and reads its security level, version and HDCP level. A
     * device without Widevine, or one whose DRM fails to open, counts as not supported.
     */
    public static void updateWidevineSupportMsg() {
        boolean supported = false;
        String securityLevel = "";
        String version = "";
        String hdcpLevel = "";
        String error = "";
        MediaDrm mediaDrm = null;
        try {
            if (MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
                mediaDrm = new MediaDrm(WIDEVINE_UUID);
                securityLevel = readProperty(mediaDrm, "securityLevel");
                version = readProperty(mediaDrm, MediaDrm.PROPERTY_VERSION);
                hdcpLevel = readProperty(mediaDrm, "maxHdcpLevel");
                supported = true;
            }
        } catch (Throwable e) {
            error = e.getClass().getSimpleName();
        } finally {
            if (mediaDrm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close();
                } else {
                    mediaDrm.release();
                }
            }
        }
        sWidevineSupported = supported;
        sSecurityLevel = securityLevel;
        sHdcpLevel = hdcpLevel;
        sWidevineSupportMsg = "support=" + (supported ? 1 : 0)
                + ",level=" + securityLevel
                + ",version=" + version
                + ",hdcp=" + hdcpLevel
                + (error.isEmpty() ? "" : ",error=" + error);
    }

    public static String getWidevineSupportMsg() {
        return sWidevineSupportMsg;
    }

    /**
     * False until the probe has run.
     */
    public static boolean isWidevineSupported() {
        return sWidevineSupported;
    }

    /** The Widevine security level ("L1", "L3" ...), empty when unsupported or not probed. */
    public static String getWidevineSecurityLevel() {
        return sSecurityLevel;
    }

    /** The highest HDCP level the device offers, empty when unsupported or not probed. */
    public static String getHdcpLevel() {
        return sHdcpLevel;
    }

    private static String readProperty(MediaDrm mediaDrm, String name) {
        try {
            String value = mediaDrm.getPropertyString(name);
            return value == null ? "" : value;
        } catch (Throwable e) {
            return "";
        }
    }
}
