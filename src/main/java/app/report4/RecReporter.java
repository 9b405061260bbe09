/*
 * Reports recommendation behaviour events by posting request parameters to an endpoint picked on
 * each call, and defines the string codes used in those reports for share targets, share types,
 * flags, scroll directions and event kinds. Callers make a reporter with create or the
 * constructor, fill RequestParams with these codes, then call report, which hands them to the
 * inherited netConfig.
 */
package app.report4;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;

import app.util7.DeviceInfo;
import report6.EventReporter;

/**
 * [推荐行为上报日志]
 */
public class RecReporter extends EventReporter {
    /**
     * Values are sent as they stand, so a constant's name can change freely but its string is what
     * gets reported.
     */
    public static final String
            QQ_FRIEND = "qq-f",             //qq 好友
            QQ_ZONE = "qq-s",               //qq 空间
            WEIBO = "weibo",                //微博
            FACEBOOK = "fb",                //facebook
            TWITTER = "twitter",            //推特
            CS = "cs";

    public static final String
            SHARE_TYPE_1 = "1",
            SHARE_TYPE_2 = "2",
            SHARE_TYPE_5 = "5",
            SHARE_TYPE_9 = "9",
            SHARE_TYPE_10 = "10",
            SHARE_TYPE_11 = "11",
            SHARE_TYPE_12 = "12";

    /**
     * Several names here share a value, such as FLAG_0 and FLAG_0_ALT both being "0", so a report
     * cannot show which name a caller used.
     */
    public static final String
            FLAG_0 = "0",
            FLAG_1 = "1",
            FLAG_0_ALT = "0",
            FLAG_1_ALT = "1",
            FLAG_1_BIS = "1",
            FLAG_2 = "2",
            FLAG_3 = "3",
            FLAG_4 = "4",
            FLAG_5 = "5",
            FLAG_6 = "6";

    public static final String
            DIRECTION_UP = "u",             // 上翻
            DIRECTION_DOWN = "d";           // 下翻

    public static final String
            REFRESH_EVENT = "refresh",          // 刷新
            VIEW_EVENT = "view",                // 视图
            CLICK_EVENT = "click",              // 点击
            PLAY_EVENT = "play",                // 播放开始
            PLAY_END_EVENT = "playend",         // 播放结束
            LIKE_EVENT = "like",                // 喜欢
            CC_LIKE_EVENT = "cclike",           // 取消喜欢
            FOLLOW_CHANNEL_EVENT = "followc",   // 关注频道
            CC_FOLLOW_CHANNEL_EVENT = "ccfollowc", // 取消关注频道
            FOLLOW_USER_EVENT = "followu",      // 关注用户
            CC_FOLLOW_USER_EVENT = "ccfollowu", // 取消关注用户
            COMMENT_EVENT = "cm",               // 评论
            SHARE_EVENT = "share",              // 分享
            LINK_EVENT = "link",                // 链接点击
            DISLIKE_EVENT = "diss",             // 负反馈
            BACK_EVENT = "back",                // 返回
            VIDEO_COMMENT_EVENT = "vcm",        // 视频内评论
            LIKE_COMMENT_EVENT = "likecm",      // 赞评论
            CC_LIKE_COMMENT_EVENT = "cclikecm", // 取消赞评论
            FAN_EVENT = "fantua",
            WECHAT_MOMENTS = "wechat-m",        // 微信朋友圈
            WECHAT_FRIEND = "wechat-f";         // 微信好友


    public RecReporter(Context context) {
        super(context);
        this.context = context;
    }

    public static RecReporter create(Context context) {
        return new RecReporter(context);
    }

    @Override
    public String getReportUrl() {
        // The endpoint is chosen on every call, so a change in DeviceInfo.useHdHost takes effect
        // on the next report without making a new reporter.
        if (DeviceInfo.useHdHost()) {
            return "https://hd-aphone-v0.log.cyvenor.com/rec.php";
        } else {
            return "https://aphone-v0-al.data.cyvenor.com/rec.php";
        }
    }

    /**
     * Posts through the inherited netConfig to whatever getReportUrl returns at that moment;
     * nothing from the post is returned to the caller.
     */
    public void report(RequestParams params) {
        netConfig.post(getReportUrl(), params);
    }
}
