/*
 * String keys naming the extra-data stages: a stage reports its key from getType, and
 * ExtraProcessHelper passes SVIDEO, UPGC and ADSDK to the chain's get lookup to reach one stage
 * directly. FANTUAN, PSUBSCRIBE and TOPICMODULE are returned by the stages shown here.
 */
package com.cyvenor.ui.channel.extra;

/**
 * 业务模块类型
 */
public class ProcessTypes {

    public static final String FANTUAN = "fantuan";

    public static final String ZHUIFEED = "zhuifeed";

    public static final String SVIDEO = "svideo";

    /* UPGC数据 */
    public static final String UPGC = "upgc";

    /* 广告SDK */
    public static final String ADSDK = "adsdk";

    public static final String SUGG = "sugg";

    public static final String STAR = "star";

    /* 排行榜 */
    public static final String RANK = "rank";

    public static final String CHILD_BABY_MESSAGE = "childbabymessage";

    public static final String CHILD_BCORSS = "childbcorss";

    /**
     * 节目单订阅
     */
    public static final String PSUBSCRIBE = "psubscribe";

    /**
     * 主题活动
     */
    public static final String TOPICMODULE = "topicmodule";

}
