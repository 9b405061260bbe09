/*
 * Models one video item in a recommendation or feed list, with ids, titles, images, corner labels,
 * jump targets and preview state as public fields. Items can nest, since list holds child
 * PlayerVideoBean entries and dataList holds CatchUpInfo rows. The transient fields hold
 * client-side state, such as whether an exposure was already reported and the feed extra info.
 * toString yields only videoId.
 */
package com.rallerel.oversea.play.report.entity;

import androidx.annotation.NonNull;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerVideoBean implements JsonInterface {
    private static final long serialVersionUID = 1356667659107259105L;

    /**
     * PL剧头
     */
    public static final int TYPE_PL = 2;
    /**
     * 媒资库
     */
    public static final int TYPE_FILM = 4;
    /**
     * 短视频
     */
    public static final int TYPE_SHORT = 5;
    /**
     * 预告片
     */
    public static final int TYPE_TRAILER = 6;
    /**
     * 华流剧头
     */
    public static final int TYPE_HL = 7;

    public int type;
    public String id;
    /**
     * 视频id
     */
    public String videoId;
    public String name;
    public String title;
    public String info;
    public String desc;
    public String img;
    /*imgType "hor-img," "w"*/
    public String imgType;
    /**
     * plid and plId are two separate fields; neither is copied to the other anywhere in this
     * class.
     */
    public String plid;
    public String plId;
    public String image;
    public String button;//按钮
    public ImagesBean images;
    public String commentNum;
    /**
     * 今日人气值
     */
    public String playNum;

    /**
     * 视频计数
     **/
    public int plcount;

    public int duration;

    /**
     * 视频清晰度角标
     **/
    public CornerLabelStyle cornerLabelStyle;
    /**
     * 左下角，显示个数
     **/
    public String leftDownCorner;
    /**
     * 视频组
     **/
    public List<PlayerVideoBean> list;

    /**
     * 列表
     **/
    public List<CatchUpInfo> dataList;

    /**
     * 右上角角标
     **/
    public Corner rightCorner;

    /**
     * 增加主标题，副标题形式 展示，主标题是之前的ntitle,副标题是info
     **/
    public String ntitle;

    public int cid;
    /**
     * 跳转类型
     **/
    public String jumpKind;
    /*跳转url*/
    public String jumpUrl;
    public String tag;
    public String show;


    public String clipId;

    public BarBean bar;

    public String videoListUrl;

    /**
     * 视频序号
     **/
    public int videoIndex;

    public String click;
    public String landing;
    public boolean selected;
    public String relativeVid;
    public ClipBean clip;

    /**
     * 试看类型 0 非 1 试看 2 vip 3 付费 4 单片 5 免费 23直播
     **/
    public int isPreview;

    public int previewId;

    /*是否已上报曝光*/
    public transient boolean hasReportShow;
    public boolean related;
    /**
     * The transient modifier keeps extrainfo out of default Java serialization. Its type is
     * VodFeedEntity.InfoBean, the same type VodFeedEntity.DataBean.extra carries.
     */
    public transient VodFeedEntity.InfoBean extrainfo;

    public String fdParams;
    /* 是否是短剧的预览类型 */
    public boolean firstPreview;
    /**
     * Like the other transient flags, isVodFeed is client-side state that starts false and is
     * excluded from default serialization.
     */
    public transient boolean isVodFeed;
    /*是否跳转到正片*/
    public transient boolean isJumpMainVideo;
    /*分享信息*/
    public transient PlayerInfoEntity.VideoInfo.ShareInfo shareInfo;

    public int rcType;
    /**
     * Starts false; PlayerVideoSubBean has a field with the same name.
     */
    public boolean isSidelightsAd = false;


    public static class BarBean implements JsonInterface {

        private static final long serialVersionUID = -2077183925639503557L;
        public String score;
        public String image;
        public String title;
        public String desc;
    }

    public static class ImagesBean implements JsonInterface {
        private static final long serialVersionUID = -2523519879207780399L;

        public String normal;
    }

    public static class ClipBean implements JsonInterface {

        private static final long serialVersionUID = 290874492600400543L;
        public String clipId;
    }

    public static class Corner implements JsonInterface {

        private static final long serialVersionUID = -2523519879207780399L;
        public String connerTxt;
        // 角标 颜色
        public String connerBgColor;
        // 角标 文字颜色
        public String connerTxtColor;
    }

    /**
     * Adds img to the font and color pair; PlayerVideoSubBean.CornerLabelStyle holds only font and
     * color.
     */
    public static class CornerLabelStyle implements JsonInterface {
        private static final long serialVersionUID = 123714307558231916L;
        public String font;
        public String color;
        public String img;
    }

    /**
     * jumpKind is an int here, while PlayerVideoBean.jumpKind is a String.
     */
    public static class CatchUpInfo implements JsonInterface {
        public String title;
        /**
         * 弹框的tips
         */
        public String info;
        public String imgHor;
        public String rightBottom;
        public int jumpKind;
        public String jumpUrl;
    }

    /**
     * Returns videoId alone, so logging a bean, or a list of beans, prints only the ids.
     */
    @NonNull
    @Override
    public String toString() {
        return videoId;
    }


}
