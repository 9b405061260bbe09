/*
 * Models one interactive feed entry parsed from JSON, with text, images, video, live, share,
 * topic, link and comment payloads as public fields and nested beans. Most nested beans are plain
 * holders. The few methods only choose between two strings or test one: ImagesBean and
 * ImageTextBean fall back from one image size to the other when one is empty, and CommentBean
 * reports whether its content type is "1". FantuanShareEntity also builds instances by copying, so
 * fields that copy skips stay at their defaults.
 */
package com.cyvenor.ui.fantuan.entity;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 互动Feed类
 */
public class FeedListBean implements JsonInterface {

    private static final long serialVersionUID = 7262047531164376437L;
    /**
     * These are the same 0 and 1 that the comment on noticeType lists, so noticeType can be
     * compared against these names.
     */
    public static final int FEED_NOTICE_TYPE_NORMAL = 0;
    public static final int FEED_NOTICE_TYPE_NOTICE = 1;

    public static final int FEED_FANS_LEVEL_HIDE = 0;
    public static final int FEED_FANS_LEVEL_SHOW = 1;


    public int type;
    public String feedId;
    public String content;
    public String date;
    public int source;
    public String from;
    public ImageBean image;
    public LiveSubBean liveSub;
    public VideoBean video;
    public FantuanBean fantuan;
    public UserBean user;
    public List<ImagesBean> images;
    public List<ImageTextBean> imageText; //图文类类型字段
    public ShareBean share;
    public ShareInfoBean shareInfo;
    public String params;
    public String praiseNum;
    public String commentNum;
    public String readNum;
    public String group;

    public StarFeedParentEntitiy parentFeed;

    public List<ExternalLinkBean> externalLink;

    public List<ContentTopicBean> topicList;

    public CommentBean comment;

    public List<Integer> label;

    public int adId;

    public boolean mPraise;

    public int style;

    public int followed;

    public String title;
    public ColumnBean column;
    public String schema;

    public int state;


    /**
     * 0：普通
     * 1：公告
     */
    public int noticeType;
    public int best;

    public boolean isVideoExposureState;
    /**
     * The flags around here are runtime state kept next to the parsed data. hasReportShow alone is
     * transient, so serialization leaves it out and a restored feed reads it as false.
     */
    public transient boolean hasReportShow;
    public boolean isVideoSeekExposureState;

    public int retryCount;
    public int playRetryCount;
    /**
     * 公告
     */
    public String noticeLabel;



    /**
     * UNKNOWN (-1) sits outside the 0/1 pair, so an unset status can be told apart from HIDDEN.
     */
    public static class ShowStatus {

        public static final int SHOWN = 1;
        public static final int HIDDEN = 0;
        public static final int UNKNOWN = -1;
    }

    public static class ImagesBean implements JsonInterface {

        private static final long serialVersionUID = -4426257550336933301L;
        public String small;
        public String big;
        public int type;
        public String size;
        public PointBean point;

        /**
         * Prefers big and returns small when big is null or empty; with big = "" and small =
         * "s.jpg" it returns "s.jpg". If both are empty the result is small as it stands, which
         * may be null or "".
         */
        public String getBig() {
            if (!TextUtils.isEmpty(big)) {
                return big;
            } else {
                return small;
            }
        }

        /**
         * Mirror of getBig: small comes first, and big is used when small is null or empty, so
         * callers get a URL whenever either one is set.
         */
        public String getSmall() {
            if (!TextUtils.isEmpty(small)) {
                return small;
            } else {
                return big;
            }
        }

        /**
         * Four plain floats with no methods; nothing in this class reads them or derives values
         * from them.
         */
        public static class PointBean implements JsonInterface {
            private static final long serialVersionUID = 3613621293367828111L;
            public float w;
            public float h;
            public float x;
            public float y;
        }

    }

    public static class ImageTextBean implements JsonInterface {
        private static final long serialVersionUID = 8727623621821499093L;

        public int type;

        public String big;
        public String small;
        public String size;

        public String text;

        public int order;//排序

        public int imgType;

        /**
         * Same fallback as ImagesBean.getBig: big unless it is null or empty, else small. The text
         * and order fields are not consulted.
         */
        public String getImage() {
            if (!TextUtils.isEmpty(big)) {
                return big;
            } else {
                return small;
            }
        }
    }


    public static class FantuanBean implements JsonInterface {

        private static final long serialVersionUID = 6698701381526603844L;
        public String fantuanId;
        public String fantuanName;
        public int accountType;
        public String photo;
    }

    /**
     * Carries fansLevel, fansLevelShow and label beyond the user bean in FantuanShareEntity;
     * copies made from that bean leave these three at 0.
     */
    public static class UserBean implements JsonInterface {


        private static final long serialVersionUID = -7170966991234247411L;
        public String uuid;
        public int level;
        public int accountType;
        public String nickName;
        public String photo;
        public int fansLevel;
        public int fansLevelShow;
        public int label;

    }

    public static class VideoBean implements JsonInterface {

        private static final long serialVersionUID = -2685880911808799122L;

        public String coverUrl;
        public String videoId;
        public int duration;
        public String size;
        public String image;
        public String fileSize;
    }

    public static class ShareBean implements JsonInterface {


        private static final long serialVersionUID = 7793966493785841833L;
        public String img;
        public String title;
        public String desc;
        public String url;
    }

    public static class ShareInfoBean implements JsonInterface {
        private static final long serialVersionUID = -8379691588324686789L;

        public String img;
        public String title;
        public String desc;
        public String url;
    }


    public static class LiveSubBean implements JsonInterface {
        private static final long serialVersionUID = 4946162909947085203L;
        public String title;
        public String desc;
        public int status;
        public String jumpId;
        public String coverUrl;
        public long clipId;

        public String partId;
        public String roomId;
        public String activityId;  //活动ID
    }

    /**
     * Unlike ImagesBean, this holds a single image with one url and integer dimensions, and has no
     * fallback between sizes.
     */
    public static class ImageBean implements JsonInterface {

        public String url;
        public int type;
        public int width;
        public int height;
    }

    /**
     * Its list reuses ImagesBean, so column images get the same big/small fallback as feed images.
     */
    public static class ColumnBean implements JsonInterface {
        public String id;
        public String url;
        public List<ImagesBean> images;
    }

    public static class ExternalLinkBean implements JsonInterface {

        private static final long serialVersionUID = -1227683624275211123L;

        public String title;
        public String oriLink;// 原始链接
        public String replaceLink; //替换后的链接
    }

    public static class ContentTopicBean implements JsonInterface {

        private static final long serialVersionUID = 6838151787920023508L;

        public String title; //话题标题
        public String topicId; //话题id

    }

    public static class CommentBean implements JsonInterface {

        private static final long serialVersionUID = 1583024904026753205L;

        public long cid;
        public String contentType;
        public long subjectId;
        public long commentId;
        public String subjectType;
        public String subjectName;

        /**
         * True only when contentType is exactly "1". A null contentType, or any other string such
         * as " 1", gives false, because TextUtils.equals compares by content and treats null as
         * unequal to a non-null string.
         */
        public boolean isInteractive() {
            return TextUtils.equals(contentType, "1");
        }

    }


}
