/*
 * Holds the string codes used in recommendation event reports: share channels, content types, on
 * and off states, run modes, levels, sources and user actions. It posts caller-built RequestParams
 * to an endpoint chosen by device variant. The constructor is private, so instances come only from
 * create.
 */
package com.rallerel.mpdt.statistics.recommend;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.util.DeviceInfo;

/**
 * This class shares its simple name with its parent, so the parent is written fully qualified to
 * tell the two apart.
 */
public class EventReporter extends report6.EventReporter {

    /**
     * These short codes stand for share targets. Callers put them into the params they pass to
     * report.
     */
    public static final String SHARE_WECHAT_MOMENTS = "wechat-m";
    public static final String SHARE_WECHAT_FRIEND = "wechat-f";
    public static final String SHARE_QQ_FRIEND = "qq-f";
    public static final String SHARE_QQ_SPACE = "qq-s";
    public static final String SHARE_WEIBO = "weibo";
    public static final String SHARE_FACEBOOK = "fb";
    public static final String SHARE_TWITTER = "twitter";
    public static final String SHARE_CS = "cs";

    /**
     * Content types are numeric strings. Only 1, 2, 5, 9, 10, 11 and 12 are defined here.
     */
    public static final String TYPE_VIDEO = "1";//视频
    public static final String TYPE_ALBUM = "2";//专辑
    public static final String TYPE_LIVE = "5";//直播
    public static final String TYPE_TOPIC = "9";//话题
    public static final String TYPE_ARTICLE = "10";//文章
    public static final String TYPE_SPECIAL = "11";//专题
    public static final String TYPE_SHORT = "12";//短视频

    /**
     * The on and off flag is sent as the string "0" or "1", not as a boolean.
     */
    public static final String STATE_OFF = "0";
    public static final String STATE_ON = "1";

    public static final String MODE_DEFAULT = "0";       //正常运营
    public static final String MODE_ALTERNATE = "1";     //智能运营

    public static final String LEVEL_ONE = "1";
    public static final String LEVEL_TWO = "2";
    public static final String LEVEL_THREE = "3";
    public static final String LEVEL_FOUR = "4";
    public static final String LEVEL_FIVE = "5";
    public static final String LEVEL_SIX = "6";

    /**
     * A one-letter code marks whether an event came from the user or from the device.
     */
    public static final String SOURCE_USER = "u";                //用户发起
    public static final String SOURCE_DEVICE = "d";             //设备发起

    public static final String ACTION_REFRESH = "refresh"; 		//频道刷新
    public static final String ACTION_VIEW = "view"; 			//视频曝光
    public static final String ACTION_CLICK = "click"; 			//视频点击
    public static final String ACTION_PLAY = "play"; 			//打开视频
    public static final String ACTION_PLAY_END = "playend"; 	//关闭视频
    public static final String ACTION_LIKE = "like"; 		    //点赞
    public static final String ACTION_CC_LIKE = "cclike";       //取点赞
    public static final String ACTION_FOLLOW_C = "followc";     //关注视频
    public static final String ACTION_CC_FOLLOW_C = "ccfollowc"; //取消关注视频
    public static final String ACTION_FOLLOW_U = "followu";     //关注用户
    public static final String ACTION_CC_FOLLOW_U = "ccfollowu";//取消关注用户
    public static final String ACTION_COMMENT = "cm"; 			    //评论
    public static final String ACTION_SHARE = "share"; 			//分享
    public static final String ACTION_LINK = "link"; 		    //链接
    public static final String ACTION_DISS = "diss"; 		    //踩一踩
    public static final String ACTION_BACK = "back"; 		    //向后续频道
    public static final String ACTION_VIEW_COMMENT = "vcm"; 	//查看评论
    public static final String ACTION_LIKE_COMMENT = "likecm";  //赞评论
    public static final String ACTION_CC_LIKE_COMMENT = "cclikecm"; //取消赞评论
    public static final String ACTION_FAN_UP = "fantua";        //粉丝升级

    public static EventReporter create(Context context) {
        return new EventReporter(context);
    }

    private EventReporter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The params are posted as given, with no fields added. The caller must fill in every field
     * the endpoint needs.
     */
    public void report(RequestParams params) {
        netConfig.post(getReportUrl(), params);
    }

    /**
     * This overrides the base URL. Because report calls it on each post, the endpoint is picked
     * per call.
     */
    @Override
    public String getReportUrl() {
        // The condition is negated: when isHdVersion is false the regular aphone host is used, and
        // when it is true the hd-aphone host is used.
        return !DeviceInfo.isHdVersion() ? "https://aphone-v0-al.data.example/rec.php" : "https://hd-aphone-v0.log.example/rec.php";
    }
}
