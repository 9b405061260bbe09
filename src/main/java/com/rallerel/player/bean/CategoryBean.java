package com.rallerel.player.bean;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 频道页数据
 */

public class CategoryBean implements JsonInterface {

    /**
     * These values are matched against dataType; 7, 10 and 11 have no constant here.
     */
    public static final int DATA_TYPE_DEFAULT = 0;//默认显示
    public static final int DATA_TYPE_FILM = 1;//相关影片
    public static final int DATA_TYPE_NEIGHBOR = 2;//相邻视频
    public static final int DATA_TYPE_PL = 3;//视频列表
    public static final int DATA_TYPE_PROGRAM = 4;//节目单
    public static final int DATA_TYPE_STAR = 5;//演员-热门视频
    public static final int DATA_TYPE_BANNER = 6;//横幅
    public static final int DATA_TYPE_GUSS = 8;//猜你喜欢
    public static final int DATA_TYPE_NEW_PACKAGE = 9;//货架
    public static final int DATA_TYPE_PACKAGE = 12; // 套餐推荐
    public static final int DATA_TYPE_VIP_RECOMMEND = 13;//VIP视频
    public static final int DATA_TYPE_VIP = 14;//VIP文本
    public static final int DATA_TYPE_INFO = 15;//图文列表

    /**
     * -7 and -8 reuse the same numbers as DISPLAY_TYPE_EMPTY_HEAD and DISPLAY_TYPE_COMMENT_FOOTER
     * below.
     */
    public static final int DATA_TYPE_CHAT_ROOM = 105;//聊天室
    public static final int DATA_TYPE_EMPTY_HEAD = -7;//空头
    public static final int DATA_TYPE_COMMENT_FOOTER = -8;//评论显示更多footer

    /**
     * Display types are a separate number space from data types: 12 is a big-picture card here but
     * package recommendation as a dataType, so always compare against the matching field.
     */
    public static final int DISPLAY_TYPE_BIGPIC_CARD = 12;
    public static final int DISPLAY_TYPE_CARD_HEAD = 7;
    public static final int DISPLAY_TYPE_COMMENT_FOOTER = -8;
    public static final int DISPLAY_TYPE_EMPTY_HEAD = -7;
    public static final int DISPLAY_TYPE_FANTUAN = 19;
    public static final int DISPLAY_TYPE_FEED = 16;
    public static final int DISPLAY_TYPE_IMGTXT_CARD = 1;
    public static final int DISPLAY_TYPE_IMGTXT_FOUR = 14;
    public static final int DISPLAY_TYPE_IMGTXT_MUL = 8;
    public static final int DISPLAY_TYPE_IMGTXT_NINE = 4;
    public static final int DISPLAY_TYPE_IMGTXT_TITLECARD = 11;
    public static final int DISPLAY_TYPE_IMGTXT_TL = 3;
    public static final int DISPLAY_TYPE_INFO = 18;
    public static final int DISPLAY_TYPE_NEW_PACKAGE = 23;
    public static final int DISPLAY_TYPE_NUM_CARD = 2;
    public static final int DISPLAY_TYPE_PORTPIC_CARD = 13;
    public static final int DISPLAY_TYPE_PORTPIC_MUL = 9;
    public static final int DISPLAY_TYPE_PORTPIC_SIX = 15;
    public static final int DISPLAY_TYPE_SIN_HEAD = 6;
    public static final int DISPLAY_TYPE_SIN_PIC = 10;
    public static final int DISPLAY_TYPE_TITLE = 51;
    public static final int DISPLAY_TYPE_TXT_CARD = 5;
    public static final int DISPLAY_TYPE_VIP = 17;
    public static final int DISPLAY_TYPE_XYT_BANNER = 22;

    /**
     * Values for objectType, which the client fills in itself rather than reading from the server.
     */
    public static final int OBJECT_TYPE_NORMAL_VIDEO = 1;//普通分类视频数据
    public static final int OBJECT_TYPE_RECOMMEND_VIDEO = 2;//推荐视频数据

    private static final long serialVersionUID = -8611953135758993202L;

    /**
     * 1. -1代表客户端手动添加不显示的头部,少于3个频道 ：转盘，三级列表
     * 2.
     * 1-关联影片（"tag": "/relatedVideoHome","title": "相关影片",）
     * 2-相邻视频（"tag": "/playHome","title": "相邻视频"）
     * 3-视频列表 （"tag": "/videoListHome","title": "视频列表",
     * 4-节目单（"tag": "/programListHome","title": "节目单"）
     * 5-演员-热门视频（"tag": "/starChannelHome","title": "播放器精华"，
     * 6-横幅（"tag": "/ordinaryBannerHome","title": "横幅"，
     * 12-套餐推荐 (type 1 为推荐套餐)
     * 8-猜你喜欢 (首页猜你喜欢tag 为 /guessULikeHome，专辑详情页猜你喜欢同首页)
     * 9-货架
     * 13-VIP视频
     * 14-VIP文本
     * 15-图文列表
     * 101-专辑-视频详情页：Tab1 相关视频 积分商城
     * 102-专辑-视频详情页：Tab1 简介 积分商城
     * 103-专辑-视频详情页：Tab1: 相关视频 推荐商品
     * 104-专辑-视频详情页：Tab1: 简介 推荐商品
     * 105-聊天室
     * 16-活动 文字链
     * 20-游戏
     * 23-信用通盟通
     */
    public int dataType;
    /**
     * 默认是1
     * 板块标题: 51
     */
    public int displayType;
    /**
     * 是否支持刷新 默认 0， 1 不能刷新 ，2可以刷新
     */
    public int isRefresh;
    public String url;
    /**
     * 套餐需要
     */
    public String paramet;
    /**
     * tab短名称字数少用显示
     */
    public String ltitle;
    /**
     * tab长名称字数多用显示
     */
    public String mtitle;

    public RtitleTips rtitleTips;

    /**
     * 分页使用数据: 如果是数字，表明下页是否还有更多数据【0无更多数据，1有更多数据】
     */
    public int isMore;
    /**
     * 针对isMore的分页参数，若未设置，则是递归分页
     */
    public String nextDataType;

    /**
     * 播放时重新起播器的子模块类型
     */
    public int playNextType;
    /**
     * 专辑的视频 快速定位方式
     * 0:清空,
     * 1：在线跳转(默认)
     * 2：集合内移动
     */
    public int quickLocate;
    /**
     * 从后台获取拼接的更新某个集合
     */
    public String skipDataType;
    /**
     * 前端本地用，后端无需穿默认值
     * 1、普通视频数据，
     * 2、推荐数据
     */
    public int objectType;
    /**
     * 播放顺序
     * 0-自然
     * 1-倒序
     */
    public int playOrder;

    /**
     * Only dataType feeds the hash, so beans with the same dataType always collide; equals is not
     * overridden, so distinct instances still compare unequal.
     */
    @Override
    public int hashCode() {
        return dataType;
    }

    public static class RtitleTips implements JsonInterface {

        private static final long serialVersionUID = 8822895556933628057L;

        public String font;
        public String color;
        public String url;

    }

}
