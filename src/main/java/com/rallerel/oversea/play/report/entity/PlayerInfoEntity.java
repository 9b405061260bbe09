/*
 * Models a video's info response as nested JSON beans under data. It covers ids, titles, pay and
 * trial flags, resume-play details, share and comment config, pay tips, download tags and the
 * CategoryBean module list. Behaviour is limited to small readers. isShareShow and getDisplayType
 * walk config level by level with null checks. ShareInfo tests its mini-video flags against "1".
 * PayTips treats a missing title as empty. Constants give the refresh codes -1, 0 and 1 and the
 * play-priority strings.
 */
package com.rallerel.oversea.play.report.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerInfoEntity extends JsonEntity {

    private static final long serialVersionUID = -6045037979864595871L;

    public static final int REFRESH_TYPE_NO = -1; // -1：不刷新
    public static final int REFRESH_TYPE_ALL = 0; // 0：整体刷新
    public static final int REFRESH_TYPE_PART = 1; // 1：局部刷新

    /**
     * Candidate values for playPriority. Compare them with equals, since playPriority is a String.
     */
    public static final String PLAY_PRIORITY_VIDEO = "video";
    public static final String PLAY_PRIORITY_SINGLE = "single";
    public static final String PLAY_PRIORITY_SEQUENCE = "sequence";
    public static final String PLAY_PRIORITY_PLAYLIST = "playlist"; // 播放列表播放优先级别
    public static final String PLAY_PRIORITY_VIDEOHALL = "videohall";

    public VideoInfo data;

    /**
     * Payload read from data. The nested classes below map its sub-objects, and any of those
     * sub-objects can be null.
     */
    public static class VideoInfo implements JsonInterface {

        private static final long serialVersionUID = 6532865134654744378L;

        public String releaseTime; // 发布
        public String videoImage;
        public String videoName;
        public int subtitleType;
        public String subjectImgName;//IMG
        public String subjectJumpUrl;//外跳URL

        public String externalPlayType;    // 外部播放方式

        public String videoId;
        public String plId; // 集ID
        public String clipId;
        public int pay; // 是否收费
        public int type;
        public String seriesId;
        public int time; // 时长

        public int istry; // 限免播放

        public int serialNo;
        public String title;
        public String scores;
        public int cf;
        public int pageCount;
        public Config config;
        public DownloadTips downloadTips; //可下载标签
        public CornerLabelStyleBean cornerLabelStyle;

        public String clipName; // 影片名字
        public String fstlvlId; // firstLvlId
        public String fstlvlName; // firstLvlName
        public String screenMode; // 屏幕模式
        public List<String> detail;
        public List<SeriesBean> series;
        /**
         * Each entry's dataType, displayType and objectType are checked against the CategoryBean
         * constants.
         */
        public List<CategoryBean> categoryList; // 模块列表
        public String updateTips; // 更新提示
        public String relativeId;

        public int isScroll; // whether show the long list
        public int showMode; // 影片显示模式

        public PayTips payTips;

        public int keepPlayType; // 是否允许断点播发，0-不允许断点续播；1-允许断点续播
        public int keepPlayVideoDuration; // 断点视频时长
        public String keepPlayVideoId; // 断点视频id
        public String keepPlayVideoTitle; // 断点视频标题
        public int keepPlayVideoWatchTime; // 断点的观看进度信息
        public int downloadable; // 是否可下载
        public String assetSource; // 资产来源
        /**
         * Starts at 1, the same value as REFRESH_TYPE_PART, and keeps it unless it is set later.
         */
        public int categoryRefreshMode = 1;
        public String playPriority;

        public ShareInfo shareInfo; // 分享信息

        public boolean isShareShow() {
            // A missing config or share hides sharing. A present Share keeps its default of 1
            // unless set, so it shows.
            return config != null && config.share != null && config.share.shareDisplay == 1;
        }

        @Nullable
        public String getDisplayType() {
            // Returns null when config or comment is absent. Otherwise it returns comment's
            // displayType, which is "3" unless replaced.
            return config != null && config.comment != null ? config.comment.displayType : null;
        }

        public static class ShareInfo implements JsonInterface {
            private static final long serialVersionUID = 268954946581609371L;

            public String title; // 分享标题
            public String desc; // 分享描述
            public String image; // 缩略图地址
            public String url; // 跳转地址
            public String share_qq_video;
            public String share_wx_video;
            public MiniProgramInfo wx_mini_program;
            public MiniProgramInfo qq_mini_program;

            public boolean shareAsQQMiniVideo() {
                // Only the exact text "1" turns this on. Null, empty or any other value gives
                // false. The isEmpty check runs first, so equals is never called on null.
                return !TextUtils.isEmpty(share_qq_video) && share_qq_video.equals("1");
            }

            public boolean shareAsWechatMiniVideo() {
                // Same rule as the QQ check, applied to share_wx_video.
                return !TextUtils.isEmpty(share_wx_video) && share_wx_video.equals("1");
            }

        }

        public static class MiniProgramInfo implements JsonInterface {
            private static final long serialVersionUID = -8846995095117527179L;

            public String path; // 分享网页跳转地址
            public String appId; // 小程序ID
            public String originId; // 小程序的原始ID
        }

        public static class SeriesBean implements JsonInterface {
            private static final long serialVersionUID = 7176701018116342670L;

            public String title; // 简单的文字介绍
            public String clipId;
        }

        /**
         * Groups optional sub-configs. share, comment, selfChannel and videoRcMod may each be
         * null, which is why the readers above check every level.
         */
        public static class Config implements JsonInterface {
            private static final long serialVersionUID = 8877526685156041069L;

            public Share share;
            public Comment comment;
            public SelfChannel selfChannel;
            public VideoRcMod videoRcMod;

            public static class VideoRcMod implements JsonInterface {
                private static final long serialVersionUID = -512561184545391298L;

                public String toastStatus;
                public String toastTime;
            }

            public static class SelfChannel implements JsonInterface {
                private static final long serialVersionUID = -4621108301786049677L;

                public String addable;
            }

            public static class Share implements JsonInterface {
                private static final long serialVersionUID = -1616911654796920593L;

                public int shareDisplay = 1;//0：不展示 1：展示
            }

            public static class Comment implements JsonInterface {
                private static final long serialVersionUID = -6355163459415988852L;

                /**
                 * This default is what getDisplayType returns when a Comment exists but no value
                 * replaced it.
                 */
                public String displayType = "3";
            }
        }

        public static class PayTips implements JsonInterface {

            private static final long serialVersionUID = 3422637107231153574L;

            public String bg_img; // 背景
            public int style; // 样式
            public String title; // 标题
            public int half_disp; // 半屏遮罩
            public String pop_text; // 浮动角标文案
            public String btn_text;
            public int display; // 0：不展示, 1：展示
            public String pri_img;
            public int url_type;
            public String url;
            public String actId;
            public List<String> show_report_urls; // 曝光上报链接
            public List<String> click_report_urls; // 点击上报链接
            public boolean isExposured;

            public boolean isEmpty() {
                // The title alone decides emptiness. A tip with an image, button text or url but
                // no title still counts as empty.
                return TextUtils.isEmpty(title);
            }
        }

        /**
         * 可下载标签类型
         */
        public static class DownloadTips implements JsonInterface {
            private static final long serialVersionUID = -6314016705395920761L;
            public static final int TAG_LIST = 9000;//列表显示,这里是显示最底一级的type
            public static final int TAG_NONE_VIP = 1001;//这里是显示最底一级的type

            public String tips;
            public int tag;
        }

        public static class CornerLabelStyleBean implements JsonInterface {
            private static final long serialVersionUID = 9162950038012543108L;

            public String color;
            public String font;
        }
    }
}
