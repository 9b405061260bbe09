package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * One dynamic post in a follow feed. Follow state is the int isFollow; praise state is held
 * locally in mPraise.
 */
public final class FollowDynamicEntity implements JsonInterface {

    private static final long serialVersionUID = -8922434473110254365L;
    public String uid;            // uid: 发布人id
    public String accountType;    // accountType: 1普通用户 2 v一等 3 v二等 4 v三等 5 明星
    public String photo;          // photo: 头像
    public String nickName;       // nickName: 昵称
    public String date;           // date: 时间戳
    public List<ImageEntity> images;        // images: 发布的图片, 多个图，第一个默认是封面图
    public List<ArtistEntity> alliances;    // alliances: 关联的艺人
    public VideoEntity video;              // video: 视频
    public String  content;                // content图文动态内容，如果是短视频图文内容仅用于分享sms使用
    public String title;                   // title: 长视频内容
    public int type;                       // type: 1/图片 2/表情 3/视频 4/短视频
    public int lableType;                  // lableType: 1/话题 2/打榜 0/不显示
    public int lableName;
    public int praiseCount;                // praiseCount: 点赞数
    public int commentCount;               // commentCount: 评论数
    public String readCount;               // readCount: 阅读量
    public String dynamicId;               // dynamicId: 动态id
    public int isFollow;                   // isFollow: 是否关注，0未关注，1已关注
    public int purpleCorner;               // purpleCorner是否显示会员专属角标 0否 1是
    /**
     * Private and outside the listed response fields. It starts false and changes only through
     * setPraise.
     */
    private boolean mPraise;
    /**
     * Only 1 counts as followed; 0 and any other value give false.
     */
    public boolean isFollowed() {
        return (isFollow == 1);
    }
    /**
     * Writes 1 or 0, so isFollowed then returns the value just set.
     */
    public void setFollowed(boolean followed) {
        if (followed) {
            isFollow = 1;
        }
        else {
            isFollow = 0;
        }
    }
    public boolean isPraise() {
        return mPraise;
    }
    public void setPraise(boolean praise) {
        mPraise = praise;
    }
    /**
     * No upper bound is checked here.
     */
    public void incPraiseCount() {
        ++praiseCount;
    }
    /**
     * Never goes below 0: starting from 1, two calls give 0 and then stay at 0.
     */
    public void decPraiseCount() {
        if (praiseCount > 0) {
            --praiseCount;
        }
    }
    /**
     * Values of the type field: 1 picture, 2 emoji, 3 video, 4 short video.
     */
    public static final class Type {
        public static final int PICTURE = 1;

        public static final int SHOW = 2;

        public static final int VIDEO = 3;

        public static final int VIDEOCLIPS = 4;

    }

    public static final class ImageEntity implements JsonInterface {
        private static final long serialVersionUID = 5357617543480155481L;

        public String big;    // big: 大图
        public String small;  // small: 小图
    }

    public static final class VideoEntity implements JsonInterface {
        private static final long serialVersionUID = -6562041594745255503L;

        public String cover;                // cover: 视频封面
        public String key;                  // key: 视频key
        public int duration;                // duration: 视频时长，单位:秒
    }

    public static final class ArtistEntity implements JsonInterface {
        private static final long serialVersionUID = -4007754211176036807L;

        public String uid;            // uid: 艺人id
        public String nickName;       // nickName: 昵称
        public String photo;          // photo: 头像
        public String dynamicId;      // dynamicId: 动态id
    }

    public static final class KeyEntity implements JsonInterface {
        private static final long serialVersionUID = 1943621772731732461L;

        public int cid;              // cid: 渠道id
        public int pid;              // pid: 节目id
        public int vid;              // vid: 视频id
    }
}
