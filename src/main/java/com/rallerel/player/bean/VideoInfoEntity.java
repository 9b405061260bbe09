/*
 * Holds a video-info response: the JsonEntity subclass carries a VideoInfo in data. VideoInfo
 * groups identifiers, titles, flags for download, review, favorite and pay, continue-watching
 * fields, the CategoryListBean sections of the player header and several small nested beans. Every
 * member is a public field, and the only logic is VideoInfo.toString, which joins all of its
 * fields into one string.
 */
package com.rallerel.player.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class VideoInfoEntity extends JsonEntity {
    /**
     * Play-priority strings; VideoInfo.playPriority is also a String, and this class never
     * compares the two.
     */
    public static final String PLAY_PRIORITY_VIDEO = "video";
    public static final String PLAY_PRIORITY_SINGLE = "single";
    public static final String PLAY_PRIORITY_SEQUENCE = "sequence";
    public static final String PLAY_PRIORITY_PLAYLIST = "playlist";
    @SuppressWarnings("unused")
    public VideoInfo data;

    /**
     * Object fields default to null and ints to 0, which matches the documented "not" values of
     * downloadable and favorite.
     */
    public static class VideoInfo implements JsonInterface {

        /* 播放器头部信息 */
        public List<CategoryListBean> categoryList;
        @SuppressWarnings("unused")
        public int downloadable;//是否可下载，0不可下载，1可下载
        public int showMode;//channel下的展示样式 0.整个都展示 1.只展示favorite播放按钮 2.什么都不展示
        @SuppressWarnings("unused")
        public String fstlvlId;  //一级分类id
        @SuppressWarnings("unused")
        public String fstlvlName; //一级分类名称
        public String clipId;
        public String clipName;//PL或剧集名称
        @SuppressWarnings("unused")
        public String clipImage;//PL或剧集image
        public String title;
        public String seriesId;
        public String pcUrl;
        public int reviewState;//0 审核通过 1审核中 2审核不通过
        public String fstlvlType;
        public int favorite;//0是不收藏 1是收藏
        public String playPriority; //播放优先级
        public String videoId;
        public String relativeId;// 用于上报的defaultId
        public String videoName;
        public String videoImage;
        public int time;
        public int type;
        public String seriesName;
        public String plId;
        public String plName;
        public String plImage;
        public int pageCount;

        public CornerLabelStyleBean cornerLabelStyle;
        public DownloadTips downloadTips;

        public List<String> detail;
        public int isScroll;

        public List<SeriesBean> series;
        public int pay;
        public int istry;
        public String keepPlayVideoId;
        public String keepPlayVideoTitle;
        public int keepPlayType;//1 剧集 2 非剧集
        public int keepPlayVideoWatchTime;
        public int keepPlayVideoDuration;
        public int subtitleType;

        public PayTips payTips;
        public int cf;
        public ShareInfo shareInfo;
        public String releaseTime;
        public int serialNo;
        public String scores;
        // 用于通知用户视频片源信息被撤销
        public String updateTips;


        /**
         * Lists and nested beans are appended through their own toString. categoryList prints each
         * CategoryListBean in its shortened form, while PayTips, DownloadTips,
         * CornerLabelStyleBean, SeriesBean and ShareInfo do not override toString and appear as
         * class name and hash code. Null references print as null. From keepPlayVideoId on, string
         * values are printed without the quotes used for earlier strings.
         */
        @Override
        public String toString() {
            return "VideoInfo{" +
                    "categoryList=" + categoryList +
                    ", downloadable=" + downloadable +
                    ", showMode=" + showMode +
                    ", fstlvlId='" + fstlvlId + '\'' +
                    ", fstlvlName='" + fstlvlName + '\'' +
                    ", clipId='" + clipId + '\'' +
                    ", clipName='" + clipName + '\'' +
                    ", clipImage='" + clipImage + '\'' +
                    ", title='" + title + '\'' +
                    ", seriesId='" + seriesId + '\'' +
                    ", pcUrl='" + pcUrl + '\'' +
                    ", reviewState=" + reviewState +
                    ", fstlvlType='" + fstlvlType + '\'' +
                    ", favorite=" + favorite +
                    ", playPriority='" + playPriority + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", relativeId='" + relativeId + '\'' +
                    ", videoName='" + videoName + '\'' +
                    ", videoImage='" + videoImage + '\'' +
                    ", time=" + time +
                    ", type=" + type +
                    ", seriesName='" + seriesName + '\'' +
                    ", plId='" + plId + '\'' +
                    ", plName='" + plName + '\'' +
                    ", plImage='" + plImage + '\'' +
                    ", pageCount=" + pageCount +
                    ", cornerLabelStyle=" + cornerLabelStyle +
                    ", downloadTips=" + downloadTips +
                    ", detail=" + detail +
                    ", series=" + series +
                    ", shareInfo=" + shareInfo +
                    ", payTips=" + payTips +
                    ", isScroll=" + isScroll +
                    ", pay=" + pay +
                    ", istry=" + istry +
                    ", cf=" + cf +
                    ", keepPlayType=" + keepPlayType +
                    ", keepPlayVideoId=" + keepPlayVideoId +
                    ", keepPlayVideoTitle=" + keepPlayVideoTitle +
                    ", keepPlayVideoWatchTime=" + keepPlayVideoWatchTime +
                    ", keepPlayVideoDuration=" + keepPlayVideoDuration +
                    ", subtitleType=" + subtitleType +
                    ", releaseTime=" + releaseTime +
                    ", serialNo=" + serialNo +
                    ", scores=" + scores +
                    ", updateTips=" + updateTips +
                    '}';
        }

        /**
         * isExposured starts false, and this class never sets it.
         */
        public static class PayTips implements JsonInterface {
            public String url;
            public String title;
            public String actId;
            public boolean isExposured;
        }

        /**
         * Only tag and tips are instance fields. The three TAG_ values share tag's int type, while
         * the three CODE_ values have no matching field here.
         */
        public static class DownloadTips implements JsonInterface {
            public static final int TAG_LIST = 9000;
            public static final int TAG_NONE_VIP = 1001;
            public static final int TAG_NONE_DOWNLOAD = 1000;
            public static final int CODE_NONE_LOGIN = 10007;
            public static final int CODE_NONE_VIP = 10100;
            public static final int CODE_NONE_DOWNLOAD = 90000;
            public int tag;
            public String tips;
        }

        public static class CornerLabelStyleBean implements JsonInterface {
            public String font;
            public String color;
        }

        /**
         * One entry of series, with its own clipId that is separate from VideoInfo.clipId.
         */
        public static class SeriesBean implements JsonInterface {
            public String title;
            public String seasonId;
            public String clipId;
        }

        public static class ShareInfo implements JsonInterface {
            /* 分享 */
            public String title;
            public String image;
            public String url;
            public String desc;
        }
    }
}
