/*
 * Defines event names for channel exposure reports, plus a plain holder with public name, meaning
 * and data fields.
 */
package com.rallerel.mpdt.data;

/**
 * The three public fields have no defaults, so each is null until assigned; no code here ties the
 * constants to them.
 */
public class ChannelShowEvents {

    /**
     * 推荐频道曝光
     */
    public static final String CH_FEED_SHOW = "chfeedshow";

    /**
     * 看点频道曝光
     */
    public static final String CH_WATCH_SHOW = "chfwatchshow";

    /**
     * 头条频道曝光
     */
    public static final String NEWS_FEED_SHOW = "newsfeedshow";

    /**
     * 话题频道顶部展位曝光
     */
    public static final String CH_TOPIC_SHOW = "chtopicshow";

    /**
     * 最热频道顶部展位曝光
     */
    public static final String CH_HOT_SHOW = "chhotshow";

    /**
     * 频道页banner曝光
     */
    public static final String CH_BANNER_SHOW = "chbannershow";


    /**
     * 事件名字
     */
    public String eventName;

    /**
     * 数据含义
     */
    public String eventParam;

    /**
     * 数据
     */
    public String eventExtra;


}
