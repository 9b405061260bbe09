package com.cyvenor.ui.channel.common.module;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 模块type枚举
 */
public enum ModuleType {
    errtype,
    channellive,// 直播频道入口
    livebanner, // 加载频道直播
    mgtvlive,   // 芒果直播
    personallive,// 私播
    bannerandnew, // 轮播
    banner,
    banner1,
    oldbanner, // banner
    bcrossm, // 水平大竖图
    hypsog,  // 横版样式广告
    ipmodel, // 垂直小屏模块
    king,
    more,  // 更多模块
    nonbcross, // 无底模水平大竖图
    noncross, // 无底模水平小横图
    nonhypsog, // 无底模横板样式广告
    scrossm, // 水平小竖图
    newstross, // 新闻水平小横图
    newstross2, // 新闻水平小横图2
    upgc, // 有料
    star, // 明星
    title, // 标题
    sugg1, // 你喜欢的热点
    sugg2, // 猜你喜欢
    sugg3, // 我的关注
    rank1, // 播放榜通用
    rank2, // 点赞榜通用
    rank3, // 热播榜通用
    advert, // 广告
    sfilter, // 纯标签搜索
    dfilter, // 描述性标签搜索
    circle,  //  类型专用：圈子
    fast, // 快看频道
    vipac, // vip广告
    vipinfo, // vip信息
    artist, // 艺人
    autoplay, // 媒体库自动播放
    ploback, // 媒体库回播
    dcross,
    pcross,
    gcircle,        // 金钻环状模块
    newentry, // 新入口运营数据行模块
    textlink, // 文字链接模块
    gcircle_2,      // 金钻环状模块2
    svideofeed2, // 横版短视屏列表 2.0
    guessvideo, //新的媒体库数据
    vfdlabel, //竖版的 媒体库模块 竖版标签
    vfdvvod, //竖版的 媒体库模块 竖版点播
    vfdsvod, //竖版的 媒体库模块 方版点播
    vfdsvod2, //方版2 媒体库模块 方版点播视频流
    vfdlogin, //竖版插入登陆页面
    vfdtitle, //竖版媒体库标题
    vfdlvod, //横版视频流媒体库
    vfdlvod2, //横版视频流媒体库2
    zhuifeed2, // 追剧提醒
    adjtext, //精选播放记录
    adjtext2, // 相关精选播放记录
    adjtext3, // 精选提醒,替换相关精选播放记录
    auvideo, //相关视频
    columht, // 单栏左图右文模块
    movietv, // 单栏短视频/图文模块
    movietvx, // 双栏短视频/图文模块
    columtw, // 小竖图模块
    columxt, // 大竖图模块
    columnht, // 单栏 新闻 > 左图右文
    columnxt, // 单栏 > 新闻 大竖图
    fdads,     //全屏开屏广告
    ssubscribe, //单栏电竞图文订阅模块
    vsubscribe, //一栏录播电竞订阅模块
    tsubscribe, //两栏录播电竞订阅模块
    psubscribe, //电竞三栏排位赛直播电竞订阅模块
    vbroadcast, //单栏录播电竞直播回放模块
    tbroadcast, //一栏图文直播回放模块
    columnfeed, // 视频流
    fantuan, // 饭团
    verticalbanner, //竖版bannner  裂变广告位
    foldtextlink,// 可折叠的文字链接
    slidingcross,// 滑动大竖图
    locationtag,// 地域标签模块
    newstabbar,// 新闻Tab栏
    childbanner,// 少儿轮播Banner
    childslideicon,// 少儿左右滑动icon
    childslidecartoon,// 少儿动漫卡通icon
    childslidebackgroundv,// 少儿垂直视频背景
    childslidebackgroundc,// 少儿长视频背景
    childbabymessage,// 少儿接入视频第三方联盟宝宝帮视频
    childbcorss,       // 少儿卡视频背景
    childvfdsvod,  // 少儿编辑用户创建 方版视图
    newslvod, // 无背景竖屏5分钟短视频
    topicmodule, // 话题模块
    ttopicmodule,// 视屏主题二级频道新增主题
    ttopicmodule1,// 视屏主题二级频道新增主题1
    vtopicmodule,// 电竞主题二级频道新增主题
    vtopicmodule1,// 电竞主题二级频道新增主题1
    vfdcardup,// 卡片行高
    vfdcarddown,// 卡片行矮
    vfdvvod2,// 竖放两个卡片
    combination_card, //组合卡片模块
    colummk, // 教育频道
    columnkp, // 教育频道
    columcj, // 教育频道
    tcross1,// 会员二级频道卡片模块
    unifiedwindow;// 频道卡片过渡状态下直接推送的接口

    /**
     * Null, empty or unknown names map to errtype and never throw. Input is trimmed and lowercased
     * with the default locale because every constant is lowercase, so " Rank1 " gives rank1.
     */
    public static ModuleType getModuleType(String type) {
        if (type == null || type.isEmpty()) {
            return errtype;
        }
        try {
            return ModuleType.valueOf(type.trim().toLowerCase(Locale.getDefault()));
        } catch (Exception e) {
            return errtype;
        }
    }

    /**
     * Overloads rather than overrides Object.equals. Any unknown string resolves to errtype, so
     * errtype.equals("anything-unknown") is true.
     */
    public boolean equals(String moduleType) {
        if (moduleType == null || moduleType.isEmpty()) {
            return false;
        }
        ModuleType other = getModuleType(moduleType);
        return this.equals(other);
    }

    /**
     * The errtype check is needed because unknown names resolve to errtype and would otherwise
     * count as supported.
     */
    public static boolean isSupport(String moduleType) {
        if (TextUtils.isEmpty(moduleType)) {
            return false;
        }
        for (ModuleType type : ModuleType.values()) {
            if (type.equals(moduleType) && type != errtype) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为附加数据的模块
     */
    public static boolean isExtraModule(String moduleType) {
        if (!isSupport(moduleType)) {
            return false;
        }
        ModuleType type = getModuleType(moduleType);
        return type.equals(rank1) || type.equals(rank2) || type.equals(rank3) || type.equals(star)
                || type.equals(sugg1) || type.equals(sugg2) || type.equals(sugg3)
                || type.equals(svideofeed2) || type.equals(upgc) || type.equals(zhuifeed2) || type.equals(ModuleType.fantuan) || type.equals(childbabymessage);
    }
}
