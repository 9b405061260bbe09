/*
 * Describes one target of a jump inside the player, together with what its title button, corner
 * badge and side button show. Most flags arrive as digit strings rather than ints. Several fields
 * are transient, meaning plain Java serialization skips them and they come back at their defaults.
 */
package com.rallerel.player.bean;

import com.rallerel.oversea.play.report.entity.VodFeedEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 播放器内部跳转的实体类
 */
public class PlayerVideoBean implements JsonInterface {

    private static final long serialVersionUID = 1356667659107259105L;

    public String             videoId;
    public String             plid;
    public int                plcount;           // 播放列表的总数量
    public int                videoIndex;        // 标题按钮的选中状态
    /**
     * Being transient, this flag is dropped by Java serialization, so a restored copy reads false
     * again.
     */
    public transient boolean  hasReportShow;
    public String             clipId;
    public int                cid;
    /**
     * show, button, id, imgType and click are Strings holding digit codes, so they are compared as
     * text such as "1", not as numbers.
     */
    public String             show;              // 是否显示选集的标题状态 1为显示 非1为不显示
    public int                type;              // 操作类型 2为换片 1为跳综艺
    public int                duration;          // 时长
    public String             button;            // 是否显示"开始"按钮 2和非2均不显示 1为显示
    public String             id;                // 标题状态的显示 1为会员更新至多少集，2为全网最新 3为xx小时前更新
    public int                rcType;            // 最右侧评论图标的状态 1为显示，非1为不显示
    public String             img;               // 右上角的角标的图片地址，空则为不显示
    public String             playNum;           // 播放数量
    public String             commentNum;        // 评论数量
    public String             info;              // 标题按钮中间的文字
    public String             title;             // 标题按钮的文字
    public String             imgType;           // 视频类型，0为单视频，1为多视频
    public String             click;             // 右侧延展按钮的点击状态，1为视频，2为rn页面 3为h5页面 4为评论
    public String             landing;           // 播放器内部跳转标记
    public String             name;
    public String             desc;
    public boolean            selected;
    public ImagesBean         images;
    public BarBean            bar;
    public String             image;
    public ClipBean           clip;
    /**
     * The field has no initializer, so it is null until assigned, even though its comment names 1
     * as the default.
     */
    public String             jumpKind;           // 跳转的目标视频类型：1 普通视频 2 预告片 5 看点，default=1
    public boolean            related;            // 是否是关联的视频的标识位
    /**
     * Differs from plid above only by letter case; they are two separate fields, so each name
     * binds its own key.
     */
    public String             plId;               // 干货专栏播放器内部跳转专用（一个片setting接口中可以同时存在两个干货专栏按钮，即两个专栏，每个专栏中有多个视频）
    public String             jumpUrl;            // 广告/PIP 跳转的 H5 URL
    public String             fdParams;           // 智能投放
    public CornerLabelStyle   cornerLabelStyle;  // 角标
    public String             ntitle;   // 2 顶部标题显示 其他则不
    public String             tag;                // 视频的名字使用
    public String             relativeVid;
    /**
     * This and the three fields below are transient like hasReportShow, so after a Java
     * serialization round trip they read null or false.
     */
    public transient VodFeedEntity.InfoBean extrainfo;      // 点赞数等信息
    public transient boolean  isVodFeed;                     // 是否为信息流跳转过来的内部跳转
    public transient boolean  isJumpMainVideo;               // 是否为跳转到片头不退出
    public transient PlayerInfoEntity.VideoInfo.ShareInfo shareInfo;

    
    /**
     * Wraps a second clipId, separate from the top-level clipId field.
     */
    public static class ClipBean implements JsonInterface {
        private static final long serialVersionUID = 290874492600400543L;
        public String clipId;

    }

    public static class BarBean implements JsonInterface {
        private static final long serialVersionUID = -2077183925639503557L;
        public String score;
        public String title;
        public String desc;
        public String image;
    }

    public static class ImagesBean implements JsonInterface {
        private static final long serialVersionUID = -2523519879207780399L;
        public String normal;
    }

    public static class CornerLabelStyle implements JsonInterface {
        private static final long serialVersionUID = 123714307558231916L;

        public String font;
        public String color;
    }

    /**
     * Video kind codes 2, 4, 5, 6 and 7; the set skips 1 and 3.
     */
    public static final int TYPE_PL = 2; // 普通视频综艺
    public static final int TYPE_FILM = 4; // 普通视频非综艺
    public static final int TYPE_SHORT = 5; // 短视频
    public static final int TYPE_TRAILER = 6; // 预告片
    public static final int TYPE_HL = 7; // 看点
}
