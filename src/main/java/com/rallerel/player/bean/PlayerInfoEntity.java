/*
 * Carries the player's video detail response. The data field holds one VideoInfo with identifiers,
 * titles, timing, pay, download and share settings, the season and category lists, and a few
 * client-side flags. The nested classes are plain public-field holders with no logic. The
 * PLAY_PRIORITY_* constants are strings, so checking playPriority against them needs equals rather
 * than ==.
 */
package com.rallerel.player.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerInfoEntity extends JsonEntity {
    /**
     * 剧集播放
     */
    public static final String PLAY_PRIORITY_SEQUENCE = "sequence";

    /**
     * 视频播放
     */
    public static final String PLAY_PRIORITY_VIDEO = "video";

    /**
     * 视频播放（观看历史）
     */
    public static final String PLAY_PRIORITY_VIDEOHALL = "videohall";

    /**
     * 单个视频播放
     */
    public static final String PLAY_PRIORITY_SINGLE = "single";

    /**
     * PlayList播放
     */
    public static final String PLAY_PRIORITY_PLAYLIST = "playlist";

    private static final long serialVersionUID = -6045037979864595871L;
    public VideoInfo data;

    /**
     * Only field values live here; any behavior tied to playPriority, keepPlayType or downloadable
     * is decided by code that reads these fields.
     */
    public static class VideoInfo implements JsonInterface {
        private static final long serialVersionUID = 6532865134654744378L;
        public String videoId;
        public String clipName;
        public int cf;
        public String plId;
        public String seriesId;
        public String title;
        public String fstlvlId;
        public String clipId;
        public String fstlvlName;
        public String releaseTime;
        public int time;
        public String updateTips;
        public List<String> detail;
        public String scores;
        public String videoImage;
        public String videoName;
        public int pageCount;
        public int istry;
        public String relativeId;

        /**
         * type, pay, downloadable and subtitleType are plain int codes; no enum or validation
         * restricts them to the listed meanings.
         */
        public int type;//剧集类型(0:全部1:正片2:预告 3:花絮4:MV)
        public int pay;// 是否收费
        public String screenMode;// 码流分辨率

        public int downloadable;// 是否可下载 1 =  可下载， 2 = 付费才可下载
        public ShareInfo shareInfo; // 分享内容明细

        public int isScroll;//是否允许集合横向滚版
        public List<SeriesBean> series;//主视频所属季
        /**
         * Reuses CategoryBean, so each entry brings its own dataType and displayType codes as
         * defined in that class.
         */
        public List<CategoryBean> categoryList; //左轮播

        /**
         * Counts from the end: in a 10-episode set, serialNo 1 is episode 10 and serialNo 3 is
         * episode 8.
         */
        public int serialNo; //此视频在集合中的位置，倒数第几集，1就是最后一集

        public String keepPlayVideoTitle; //防流失视频工程
        public int keepPlayType; //防流失视频工程，0-不弹窗,1-弹窗,2-弹窗且自动倒播
        public String keepPlayVideoId; //防流失视频工程：上次播放ID
        /**
         * Shares its unit, seconds, with keepPlayVideoDuration; for example, 120 watched out of
         * 2400 is 5 percent through.
         */
        public int keepPlayVideoWatchTime; //防流失视频工程：时间marker，单位是s
        public int keepPlayVideoDuration; //防流失视频工程：时长，单位也是s
        public int subtitleType;//是否带字幕，2=字幕，1=弹幕
        public CornerLabelStyleBean cornerLabelStyle;// 角标
        /***  下载提示信息 **/
        public DownloadTips downloadTips;

        /**
         * 为 sequence 或 video 时    用于上报播放    用作上报参数2
         * 为 videohall 时                 用于上报播放    用作上报参数2
         * 为 single 时                      用于上报播放     用作上报参数2
         * 为 playlist 时                  用于上报播放    上报参数2都需要上报的字段,注意与imgo_player_play_collect_id不一致
         */
        public String playPriority;

        /**
         * 显示模式 0-3 四种外显模式
         */
        public int showMode;

        /**
         * Its click and show report URLs are lists, so one click or one showing can map to several
         * URLs.
         */
        public PayTips payTips;

        public static class SeriesBean implements JsonInterface {
            private static final long serialVersionUID = 7176701018116342670L;
            public String clipId;
            public String title;
        }

        public static class ShareInfo implements JsonInterface {
            private static final long serialVersionUID = 268954946581609371L;
            public String title;
            public String desc;
            public String url;
            public String image;
            public String share_wx_video;// 微信视频分享支持
        }

        /**
         * 角标数据结构
         */
        public static class CornerLabelStyleBean implements JsonInterface {
            private static final long serialVersionUID = 9162950038012543108L;
            public String font; // 角标显示的文字
            public String color; // 角标背景颜色
        }

        /**
         * 付费提示文案
         */
        public static class PayTips implements JsonInterface {
            private static final long serialVersionUID = 3422637107231153574L;
            public String title;
            public String url;// 提示文案所展示的 Image 资源链接
            public int url_type;
            public String actId;
            public List<String> click_report_urls;
            public List<String> show_report_urls;
            /**
             * A plain boolean that is false unless set; it lives only on this instance, so a
             * freshly parsed response starts unexposed again.
             */
            public boolean isExposured;// 当前Fragment 是否曝光过本对象
        }

        /**
         * 配置信息
         */
        public static class Config implements JsonInterface {
            private static final long serialVersionUID = 8877526685156041069L;
            public Comment comment;

            /**
             * displayType is a String, so it is checked as the text "1" or "2", not as a number;
             * it starts as "1" from its initializer.
             */
            public static class Comment implements JsonInterface {
                private static final long serialVersionUID = -6355163459415988852L;
                /**
                 * 1 不显示打赏功能
                 * 2 显示打赏功能
                 * 默认为1
                 */
                public String displayType = "1";
            }
        }

        /**
         * 下载提示信息
         */
        public static class DownloadTips implements JsonInterface {


            private static final long serialVersionUID = -6314016705395920761L;

            /**
             * 9000 置灰按钮 提示信息 tips 显示为 toast Lable
             * 1001 弹出会员中心页
             */
            public static final int TAG_LIST = 9000;
            /**
             * tag is matched against these two codes; any other value, such as 0, matches neither
             * constant.
             */
            public static final int TAG_NONE_VIP = 1001;

            public int tag;
            public String tips;
        }

    }
}
