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
        NO_PROXY, LOCAL_PROXY, ONLY_P2P, ONLY_UNICOM, NOPROXY_DRM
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
    private int p2ps;

    public ReportParams setP2ps(int p2ps) {
        this.p2ps = p2ps;
        return this;
    }

    public int getP2ps() {
        return p2ps;
    }

    /** Whether the media came over P2P (p2ps 1 or 2, as the CDN and live reporters read it). */
    public boolean isP2p() {
        return p2ps == 1 || p2ps == 2;
    }
    private VideoType videoType;

    public ReportParams setVideoType(VideoType videoType) {
        this.videoType = videoType;
        return this;
    }

    public VideoType getVideoType() {
        return videoType;
    }
    private String videoSession;

    public ReportParams setVideoSession(String videoSession) {
        this.videoSession = videoSession;
        return this;
    }
    private ProxyType proxyType;

    public ReportParams setProxyType(ProxyType proxyType) {
        this.proxyType = proxyType;
        return this;
    }

    public ProxyType getProxyType() {
        return proxyType;
    }
    private SubVideoType svtp;

    public ReportParams setSvtp(SubVideoType svtp) {
        this.svtp = svtp;
        return this;
    }
    private String def;

    public ReportParams setDef(String def) {
        this.def = def;
        return this;
    }

    public String getDef() {
        return def;
    }
    private String vid;

    public ReportParams setVid(String vid) {
        this.vid = vid;
        return this;
    }
    private int lastErrorCodeExtra;

    public ReportParams setLastErrorCodeExtra(int lastErrorCodeExtra) {
        this.lastErrorCodeExtra = lastErrorCodeExtra;
        return this;
    }
    private boolean isNewDefName;

    public ReportParams setIsNewDefName(boolean isNewDefName) {
        this.isNewDefName = isNewDefName;
        return this;
    }
    private String remoteMd5;

    public ReportParams setRemoteMd5(String remoteMd5) {
        this.remoteMd5 = remoteMd5;
        return this;
    }
    private String localMd5;

    public ReportParams setLocalMd5(String localMd5) {
        this.localMd5 = localMd5;
        return this;
    }
    private String cid;

    public ReportParams setCid(String cid) {
        this.cid = cid;
        return this;
    }
    private String bsid;

    public ReportParams setBsid(String bsid) {
        this.bsid = bsid;
        return this;
    }
    private String bdid;

    public ReportParams setBdid(String bdid) {
        this.bdid = bdid;
        return this;
    }
    private String cf;

    public ReportParams setCf(String cf) {
        this.cf = cf;
        return this;
    }
    private String plid;

    public ReportParams setPlid(String plid) {
        this.plid = plid;
        return this;
    }
    private int retryIndex;

    public ReportParams setRetryIndex(int retryIndex) {
        this.retryIndex = retryIndex;
        return this;
    }
    private String ap;

    public ReportParams setAp(String ap) {
        this.ap = ap;
        return this;
    }
    private String fileHash;

    public ReportParams setFileHash(String fileHash) {
        this.fileHash = fileHash;
        return this;
    }
    private String istry;

    public ReportParams setIstry(String istry) {
        this.istry = istry;
        return this;
    }
    private String acp;

    public ReportParams setAcp(String acp) {
        this.acp = acp;
        return this;
    }
    private String cpn;

    public ReportParams setCpn(String cpn) {
        this.cpn = cpn;
        return this;
    }
    private String switcher;

    public ReportParams setSwitcher(String switcher) {
        this.switcher = switcher;
        return this;
    }
    private String submit;

    public ReportParams setSubmit(String submit) {
        this.submit = submit;
        return this;
    }
    private String cdnip;

    public ReportParams setCdnip(String cdnip) {
        this.cdnip = cdnip;
        return this;
    }
    private String pay;

    public ReportParams setPay(String pay) {
        this.pay = pay;
        return this;
    }
    private String abt;

    public ReportParams setAbt(String abt) {
        this.abt = abt;
        return this;
    }
    private String refmdid;

    public ReportParams setRefmdid(String refmdid) {
        this.refmdid = refmdid;
        return this;
    }
    private String datano;

    public ReportParams setDatano(String datano) {
        this.datano = datano;
        return this;
    }
    private String url;

    public ReportParams setUrl(String url) {
        this.url = url;
        return this;
    }
    private String isad;

    public ReportParams setIsad(String isad) {
        this.isad = isad;
        return this;
    }
    private String fpa;

    public ReportParams setFpa(String fpa) {
        this.fpa = fpa;
        return this;
    }
    private String fpn;

    public ReportParams setFpn(String fpn) {
        this.fpn = fpn;
        return this;
    }
    private String fpid;

    public ReportParams setFpid(String fpid) {
        this.fpid = fpid;
        return this;
    }
    private int caseType;

    public ReportParams setCaseType(int caseType) {
        this.caseType = caseType;
        return this;
    }
}
