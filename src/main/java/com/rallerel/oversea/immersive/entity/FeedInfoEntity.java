/*
 * Holds a feed-info response as a tree of beans: FeedInfoEntity wraps one DataBean, which carries
 * clip, playlist, video and keepPlay fields plus nested lists and objects for categories, series,
 * config and corner label style. Every type is a plain holder whose getters return exactly what
 * the matching setter stored, with no copying or validation. The only explicit defaults are the
 * two collect statuses, which start at -1. Callers walk the tree with getters and must check for
 * null at each level, since nothing is filled in until it is set.
 */
package com.rallerel.oversea.immersive.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class FeedInfoEntity extends JsonEntity {
    /**
     * If instances go through Java serialization, keep this value unchanged when editing fields,
     * since a mismatch makes stored copies unreadable.
     */
    private static final long serialVersionUID = 4686957721819442183L;
    /**
     * The single payload. It is null until setData is called, so callers of getData must check it.
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    /**
     * Replaces only the reference; the previous DataBean is left as it was.
     */
    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    /**
     * Most fields are private and reached through accessors; type is also public and can be
     * written directly.
     */
    public static class DataBean implements JsonInterface {
        /**
         * These constants are not referenced in this class, but the two collect-status fields
         * start at -1, which equals STATUS_UNKNOW. Their setters accept any int, so values outside
         * -1, 0 and 1 are stored unchanged.
         */
        public static final int STATUS_COLLECTED = 1;
        public static final int STATUS_UNKNOW = -1;
        public static final int STATUS_UN_COLLECT = 0;
        private static final long serialVersionUID = -7777000155597556833L;
        /**
         * Null until set. The getter hands back this same list object, so edits made through it
         * change the bean.
         */
        private List<CategoryListBean> categoryList;
        private int cf;
        private String clipId;
        private String clipImage;
        private String clipName;
        private ConfigBean config;
        private CornerLabelStyleBean cornerLabelStyle;
        private List<String> detail;
        /**
         * Typed as Object, so whatever value was set is held without conversion, and callers must
         * check its runtime type before casting.
         */
        private Object downloadTips;
        private int downloadable;
        private String fstlvlId;
        private String fstlvlName;
        private String fstlvlType;
        private int keepPlayType;
        private String keepPlayVideoDuration;
        private String keepPlayVideoId;
        private String keepPlayVideoTitle;
        private String keepPlayVideoWatchTime;
        /**
         * Starts at -1 rather than the int default of 0, so an unset status reads as STATUS_UNKNOW
         * and not as STATUS_UN_COLLECT.
         */
        private int localCollectStatus = -1;
        private int pageCount;
        private int pay;
        private String plId;
        private String plImage;
        private String plName;
        private String playPriority;
        private int reviewState;
        private List<SeriesBean> series;
        private String seriesId;
        private String seriesName;
        /**
         * Also starts at -1, so a bean whose server status was never set reads as STATUS_UNKNOW
         * rather than STATUS_UN_COLLECT.
         */
        private int serverCollectStatus = -1;
        private int showMode;
        private int subtitleType;
        private int time;
        private String title;
        /**
         * The only public field of DataBean. Code may write it directly or through setType, and
         * getType reads the same field either way.
         */
        public int type;
        private String videoId;
        private String videoImage;
        private String videoName;

        /**
         * One entry of categoryList. All eight fields are plain values with one getter and one
         * setter each, and the ints read 0 until set.
         */
        public static class CategoryListBean implements JsonInterface {
            private static final long serialVersionUID = -1133517647805175294L;
            private int dataType;
            private int displayType;
            private int isMore;
            private int isRefresh;
            private String ltitle;
            private String mtitle;
            private String rtitle;
            private String url;

            public int getDataType() {
                return this.dataType;
            }

            public int getDisplayType() {
                return this.displayType;
            }

            public int getIsMore() {
                return this.isMore;
            }

            public int getIsRefresh() {
                return this.isRefresh;
            }

            /**
             * ltitle, mtitle and rtitle are three separate Strings, each null until its own setter
             * runs.
             */
            public String getLtitle() {
                return this.ltitle;
            }

            public String getMtitle() {
                return this.mtitle;
            }

            public String getRtitle() {
                return this.rtitle;
            }

            public String getUrl() {
                return this.url;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public void setDisplayType(int displayType) {
                this.displayType = displayType;
            }

            public void setIsMore(int isMore) {
                this.isMore = isMore;
            }

            public void setIsRefresh(int isRefresh) {
                this.isRefresh = isRefresh;
            }

            public void setLtitle(String ltitle) {
                this.ltitle = ltitle;
            }

            public void setMtitle(String mtitle) {
                this.mtitle = mtitle;
            }

            public void setRtitle(String rtitle) {
                this.rtitle = rtitle;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }


        /**
         * Wraps one CommentBean; getComment returns null until setComment is called.
         */
        public static class ConfigBean implements JsonInterface {
            private static final long serialVersionUID = -8762744394243460976L;
            private CommentBean comment;

            public CommentBean getComment() {
                return this.comment;
            }

            public void setComment(CommentBean commentBean) {
                this.comment = commentBean;
            }

            /**
             * Unlike its sibling beans, this nested class does not implement JsonInterface. Its
             * content field is public, so it can be set directly or through setContent.
             */
            public static class CommentBean {
                public String content;

                public String getContent() {
                    return this.content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }


        /**
         * Holds color and font as Strings exactly as set; no parsing or format check happens here.
         */
        public static class CornerLabelStyleBean implements JsonInterface {
            private static final long serialVersionUID = 8017320914117662090L;
            private String color;
            private String font;

            public String getColor() {
                return this.color;
            }

            public String getFont() {
                return this.font;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setFont(String font) {
                this.font = font;
            }
        }


        /**
         * One entry of the series list: a clipId, a seasonId and a title, all Strings stored as
         * given.
         */
        public static class SeriesBean implements JsonInterface {
            private static final long serialVersionUID = 7624672747273898201L;
            private String clipId;
            private String seasonId;
            private String title;

            public String getClipId() {
                return this.clipId;
            }

            public String getSeasonId() {
                return this.seasonId;
            }

            public String getTitle() {
                return this.title;
            }

            public void setClipId(String clipId) {
                this.clipId = clipId;
            }

            public void setSeasonId(String seasonId) {
                this.seasonId = seasonId;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Returns the stored list itself, or null; it is never replaced with an empty list here.
         */
        public List<CategoryListBean> getCategoryList() {
            return this.categoryList;
        }

        public int getCf() {
            return this.cf;
        }

        public String getClipId() {
            return this.clipId;
        }

        public String getClipImage() {
            return this.clipImage;
        }

        public String getClipName() {
            return this.clipName;
        }

        /**
         * Null until setConfig runs. Reading the comment text takes
         * getConfig().getComment().getContent(), and each of those steps can return null.
         */
        public ConfigBean getConfig() {
            return this.config;
        }

        public CornerLabelStyleBean getCornerLabelStyle() {
            return this.cornerLabelStyle;
        }

        /**
         * Returns the detail list by reference, or null if none was set.
         */
        public List<String> getDetail() {
            return this.detail;
        }

        /**
         * Returns the Object as stored; this class does not fix its shape.
         */
        public Object getDownloadTips() {
            return this.downloadTips;
        }

        public int getDownloadable() {
            return this.downloadable;
        }

        public String getFstlvlId() {
            return this.fstlvlId;
        }

        public String getFstlvlName() {
            return this.fstlvlName;
        }

        public String getFstlvlType() {
            return this.fstlvlType;
        }

        public int getKeepPlayType() {
            return this.keepPlayType;
        }

        /**
         * Duration and watch time are kept as Strings, so any arithmetic needs the caller to parse
         * them first.
         */
        public String getKeepPlayVideoDuration() {
            return this.keepPlayVideoDuration;
        }

        public String getKeepPlayVideoId() {
            return this.keepPlayVideoId;
        }

        public String getKeepPlayVideoTitle() {
            return this.keepPlayVideoTitle;
        }

        public String getKeepPlayVideoWatchTime() {
            return this.keepPlayVideoWatchTime;
        }

        /**
         * Returns -1 until setLocalCollectStatus runs, then whatever int was stored last.
         */
        public int getLocalCollectStatus() {
            return this.localCollectStatus;
        }

        public int getPageCount() {
            return this.pageCount;
        }

        public int getPay() {
            return this.pay;
        }

        public String getPlId() {
            return this.plId;
        }

        public String getPlImage() {
            return this.plImage;
        }

        public String getPlName() {
            return this.plName;
        }

        public String getPlayPriority() {
            return this.playPriority;
        }

        public int getReviewState() {
            return this.reviewState;
        }

        /**
         * Returns the stored SeriesBean list or null; its entries are whatever objects were placed
         * in it.
         */
        public List<SeriesBean> getSeries() {
            return this.series;
        }

        public String getSeriesId() {
            return this.seriesId;
        }

        public String getSeriesName() {
            return this.seriesName;
        }

        /**
         * Returns -1 until setServerCollectStatus runs, then the last stored value.
         */
        public int getServerCollectStatus() {
            return this.serverCollectStatus;
        }

        public int getShowMode() {
            return this.showMode;
        }

        public int getSubtitleType() {
            return this.subtitleType;
        }

        public int getTime() {
            return this.time;
        }

        public String getTitle() {
            return this.title;
        }

        /**
         * Reads the public type field, so a direct write to type shows up here too.
         */
        public int getType() {
            return this.type;
        }

        public String getVideoId() {
            return this.videoId;
        }

        public String getVideoImage() {
            return this.videoImage;
        }

        public String getVideoName() {
            return this.videoName;
        }

        /**
         * Stores the reference as given; both null and empty lists are accepted.
         */
        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public void setCf(int cf) {
            this.cf = cf;
        }

        public void setClipId(String clipId) {
            this.clipId = clipId;
        }

        public void setClipImage(String clipImage) {
            this.clipImage = clipImage;
        }

        public void setClipName(String clipName) {
            this.clipName = clipName;
        }

        public void setConfig(ConfigBean configBean) {
            this.config = configBean;
        }

        public void setCornerLabelStyle(CornerLabelStyleBean cornerLabelStyleBean) {
            this.cornerLabelStyle = cornerLabelStyleBean;
        }

        public void setDetail(List<String> detail) {
            this.detail = detail;
        }

        public void setDownloadTips(Object downloadTips) {
            this.downloadTips = downloadTips;
        }

        public void setDownloadable(int downloadable) {
            this.downloadable = downloadable;
        }

        public void setFstlvlId(String fstlvlId) {
            this.fstlvlId = fstlvlId;
        }

        public void setFstlvlName(String fstlvlName) {
            this.fstlvlName = fstlvlName;
        }

        public void setFstlvlType(String fstlvlType) {
            this.fstlvlType = fstlvlType;
        }

        public void setKeepPlayType(int keepPlayType) {
            this.keepPlayType = keepPlayType;
        }

        public void setKeepPlayVideoDuration(String keepPlayVideoDuration) {
            this.keepPlayVideoDuration = keepPlayVideoDuration;
        }

        public void setKeepPlayVideoId(String keepPlayVideoId) {
            this.keepPlayVideoId = keepPlayVideoId;
        }

        public void setKeepPlayVideoTitle(String keepPlayVideoTitle) {
            this.keepPlayVideoTitle = keepPlayVideoTitle;
        }

        public void setKeepPlayVideoWatchTime(String keepPlayVideoWatchTime) {
            this.keepPlayVideoWatchTime = keepPlayVideoWatchTime;
        }

        /**
         * There is no check against the STATUS_ constants. For example, setLocalCollectStatus(5)
         * stores 5, and getLocalCollectStatus then returns 5.
         */
        public void setLocalCollectStatus(int localCollectStatus) {
            this.localCollectStatus = localCollectStatus;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public void setPlId(String plId) {
            this.plId = plId;
        }

        public void setPlImage(String plImage) {
            this.plImage = plImage;
        }

        public void setPlName(String plName) {
            this.plName = plName;
        }

        public void setPlayPriority(String playPriority) {
            this.playPriority = playPriority;
        }

        public void setReviewState(int reviewState) {
            this.reviewState = reviewState;
        }

        public void setSeries(List<SeriesBean> series) {
            this.series = series;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        /**
         * Works like setLocalCollectStatus: the value is stored as passed, and passing -1 restores
         * the initial unknown state.
         */
        public void setServerCollectStatus(int serverCollectStatus) {
            this.serverCollectStatus = serverCollectStatus;
        }

        public void setShowMode(int showMode) {
            this.showMode = showMode;
        }

        public void setSubtitleType(int subtitleType) {
            this.subtitleType = subtitleType;
        }

        /**
         * Stores the int with no unit or range check, so negative values are kept as given.
         */
        public void setTime(int time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Writes the same public field that getType reads.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }

        /**
         * Like every setter here, it stores the value with no null check, so setVideoName(null)
         * makes getVideoName return null.
         */
        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }
    }
}
