/*
 * Holds one feed item as plain data beans with no logic beyond getters and setters. The outer
 * class wraps a single DataBean. That DataBean carries string ids and names for the video, clip,
 * series and playlist, and integer fields such as pay, cf, showMode and downloadable. It also
 * holds nested beans for share info, corner-label style, a comment config, series entries and
 * category rows. Every setter stores its argument unchanged, so null, empty or out-of-range values
 * pass straight through to readers. The only defaults that are not zero or null are the two
 * collect-status ints, which start at STATUS_UNKNOW.
 */
package com.cyvenor.ui.channel.immersive.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * getData returns whatever was last assigned, or null if nothing was, so callers must check it
 * before reading nested fields.
 */
public class FeedInfoEntity extends JsonEntity {

    private static final long serialVersionUID = 4686957721819442183L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is private except type, and each getter returns the stored value or reference
     * directly, with no copying or defaulting.
     */
    public static class DataBean implements JsonInterface {

        /**
         * These values are meant for the two collect-status fields: 1 collected, 0 not collected,
         * -1 unknown. The setters do not enforce that only these are used.
         */
        public static final int STATUS_COLLECTED = 1;
        public static final int STATUS_UNKNOW = -1;
        public static final int STATUS_UN_COLLECT = 0;

        private static final long serialVersionUID = -7777000155597556833L;
        /**
         * keepPlayType defaults to 0 when unset. The four keep-play fields below are all Strings,
         * including watch time and duration, so any numeric parsing and unit handling falls to
         * their readers.
         */
        private int keepPlayType;
        //保活播放的视频id
        private String keepPlayVideoId;
        //保活播放的视频title
        private String keepPlayVideoTitle;
        //保活播放的视频播放时间
        private String keepPlayVideoWatchTime;
        //保活播放的视频总时长
        private String keepPlayVideoDuration;
        /**
         * The id and name fields from here to plImage are stored as given, with no trimming,
         * validation or null check. Each reads null until assigned.
         */
        private String title;
        private String clipId;
        private String videoId;
        private String clipImage;
        private String clipName;
        private String videoName;
        private String videoImage;
        private String seriesId;
        private String seriesName;
        private String plId;
        private String fstlvlId;
        private String fstlvlType;
        /**
         * playPriority is a String, so ordering by it needs parsing first; compared as text, "10"
         * sorts before "9".
         */
        private String playPriority;
        private String plName;
        private String plImage;
        /**
         * pageCount, time, pay and cf are primitives that default to 0, so a value that was never
         * set cannot be told apart from an explicit 0.
         */
        private int pageCount;
        private int time;
        private int pay;
        private int cf;
        /**
         * This field is public, so it can be read or written directly as well as through getType
         * and setType; both routes touch the same field.
         */
        public int type;
        /**
         * This is typed as the player package's ShareInfo, a different class from
         * FeedListEntity.DataBean.Extra.ShareInfo. Values cannot be assigned between the two
         * without copying field by field.
         */
        private PlayerInfoEntity.VideoInfo.ShareInfo shareInfo;
        private int showMode;
        private CornerLabelStyleBean cornerLabelStyle;
        private int downloadable;
        /**
         * Declared as Object, so its runtime type is whatever was assigned; callers must check the
         * type before casting.
         */
        private Object downloadTips;
        private String fstlvlName;

        /**
         * The collections are kept by reference and may be null, so a null list and an empty list
         * are distinct states here.
         */
        private List<SeriesBean> series;
        private ConfigBean config;
        private List<String> detail;
        private List<CategoryListBean> categoryList;
        /**
         * reviewState and subtitleType default to 0 and accept any int.
         */
        private int reviewState;
        private int subtitleType;

        /**
         * Both start at the literal -1, which equals STATUS_UNKNOW. A bean whose status was never
         * set therefore reads as unknown rather than as not collected (0).
         */
        private int localCollectStatus = -1;
        private int serverCollectStatus = -1;

        /**
         * Accepts any int, since nothing limits it to the three STATUS constants; code comparing
         * against them must handle other values.
         */
        public void setLocalCollectStatus(int localCollectStatus) {
            this.localCollectStatus = localCollectStatus;
        }

        /**
         * The server status is kept separate from the local one, and setting either never changes
         * the other. Code that needs a single answer must combine the two itself.
         */
        public void setServerCollectStatus(int serverCollectStatus) {
            this.serverCollectStatus = serverCollectStatus;
        }

        /**
         * Returns -1 until setLocalCollectStatus is called.
         */
        public int getLocalCollectStatus() {
            return localCollectStatus;
        }

        public int getServerCollectStatus() {
            return serverCollectStatus;
        }

        /**
         * Returns null when no config was assigned, and getConfig().getComment() then throws
         * NullPointerException, so check each level.
         */
        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public int getKeepPlayType() {
            return keepPlayType;
        }

        public void setKeepPlayType(int keepPlayType) {
            this.keepPlayType = keepPlayType;
        }

        public String getKeepPlayVideoId() {
            return keepPlayVideoId;
        }

        public void setKeepPlayVideoId(String keepPlayVideoId) {
            this.keepPlayVideoId = keepPlayVideoId;
        }

        public String getKeepPlayVideoTitle() {
            return keepPlayVideoTitle;
        }

        public void setKeepPlayVideoTitle(String keepPlayVideoTitle) {
            this.keepPlayVideoTitle = keepPlayVideoTitle;
        }

        public String getKeepPlayVideoWatchTime() {
            return keepPlayVideoWatchTime;
        }

        public void setKeepPlayVideoWatchTime(String keepPlayVideoWatchTime) {
            this.keepPlayVideoWatchTime = keepPlayVideoWatchTime;
        }

        public String getKeepPlayVideoDuration() {
            return keepPlayVideoDuration;
        }

        public void setKeepPlayVideoDuration(String keepPlayVideoDuration) {
            this.keepPlayVideoDuration = keepPlayVideoDuration;
        }

        public int getSubtitleType() {
            return subtitleType;
        }

        public void setSubtitleType(int subtitleType) {
            this.subtitleType = subtitleType;
        }

        public int getReviewState() {
            return reviewState;
        }

        public void setReviewState(int reviewState) {
            this.reviewState = reviewState;
        }

        public String getFstlvlId() {
            return fstlvlId;
        }

        public void setFstlvlId(String fstlvlId) {
            this.fstlvlId = fstlvlId;
        }

        public String getFstlvlType() {
            return fstlvlType;
        }

        public void setFstlvlType(String fstlvlType) {
            this.fstlvlType = fstlvlType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlayPriority() {
            return playPriority;
        }

        public void setPlayPriority(String playPriority) {
            this.playPriority = playPriority;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public PlayerInfoEntity.VideoInfo.ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(PlayerInfoEntity.VideoInfo.ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        /**
         * showMode is an int that defaults to 0; this class defines no named values for it.
         */
        public int getShowMode() {
            return showMode;
        }

        public void setShowMode(int showMode) {
            this.showMode = showMode;
        }



        public String getClipId() {
            return clipId;
        }

        public void setClipId(String clipId) {
            this.clipId = clipId;
        }

        public String getClipName() {
            return clipName;
        }

        public void setClipName(String clipName) {
            this.clipName = clipName;
        }

        public String getClipImage() {
            return clipImage;
        }

        public void setClipImage(String clipImage) {
            this.clipImage = clipImage;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getPlId() {
            return plId;
        }

        public void setPlId(String plId) {
            this.plId = plId;
        }

        public String getPlName() {
            return plName;
        }

        public void setPlName(String plName) {
            this.plName = plName;
        }

        public String getPlImage() {
            return plImage;
        }

        public void setPlImage(String plImage) {
            this.plImage = plImage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }



        public int getCf() {
            return cf;
        }

        public void setCf(int cf) {
            this.cf = cf;
        }


        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public CornerLabelStyleBean getCornerLabelStyle() {
            return cornerLabelStyle;
        }

        public void setCornerLabelStyle(CornerLabelStyleBean cornerLabelStyle) {
            this.cornerLabelStyle = cornerLabelStyle;
        }

        /**
         * Returns the raw int; this class defines no named values for it.
         */
        public int getDownloadable() {
            return downloadable;
        }

        public void setDownloadable(int downloadable) {
            this.downloadable = downloadable;
        }

        public Object getDownloadTips() {
            return downloadTips;
        }

        public void setDownloadTips(Object downloadTips) {
            this.downloadTips = downloadTips;
        }

        public String getFstlvlName() {
            return fstlvlName;
        }

        public void setFstlvlName(String fstlvlName) {
            this.fstlvlName = fstlvlName;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean.
         */
        public List<SeriesBean> getSeries() {
            return series;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        /**
         * Like getSeries, this returns the bean's own list, which may be null.
         */
        public List<String> getDetail() {
            return detail;
        }

        public void setDetail(List<String> detail) {
            this.detail = detail;
        }

        /**
         * Returns the bean's own list of category rows, or null when none was assigned.
         */
        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * Holds one category row: three title strings plus integer settings and a url, all stored
         * exactly as assigned. isMore and isRefresh are ints rather than booleans, so code that
         * reads them decides which values count as set.
         */
        public static class CategoryListBean implements JsonInterface {

            private static final long serialVersionUID = -1133517647805175294L;
            private String ltitle;
            private int isMore;
            private String rtitle;
            private String mtitle;
            /**
             * dataType and displayType default to 0, and no named values for them are defined
             * here.
             */
            private int dataType;
            private int displayType;
            private int isRefresh;
            private String url;

            public String getLtitle() {
                return ltitle;
            }

            public void setLtitle(String ltitle) {
                this.ltitle = ltitle;
            }

            public int getIsMore() {
                return isMore;
            }

            public void setIsMore(int isMore) {
                this.isMore = isMore;
            }

            public String getRtitle() {
                return rtitle;
            }

            public void setRtitle(String rtitle) {
                this.rtitle = rtitle;
            }

            public String getMtitle() {
                return mtitle;
            }

            public void setMtitle(String mtitle) {
                this.mtitle = mtitle;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public int getDisplayType() {
                return displayType;
            }

            public void setDisplayType(int displayType) {
                this.displayType = displayType;
            }

            public int getIsRefresh() {
                return isRefresh;
            }

            public void setIsRefresh(int isRefresh) {
                this.isRefresh = isRefresh;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds one series entry linking a clipId to a seasonId and title, all strings that may be
         * null. This clipId is a separate field from DataBean's own clipId.
         */
        public static class SeriesBean implements JsonInterface {

            private static final long serialVersionUID = 7624672747273898201L;
            private String clipId;
            private String seasonId;
            private String title;

            public String getClipId() {
                return clipId;
            }

            public void setClipId(String clipId) {
                this.clipId = clipId;
            }

            public String getSeasonId() {
                return seasonId;
            }

            public void setSeasonId(String seasonId) {
                this.seasonId = seasonId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Font and color are kept as raw strings; parsing a color value or mapping a font name
         * happens outside this bean.
         */
        public static class CornerLabelStyleBean implements JsonInterface {

            private static final long serialVersionUID = 8017320914117662090L;
            private String font;
            private String color;

            public String getFont() {
                return font;
            }

            public void setFont(String font) {
                this.font = font;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
        /**
         * Holds only a Comment, and getComment returns null when none was assigned.
         */
        public static class ConfigBean implements JsonInterface {

            private static final long serialVersionUID = -8762744394243460976L;
            private Comment comment;

            public Comment getComment() {
                return comment;
            }

            public void setComment(Comment comment) {
                this.comment = comment;
            }

            /**
             * Unlike the other nested beans, this one implements no interface and declares no
             * serialVersionUID. Its single text field is stored as assigned.
             */
            public static class Comment {
                 private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
