/*
 * Maps the playback authorization reply onto a tree of Gson classes, and each SerializedName
 * annotation binds a field to its JSON key. Parsing fills the top-level fields. Nested objects
 * such as Info, Clip, Series and Playlist can be reached only through their parents, and any link
 * is null when its key is missing or null. The getters at the end walk those chains and turn a
 * missing link into an empty string or zero, so callers can read ids without their own null
 * checks. Primitive int fields read as 0 when their key is absent.
 */
package com.mirevio.caltebex.player.bean;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class AuthRespData implements JsonInterface {
    @SerializedName("bulletCommentMask")
    public String bulletCommentMask;
    @SerializedName("drmInfo")
    public List<DrmInfo> drmInfo;
    /**
     * A wildcard element type makes Gson fill audioSources and abrSources with generic values:
     * JSON objects become maps and numbers become Double. Callers must inspect or cast each
     * element.
     */
    @SerializedName("audioSources")
    public List<?> audioSources;
    @SerializedName("abrSources")
    public List<?> abrSources;
    @SerializedName("adParams")
    public String adParams;
    @SerializedName("shadow")
    public Shadow shadow;
    @SerializedName("videoSources")
    public List<VideoSources> videoSources;
    /**
     * The element type is M3u8, so each entry has the same key set as the entries of
     * shadowSources.m3u8.
     */
    @SerializedName("adSourceShadowSources")
    public List<M3u8> adSourceShadowSources;
    @SerializedName("frame")
    public Frame frame;
    @SerializedName("info")
    public Info info;
    @SerializedName("point")
    public List<Point> point;
    /**
     * Unlike videoSources, which is a list itself, shadowSources is a single object that wraps two
     * lists.
     */
    @SerializedName("shadowSources")
    public ShadowSources shadowSources;
    @SerializedName("authInfo")
    public AuthInfo authInfo;
    @SerializedName("abrConfig")
    public AbrConfig abrConfig;
    @SerializedName("user")
    public User user;
    @SerializedName("config")
    public Config config;
    @SerializedName("preview")
    public Preview preview;
    @SerializedName("streamQuality")
    public StreamQuality streamQuality;

    /**
     * Each drmInfo element maps to one DrmInfo. drmSolution and drmFirm are ints, so an absent key
     * reads as 0 and looks the same as an explicit 0.
     */
    public static class DrmInfo implements JsonInterface {
        @SerializedName("drmCid")
        public String drmCid;
        @SerializedName("drmSolution")
        public int drmSolution;
        @SerializedName("drmFirm")
        public int drmFirm;
        @SerializedName("drmToken")
        public String drmToken;
        @SerializedName("licenseUrl")
        public String licenseUrl;
    }

    public static class Shadow implements JsonInterface {
        @SerializedName("flag")
        public int flag;
        @SerializedName("tips")
        public String tips;
    }

    /**
     * The three string lists are parsed independently, and nothing here ties their lengths
     * together. Code that pairs them by index must check each size.
     */
    public static class Frame implements JsonInterface {
        @SerializedName("second")
        public List<String> second;
        @SerializedName("images")
        public List<String> images;
        @SerializedName("imgSize")
        public List<String> imgSize;
    }

    public static class ShadowSources implements JsonInterface {
        @SerializedName("m3u8")
        public List<M3u8> m3u8;
        @SerializedName("ts")
        public List<Ts> ts;
    }

    /**
     * M3u8 and Ts declare identical keys but are separate types. An entry of one cannot be passed
     * where the other is expected, and a key added to one is not picked up by the other.
     */
    public static class M3u8 implements JsonInterface {
        @SerializedName("definition")
        public int definition;
        @SerializedName("barName")
        public String barName;
        @SerializedName("standardName")
        public String standardName;
        @SerializedName("url")
        public String url;
        @SerializedName("fileId")
        public String fileId;
        @SerializedName("type")
        public String type;
        @SerializedName("fileEx")
        public String fileEx;
        @SerializedName("intention")
        public String intention;
        @SerializedName("terminalCode")
        public String terminalCode;
        @SerializedName("name")
        public String name;
        @SerializedName("labelName")
        public String labelName;
    }

    /**
     * Element type of shadowSources.ts, with the same keys as M3u8.
     */
    public static class Ts implements JsonInterface {
        @SerializedName("definition")
        public int definition;
        @SerializedName("barName")
        public String barName;
        @SerializedName("standardName")
        public String standardName;
        @SerializedName("url")
        public String url;
        @SerializedName("fileId")
        public String fileId;
        @SerializedName("type")
        public String type;
        @SerializedName("fileEx")
        public String fileEx;
        @SerializedName("intention")
        public String intention;
        @SerializedName("terminalCode")
        public String terminalCode;
        @SerializedName("name")
        public String name;
        @SerializedName("labelName")
        public String labelName;
    }

    /**
     * SwithLimit has no fields, so Gson discards every key inside a JSON object parsed into it.
     */
    public static class SwithLimit implements JsonInterface {

    }

    /**
     * tstatus and isVip are ints, while pstatus is a String. A non-numeric JSON value in either
     * int field makes Gson throw JsonSyntaxException for the whole reply.
     */
    public static class User implements JsonInterface {
        @SerializedName("tstatus")
        public int tstatus;
        @SerializedName("pstatus")
        public String pstatus;
        @SerializedName("isVip")
        public int isVip;
    }

    /**
     * Info holds the clip, series and playlist objects and the drmFlag that the getters at the end
     * read. startTime is kept as a raw String.
     */
    public static class Info implements JsonInterface {
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("drmFlag")
        public int drmFlag;
        @SerializedName("hdcp")
        public int hdcp;
        @SerializedName("sdrm")
        public int sdrm;
        @SerializedName("mediaPrimaryType")
        public int mediaPrimaryType;
        @SerializedName("video")
        public Video video;
        @SerializedName("videoImage")
        public String videoImage;
        @SerializedName("playlist")
        public Playlist playlist;
        @SerializedName("audioImg")
        public String audioImg;
        @SerializedName("mediaType")
        public int mediaType;
        @SerializedName("clip")
        public Clip clip;
        @SerializedName("pcUrl")
        public String pcUrl;
        @SerializedName("series")
        public Series series;
    }

    /**
     * vipProtect is the only int here. videoId and the other keys stay as strings.
     */
    public static class Video implements JsonInterface {
        @SerializedName("awards")
        public String awards;
        @SerializedName("screenMode")
        public String screenMode;
        @SerializedName("vipProtect")
        public int vipProtect;
        @SerializedName("videoId")
        public String videoId;
        @SerializedName("partName")
        public String partName;
    }

    public static class Playlist implements JsonInterface {
        @SerializedName("plId")
        public String plId;
    }

    public static class Clip implements JsonInterface {
        @SerializedName("clipId")
        public String clipId;
        @SerializedName("fstlvlId")
        public String fstlvlId;
        @SerializedName("clipName")
        public String clipName;
    }

    public static class Series implements JsonInterface {
        @SerializedName("seriesId")
        public String seriesId;
    }

    /**
     * Each point element maps to one Point. pointStart, partId, pointId and pointType are ints, so
     * a missing key reads as 0.
     */
    public static class Point implements JsonInterface {
        @SerializedName("pointPic")
        public String pointPic;
        @SerializedName("pointTitle")
        public String pointTitle;
        @SerializedName("pointStart")
        public int pointStart;
        @SerializedName("partId")
        public int partId;
        @SerializedName("pointId")
        public int pointId;
        @SerializedName("pointType")
        public int pointType;
        @SerializedName("imgHash")
        public String imgHash;
    }

    /**
     * AuthInfo has no fields. The authInfo field is non-null whenever the reply has an object
     * under that key, but Gson drops everything inside that object.
     */
    public static class AuthInfo implements JsonInterface {

    }

    public static class PreviewConfig implements JsonInterface {
        @SerializedName("et")
        public int et;
        @SerializedName("st")
        public int st;
    }

    /**
     * previewConfig is a list, so one reply can carry several PreviewConfig entries. isPreview and
     * playPreviewType read as 0 when absent.
     */
    public static class Preview implements JsonInterface {
        @SerializedName("isPreview")
        public int isPreview;
        @SerializedName("previewConfig")
        public List<PreviewConfig> previewConfig;
        @SerializedName("playPreviewType")
        public int playPreviewType;
    }

    public static class CornerLabelStyle implements JsonInterface {
        @SerializedName("color")
        public String color;
        @SerializedName("font")
        public String font;
    }

    /**
     * Speed.value is a String, so a caller that needs a number must parse it and handle bad text.
     */
    public static class Speed implements JsonInterface {
        @SerializedName("tips")
        public String tips;
        @SerializedName("cornerLabelStyle")
        public CornerLabelStyle cornerLabelStyle;
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
        @SerializedName("needPay")
        public int needPay;
    }

    /**
     * serverTime is a 32-bit int, so a JSON number outside the int range makes Gson throw instead
     * of truncating.
     */
    public static class DolphinSafeConfig implements JsonInterface {
        @SerializedName("serverTime")
        public int serverTime;
    }

    public static class Title implements JsonInterface {
        @SerializedName("displayable")
        public int displayable;
    }

    /**
     * Config groups nested settings: speed is a list of Speed options, and title wraps a single
     * int field.
     */
    public static class Config implements JsonInterface {
        @SerializedName("qualityEnhanceFilter")
        public String qualityEnhanceFilter;
        @SerializedName("dolphinSafeConfig")
        public DolphinSafeConfig dolphinSafeConfig;
        @SerializedName("speed")
        public List<Speed> speed;
        @SerializedName("title")
        public Title title;
    }

    /**
     * defaultQuality and defaultQualityForce are ints, but currentQuality is a String. Comparing
     * currentQuality with either int needs a conversion first.
     */
    public static class StreamQuality implements JsonInterface {
        @SerializedName("defaultQuality")
        public int defaultQuality;
        @SerializedName("defaultQualityForce")
        public int defaultQualityForce;
        @SerializedName("currentQuality")
        public String currentQuality;
    }

    /**
     * Like AuthInfo, AbrConfig has no fields, so only its presence or absence in the reply is
     * kept.
     */
    public static class AbrConfig implements JsonInterface {

    }

    /**
     * BakStreams shares most keys with VideoSources, with these differences. definition is a
     * String here but an int there. There is no disp. intentionStyle is List<?>, so its entries
     * come back as generic maps, not IntentionStyle objects.
     */
    public static class BakStreams implements JsonInterface {
        @SerializedName("ftime")
        public String ftime;
        @SerializedName("videoIntroduction")
        public String videoIntroduction;
        @SerializedName("definition")
        public String definition;
        @SerializedName("seek")
        public String seek;
        @SerializedName("defLevel")
        public int defLevel;
        @SerializedName("layout")
        public int layout;
        @SerializedName("fileFormat")
        public String fileFormat;
        @SerializedName("fileSize")
        public String fileSize;
        @SerializedName("filebitrate")
        public String filebitrate;
        @SerializedName("cornerLabelStyle")
        public CornerLabelStyle cornerLabelStyle;
        @SerializedName("framerate")
        public String framerate;
        @SerializedName("videoWidth")
        public String videoWidth;
        @SerializedName("videoHeight")
        public String videoHeight;
        @SerializedName("audioFormat")
        public String audioFormat;
        @SerializedName("videoFormat")
        public String videoFormat;
        /**
         * fileStartTime is a double in both BakStreams and VideoSources, so fractional values
         * survive parsing.
         */
        @SerializedName("fileStartTime")
        public double fileStartTime;
        @SerializedName("fileHash")
        public String fileHash;
        @SerializedName("tips")
        public String tips;
        @SerializedName("url")
        public String url;
        @SerializedName("fileId")
        public String fileId;
        @SerializedName("standardName")
        public String standardName;
        @SerializedName("fileEx")
        public String fileEx;
        @SerializedName("intention")
        public String intention;
        @SerializedName("terminalCode")
        public String terminalCode;
        @SerializedName("barName")
        public String barName;
        @SerializedName("audioTrack")
        public int audioTrack;
        @SerializedName("labelName")
        public String labelName;
        @SerializedName("intentionStyle")
        public List<?> intentionStyle;
        @SerializedName("needPay")
        public int needPay;
        @SerializedName("name")
        public String name;
    }

    /**
     * Typed element of VideoSources.intentionStyle. BakStreams.intentionStyle does not produce
     * this type.
     */
    public static class IntentionStyle implements JsonInterface {
        @SerializedName("imgType")
        public int imgType;
        @SerializedName("imgSelectUrl")
        public String imgSelectUrl;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("text")
        public String text;
    }

    /**
     * Disp is parsed from the disp object of each VideoSources entry. Its keys match
     * SubtitleFileUrlResp plus m3u8, but the two types are separate.
     */
    public static class Disp implements JsonInterface {
        @SerializedName("isothercdn")
        public int isothercdn;
        @SerializedName("info")
        public String info;
        @SerializedName("t")
        public int t;
        @SerializedName("ext")
        public String ext;
        @SerializedName("status")
        public String status;
        @SerializedName("loc")
        public String loc;
        @SerializedName("m3u8")
        public String m3u8;
        @SerializedName("idc")
        public String idc;
        @SerializedName("ver")
        public String ver;
    }

    /**
     * Each videoSources element maps to one VideoSources. Each may carry its own disp object and
     * its own bakStreams list, and either is null when absent.
     */
    public static class VideoSources implements JsonInterface {
        @SerializedName("ftime")
        public String ftime;
        @SerializedName("videoIntroduction")
        public String videoIntroduction;
        @SerializedName("definition")
        public int definition;
        @SerializedName("seek")
        public String seek;
        @SerializedName("defLevel")
        public int defLevel;
        @SerializedName("url")
        public String url;
        @SerializedName("layout")
        public int layout;
        @SerializedName("fileFormat")
        public String fileFormat;
        @SerializedName("fileSize")
        public String fileSize;
        @SerializedName("filebitrate")
        public String filebitrate;
        @SerializedName("cornerLabelStyle")
        public CornerLabelStyle cornerLabelStyle;
        @SerializedName("framerate")
        public String framerate;
        @SerializedName("videoWidth")
        public String videoWidth;
        @SerializedName("videoHeight")
        public String videoHeight;
        @SerializedName("audioFormat")
        public String audioFormat;
        @SerializedName("videoFormat")
        public String videoFormat;
        @SerializedName("fileStartTime")
        public double fileStartTime;
        @SerializedName("fileHash")
        public String fileHash;
        @SerializedName("disp")
        public Disp disp;
        @SerializedName("fileId")
        public String fileId;
        @SerializedName("tips")
        public String tips;
        @SerializedName("standardName")
        public String standardName;
        @SerializedName("fileEx")
        public String fileEx;
        @SerializedName("intention")
        public String intention;
        @SerializedName("terminalCode")
        public String terminalCode;
        @SerializedName("barName")
        public String barName;
        @SerializedName("audioTrack")
        public int audioTrack;
        /**
         * bakStreams is nested per source and is null, not empty, when the key is missing.
         */
        @SerializedName("bakStreams")
        public List<BakStreams> bakStreams;
        @SerializedName("labelName")
        public String labelName;
        @SerializedName("intentionStyle")
        public List<IntentionStyle> intentionStyle;
        @SerializedName("needPay")
        public int needPay;
        @SerializedName("name")
        public String name;
    }

    /**
     * Walks info, then clip, then clipId, and returns "" when any link is null. For example, info
     * present with clip null gives "". Callers cannot tell a missing clip from an empty id.
     */
    public String getClipId() {
        return info != null && info.clip != null && info.clip.clipId != null ? info.clip.clipId : "";
    }

    /**
     * Follows the same info and clip chain as getClipId but reads clip.fstlvlId, with the same ""
     * fallback.
     */
    public String getFstlvId() {
        return info != null && info.clip != null && info.clip.fstlvlId != null ? info.clip.fstlvlId : "";
    }

    /**
     * Walks info, then series, then seriesId, and returns "" when any of the three is null.
     */
    public String getSeriesId() {
        return info != null && info.series != null && info.series.seriesId != null ? info.series.seriesId : "";
    }

    /**
     * Walks info, then playlist, then plId, and returns "" when any of the three is null.
     */
    public String getPlId() {
        return info != null && info.playlist != null && info.playlist.plId != null ? info.playlist.plId : "";
    }

    /**
     * Returns 0 both when info is null and when the drmFlag key is absent, since the int defaults
     * to 0. A 0 result therefore does not prove the server sent 0.
     */
    public int getDrmFlag() {
        return info != null ? info.drmFlag : 0;
    }
}
