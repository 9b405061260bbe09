/*
 * Holds the playback data for one track: a list of MusicSources file variants, a Lyric, domain
 * strings, DrmInfo entries, preview and trial settings, and an AuthInfo tree of pay prompts. Every
 * member is a plain getter or setter except isDrama, which is derived from fstLvlType, and
 * toString. MusicSources and Lyric each hold a Disp. AuthInfo holds a PayInfo with three Info
 * slots, named for preview starting, playing and end. Each Info has a Bg and a list of Component
 * entries that may carry an Action. Only Component.selected has a field initializer, so unset
 * references stay null and unset numbers stay zero.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MusicSourceBean implements JsonInterface {
    /**
     * If instances are stored with Java serialization, this id must stay fixed, or earlier stored
     * forms become unreadable. The same holds for the serialVersionUID of each nested type.
     */
    private static final long serialVersionUID = 1299132644445404110L;

    /**
     * Null until set. The getter returns the stored reference as it is, so callers that iterate
     * over the sources must check for null.
     */
    private List<MusicSources> musicSources;
    private String musicId;
    /**
     * Kept as a raw int. Nothing here maps it to a boolean, so callers decide which values mean
     * preview.
     */
    private int isPreview;
    private Lyric lyric;
    /**
     * Domain strings returned as stored; null when never set.
     */
    private List<String> musicDomains;
    private String musicName;
    private String singers;
    /**
     * DRM entries kept in a list separate from musicSources; nothing in this class links an entry
     * to a particular source.
     */
    private List<DrmInfo> drmInfo;
    private String adOption; //广告位
    private String albumId;//专辑ID

    public List<MusicSources> getMusicSources() {
        return this.musicSources;
    }

    public String getMusicId() {
        return this.musicId;
    }

    public int getIsPreview() {
        return this.isPreview;
    }

    public Lyric getLyric() {
        return this.lyric;
    }

    public List<String> getMusicDomains() {
        return this.musicDomains;
    }

    public List<DrmInfo> getDrmInfo() {
        return drmInfo;
    }

    public String getAdOption() {
        return adOption;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAdOption(String adOption) {
        this.adOption = adOption;
    }

    public void setDrmInfo(List<DrmInfo> drmInfo) {
        this.drmInfo = drmInfo;
    }

    public void setMusicSources(List<MusicSources> musicSources) {
        this.musicSources = musicSources;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public void setLyric(Lyric lyric) {
        this.lyric = lyric;
    }

    public void setMusicDomains(List<String> musicDomains) {
        this.musicDomains = musicDomains;
    }

    /**
     * Reads fstLvlType, which is declared further down; Java lets methods use a field declared
     * later in the class.
     */
    public int getFstLvlType() {
        return this.fstLvlType;
    }

    public void setFstLvlType(int fstLvlType) {
        this.fstLvlType = fstLvlType;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /**
     * A plain int whose unit this class does not fix; it is 0 when never set.
     */
    private int previewTime;

    public int getPreviewTime() {
        return previewTime;
    }

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    public String getSingers() {
        return singers;
    }

    public void setSingers(String singers) {
        this.singers = singers;
    }

    /**
     * Zero by default, so isDrama stays false until a setter or a mapper stores 2.
     */
    private int fstLvlType;

    /**
     * True only for exactly 2: a fstLvlType of 2 gives true, while 0, 1 or 3 give false.
     */
    public boolean isDrama() {
        return this.fstLvlType == 2;
    }

    /**
     * Root of the pay-prompt tree. It is null unless set, so each step down through pay_info, the
     * Info slots and the components needs a null check.
     */
    private AuthInfo authInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * Trial flag kept apart from isPreview and previewTime; this class does not tie the three
     * together.
     */
    private boolean playTrial;

    public boolean isPlayTrial() {
        return playTrial;
    }

    public void setPlayTrial(boolean playTrial) {
        this.playTrial = playTrial;
    }

    /**
     * Public string constants on the outer class, reachable as MusicSourceBean.PAY_INFO_CODE_*.
     */
    public static final String PAY_INFO_CODE_TITLE = "title";
    public static final String PAY_INFO_CODE_SUBTITLE = "subtitle";
    public static final String PAY_INFO_CODE_LINK = "link";
    public static final String PAY_INFO_CODE_BUTTON = "button";

    /**
     * Unlike the outer class, AuthInfo and the types nested in it have public snake_case fields
     * and no accessors, so code reads and writes the fields directly.
     */
    public static class AuthInfo implements JsonInterface {
        private static final long serialVersionUID = 62870667438660184L;
        public PayInfo pay_info;

        public static class PayInfo implements JsonInterface {
            private static final long serialVersionUID = -3844600329321756721L;

            /**
             * Three independent slots, each with its own background and components; any of them
             * may be null.
             */
            public Info preview_starting;
            public Info preview_playing;
            public Info preview_end;

            public static class Info implements JsonInterface {
                private static final long serialVersionUID = 4490673828016892310L;

                public Bg bg;
                /**
                 * Prompt pieces kept in the order the list holds them; null unless set.
                 */
                public List<Component> components;

                public static class Bg implements JsonInterface {
                    private static final long serialVersionUID = -1342033310191603850L;

                    /**
                     * Two background strings, one for wide mode and one for vertical mode; the
                     * caller picks which to use.
                     */
                    public String wide_mode_bg;
                    public String vertical_mode_bg;
                }

                public static class Component implements JsonInterface {
                    private static final long serialVersionUID = -6922990637081145049L;

                    public String code;
                    public String text;
                    public String superscript;
                    public String tips;
                    /**
                     * Zero unless set.
                     */
                    public int line_num;
                    /**
                     * Starts at 1 when built through the no-argument constructor, so a mapper that
                     * uses that constructor and finds no value leaves it at 1, not 0.
                     */
                    public int selected = 1;
                    public List<String> show;
                    public List<String> click;
                    /**
                     * Null unless set; it holds the url and display options for this component.
                     */
                    public Action action;

                    public static class Action implements JsonInterface {
                        private static final long serialVersionUID = 8091047857926657696L;

                        public String url;
                        public int tag;
                        /**
                         * Raw int, read as a boolean through isHalfDisp.
                         */
                        public int half_disp;
                        public String coupon_desc;
                        public String tag_ext;

                        /**
                         * True only when half_disp is exactly 1; 0, 2 or any other value gives
                         * false.
                         */
                        public boolean isHalfDisp() {
                            return half_disp == 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves out musicName, singers and fstLvlType. The nested types here do not override
     * toString, so list entries, lyric and authInfo print as class name plus hash code.
     */
    @Override
    public String toString() {
        return "MusicSourceBean{" +
                "musicSources=" + musicSources +
                ", musicId='" + musicId + '\'' +
                ", isPreview=" + isPreview +
                ", lyric=" + lyric +
                ", musicDomains=" + musicDomains +
                ", drmInfo=" + drmInfo +
                ", adOption='" + adOption + '\'' +
                ", albumId='" + albumId + '\'' +
                ", playTrial=" + playTrial +
                ", previewTime=" + previewTime +
                ", authInfo=" + authInfo +
                '}';
    }

    /**
     * One file variant of the track, with its location, format, codec, bitrate and DRM fields;
     * every member except fileSizeStr is a plain accessor.
     */
    public static class MusicSources implements JsonInterface {
        private static final long serialVersionUID = 2461167300398695598L;

        private String url;
        private String fileHash;
        /**
         * isDrm and drmFlag are two separate ints; the class stores both without relating them.
         */
        private int isDrm;
        private String fileEx;
        private String fileFormat;
        /**
         * The size is kept as a String, so any numeric use needs the caller to parse it.
         */
        private String fileSize;
        /**
         * fileDuration and audioDuration are separate doubles, each set on its own.
         */
        private double fileDuration;
        private String encodedLibrary;
        /**
         * The bitrate is an int, while fileBitrateMode and bitrateMode are Strings.
         */
        private int fileBitrate;
        private String terminalCode;
        private String fileBitrateMode;
        private String sequential;
        private String bitrateMode;
        private String codecId;
        private String codecname;
        private int samplingrate;
        private String channels;
        private String channelLayout;
        private double audioDuration;
        private int fileSourceType;
        /**
         * Disp is the same nested type that Lyric uses.
         */
        private Disp disp;
        private CornerLabelStyle cornerLabelStyle;
        private String definition;
        private String definitionName;
        private int drmFlag;
        private int bitdepth;

        /**
         * Transient, so Java serialization skips it and it comes back null. It has no accessors
         * and is read and written through the public field.
         */
        public transient String fileSizeStr;


        public int getBitdepth() {
            return bitdepth;
        }

        public void setBitdepth(int bitdepth) {
            this.bitdepth = bitdepth;
        }

        public int getDrmFlag() {
            return drmFlag;
        }

        public void setDrmFlag(int drmFlag) {
            this.drmFlag = drmFlag;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getDefinitionName() {
            return definitionName;
        }

        public void setDefinitionName(String definitionName) {
            this.definitionName = definitionName;
        }

        public CornerLabelStyle getCornerLabelStyle() {
            return this.cornerLabelStyle;
        }

        public void setCornerLabelStyle(CornerLabelStyle cornerLabelStyle) {
            this.cornerLabelStyle = cornerLabelStyle;
        }

        public double getAudioDuration() {
            return this.audioDuration;
        }

        public void setAudioDuration(double audioDuration) {
            this.audioDuration = audioDuration;
        }

        public String getUrl() {
            return this.url;
        }

        public String getFileHash() {
            return this.fileHash;
        }

        public int getIsDrm() {
            return this.isDrm;
        }

        public String getFileEx() {
            return this.fileEx;
        }

        public String getFileFormat() {
            return this.fileFormat;
        }

        public String getFileSize() {
            return this.fileSize;
        }

        public double getFileDuration() {
            return this.fileDuration;
        }

        public String getEncodedLibrary() {
            return this.encodedLibrary;
        }

        public int getFileBitrate() {
            return this.fileBitrate;
        }

        public String getTerminalCode() {
            return this.terminalCode;
        }

        public String getFileBitrateMode() {
            return this.fileBitrateMode;
        }

        public String getSequential() {
            return this.sequential;
        }

        public String getBitrateMode() {
            return this.bitrateMode;
        }

        public String getCodecId() {
            return this.codecId;
        }

        public String getCodecname() {
            return this.codecname;
        }

        public int getSamplingrate() {
            return this.samplingrate;
        }

        public String getChannels() {
            return this.channels;
        }

        public String getChannelLayout() {
            return this.channelLayout;
        }

        public int getFileSourceType() {
            return this.fileSourceType;
        }

        public Disp getDisp() {
            return this.disp;
        }


        public void setUrl(String url) {
            this.url = url;
        }

        public void setFileHash(String fileHash) {
            this.fileHash = fileHash;
        }

        public void setIsDrm(int isDrm) {
            this.isDrm = isDrm;
        }

        public void setFileEx(String fileEx) {
            this.fileEx = fileEx;
        }

        public void setFileFormat(String fileFormat) {
            this.fileFormat = fileFormat;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileDuration(double fileDuration) {
            this.fileDuration = fileDuration;
        }

        public void setEncodedLibrary(String encodedLibrary) {
            this.encodedLibrary = encodedLibrary;
        }

        public void setFileBitrate(int fileBitrate) {
            this.fileBitrate = fileBitrate;
        }

        public void setTerminalCode(String terminalCode) {
            this.terminalCode = terminalCode;
        }

        public void setFileBitrateMode(String fileBitrateMode) {
            this.fileBitrateMode = fileBitrateMode;
        }

        public void setSequential(String sequential) {
            this.sequential = sequential;
        }

        public void setBitrateMode(String bitrateMode) {
            this.bitrateMode = bitrateMode;
        }

        public void setCodecId(String codecId) {
            this.codecId = codecId;
        }

        public void setCodecname(String codecname) {
            this.codecname = codecname;
        }

        public void setSamplingrate(int samplingrate) {
            this.samplingrate = samplingrate;
        }

        public void setChannels(String channels) {
            this.channels = channels;
        }

        public void setChannelLayout(String channelLayout) {
            this.channelLayout = channelLayout;
        }

        public void setFileSourceType(int fileSourceType) {
            this.fileSourceType = fileSourceType;
        }

        public void setDisp(Disp disp) {
            this.disp = disp;
        }


        public static class CornerLabelStyle implements JsonInterface {
            private static final long serialVersionUID = 47466324855384736L;

        }

    }

    /**
     * Lyric data for a track: a music id, file hash and extension, a play url and a Disp, all
     * handled through plain accessors.
     */
    public static class Lyric implements JsonInterface {
        private static final long serialVersionUID = -3390011265931049803L;

        /**
         * Raw int; this class maps it to no named source kinds.
         */
        private int lyricSourceType;
        private String musicId;
        private String fileHash;
        private String fileExt;
        private Disp disp;
        private String playUrl;

        public int getLyricSourceType() {
            return this.lyricSourceType;
        }

        public String getMusicId() {
            return this.musicId;
        }

        public String getFileHash() {
            return this.fileHash;
        }

        public String getFileExt() {
            return this.fileExt;
        }

        public Disp getDisp() {
            return this.disp;
        }

        public String getPlayUrl() {
            return playUrl;
        }


        public void setLyricSourceType(int lyricSourceType) {
            this.lyricSourceType = lyricSourceType;
        }

        public void setMusicId(String musicId) {
            this.musicId = musicId;
        }

        public void setFileHash(String fileHash) {
            this.fileHash = fileHash;
        }

        public void setFileExt(String fileExt) {
            this.fileExt = fileExt;
        }

        public void setDisp(Disp disp) {
            this.disp = disp;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

    }

    /**
     * Shared by MusicSources and Lyric. Every field is a String except isothercdn, and each field
     * changes only through its setter.
     */
    public static class Disp implements JsonInterface {

        private static final long serialVersionUID = 8361873734337180988L;

        private String info;
        private String ver;
        private String status;
        private String t;
        private String loc;
        private String idc;
        private String ext;
        /**
         * An int, so it reads 0 when unset.
         */
        private int isothercdn;

        public String getInfo() {
            return this.info;
        }

        public String getVer() {
            return this.ver;
        }

        public String getStatus() {
            return this.status;
        }

        public String getT() {
            return this.t;
        }

        public String getLoc() {
            return this.loc;
        }

        public String getIdc() {
            return this.idc;
        }

        public String getExt() {
            return this.ext;
        }

        public int getIsothercdn() {
            return this.isothercdn;
        }


        public void setInfo(String info) {
            this.info = info;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setLoc(String loc) {
            this.loc = loc;
        }

        public void setIdc(String idc) {
            this.idc = idc;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setIsothercdn(int isothercdn) {
            this.isothercdn = isothercdn;
        }

    }

    /**
     * DRM parameters held in public fields with no accessors; the outer bean keeps a list of
     * these.
     */
    public static class DrmInfo implements JsonInterface {

        private static final long serialVersionUID = 6770753225485188995L;
        public String drmFirm;
        public String drmSolution;
        public String licenseUrl;
        public String drmToken;
        public String drmCid;
    }
}
