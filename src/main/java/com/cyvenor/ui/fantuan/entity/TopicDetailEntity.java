/*
 * Describes a topic detail response: data carries the topic's id, title, state, description,
 * counts, share info and optional image and video. Each count appears both as a long and as a
 * String.
 */
package com.cyvenor.ui.fantuan.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 话题详情类
 */
public class TopicDetailEntity extends JsonEntity {
    private static final long serialVersionUID = 667867064993796821L;
    public DataBean data;

    /**
     * Topic state codes: DELETED (-2) and UNKNOWN (-1) are negative, while NORMAL and ACTIVE are 0
     * and 1. Though this is an inner class, it holds only constants, so reading them needs no
     * outer instance.
     */
    public class TopicState {
        public static final int UNKNOWN = -1;
        public static final int NORMAL = 0;
        public static final int ACTIVE = 1;
        public static final int DELETED = -2;
    }

    public static class VideoBean implements JsonInterface {
        private static final long serialVersionUID = -8940578941051413818L;
        public String coverUrl;
        public String videoId;
    }

    public static class ImageBean implements JsonInterface {
        private static final long serialVersionUID = 667860964993796861L;

        public String imgUrl;
    }

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 664360964993796811L;

        public int type;
        public int topicId;
        public String title;
        public int state;
        public String discription;
        public long discessNum;
        public String discessNumStr;
        public String params;
        public long readNum;
        public String readNumStr;
        public ImageBean image;
        /**
         * Reuses FeedListBean's share info type rather than declaring a local one, so topic and
         * feed share data have the same four fields.
         */
        public FeedListBean.ShareInfoBean shareInfo;
        public VideoBean video;
    }
}
