package com.rallerel.media.drm;

import com.rallerel.media.player.loader.ImgoLibLoader;

/**
 * The DRM parameters a play auth request carries (which key systems this device can decrypt
 * with), and the DRM entries of an auth answer that a DRM session is built from.
 */
public class MgtvDrmParams {

    /** Key system names of {@link #getDrmType()}. */
    private static final String TYPE_WIDEVINE = "widevine";
    private static final String TYPE_WASABI = "wasabi";

    /** Empty until {@link #fillEmptyDrmcpOnce()} has run after the Widevine probe. */
    private static volatile String sDrmcp = "";
    private static volatile boolean sDrmcpFilled;

    /**
     * One DRM entry of a play auth answer: the DRM vendor and solution that protect the stream,
     * the content id and token of its licence, and where the licence is served.
     */
    public static class DrmInfo {
        public String drmCid;
        public String drmFirm;
        public String drmSolution;
        public String drmToken;
        public String licenseUrl;
        public String drmType;
    }

    /**
     * The key systems this device can decrypt with, joined by commas; empty when none.
     */
    public static String getDrmType() {
        StringBuilder types = new StringBuilder();
        if (MgtvDrmHelper.isWidevineSupported()) {
            types.append(TYPE_WIDEVINE);
        }
        if (ImgoLibLoader.getInstance().isWasabiDrmLibLoaded()) {
            if (types.length() > 0) {
                types.append(',');
            }
            types.append(TYPE_WASABI);
        }
        return types.toString();
    }

    /**
     * 1 when online streams can be decrypted in the player (the Wasabi agent is loaded), else 0.
     */
    public static int getPvod() {
        return ImgoLibLoader.getInstance().isWasabiDrmLibLoaded() ? 1 : 0;
    }

    /**
     * 1 when the device can play any DRM-protected stream, else 0.
     */
    public static int getSDrm() {
        return getDrmType().isEmpty() ? 0 : 1;
    }

    /**
     * The distribution parameters of the device's Widevine ("L1_HDCP V2.2" ...); empty until
     * {@link #fillEmptyDrmcpOnce()} has run or when Widevine is not supported.
     */
    public static String getDrmcp() {
        return sDrmcp;
    }

    /**
     * Fills the distribution parameters from the Widevine probe, once; a later call leaves them
     * as they are.
     */
    public static synchronized void fillEmptyDrmcpOnce() {
        if (sDrmcpFilled) {
            return;
        }
        sDrmcpFilled = true;
        if (sDrmcp.isEmpty() && MgtvDrmHelper.isWidevineSupported()) {
            sDrmcp = MgtvDrmHelper.getWidevineSecurityLevel() + "_" + MgtvDrmHelper.getHdcpLevel();
        }
    }
}
