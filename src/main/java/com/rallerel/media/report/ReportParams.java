package com.rallerel.media.report;

import android.content.Context;

import java.util.UUID;

/**
 * What the app tells the player about the video being played, for the player's play reports
 * (VV, buffering, end). Setters return this, so a report can be built in one chain.
 */
public class ReportParams {

    /** The kind of playback. */
    public enum VideoType {
        VOD, LIVE, LOCAL, SHORT, AUDIO, AUDIO_FM, HOME, HOME_PREVIEW, IMMERSIVE, INTERACTIVE,
        FANTUAN, TRY_WATCHING, VIP_RECOMMEND, VOD_FEED, TREASURE_FEED, TREASURE_VOD, ALPHA_PLAY,
        AD_BOOT, AD_PRE, AD_MID
    }

    /** Finer kind of playback within a VideoType. */
    public enum SubVideoType {
        VOD_NONE, VOD_VIP_PROTECT, VOD_PVOD_DRM, AUDIO_DRAMA, LIVE_SINGLE_WINDOW, LIVE_MULTI_WINDOW,
        TREASURE_AUDIO, TREASURE_COMMONWEAL, TREASURE_HUYU, TREASURE_LONG_AUDIO, TREASURE_LONG_VOD,
        TREASURE_SHORT_VOD, TREASURE_XIAOMANG
    }

    /** How the media data reaches the player. */
    public enum ProxyType {
        NO_PROXY, LOCAL_PROXY, ONLY_P, ONLY_UNICOM, NOPROXY_DRM
    }

    /**
     * Process-wide values of every report.
     */
    public static class GlobalSet {
        private static String sAppVersionName = "";
        private static String sChannelId = "";
        private static String sValidPackageNames = "";
        private static String sImgovsrDeviceInfo = "";

        public static void setsAppVersionName(String versionName) {
            sAppVersionName = versionName == null ? "" : versionName;
        }

        public static String getsChannelId() {
            return sChannelId;
        }

        public static String getsValidPackageNames() {
            return sValidPackageNames;
        }

        public static String getImgovsrDeviceInfo() {
            return sImgovsrDeviceInfo;
        }
    }

    /**
     * Result of loading the key-frame index of the video.
     */
    public static class KeyInfo {
        public boolean keyInfoExist;
        public String keyinfoVid;
        public String keyinfoUrl;
        public String keyinfoDef;
        public String reqHttpCode;
        public String reqErrMsg;
    }

    /**
     * How the play ended.
     */
    public static class End {
        public enum Target {
            NORMAL, CHANGE_SOURCE
        }

        private Target target = Target.NORMAL;
        private boolean innerRetry;

        public void setTarget(Target target) {
            this.target = target;
        }

        public void setInnerRetry(boolean innerRetry) {
            this.innerRetry = innerRetry;
        }
    }

    private final KeyInfo keyInfo = new KeyInfo();
    private final End end = new End();

    /**
     * A new play session id.
     */
    public static String createSessionID(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public End getEnd() {
        return end;
    }
}
