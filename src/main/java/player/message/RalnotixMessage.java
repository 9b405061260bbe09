/*
 * Holds the string action keys shared by the player message classes, and formats a message for
 * logs. Most values are identical to their constant names. The five RALNOTIX_INCENTIVE_AD_* values
 * are lower-case instead, so for those the value and the name differ.
 */
package player.message;

import androidx.annotation.NonNull;

import com.cyvenor.mgfp.beacon.BeaconBuilder;

/**
 * Base message for the subclasses in this package. They inherit every constant below, so
 * VideoMessage.ACTION_DEF_CHANGE names the same string as RalnotixMessage.ACTION_DEF_CHANGE. A
 * subclass constant with the same name hides the inherited one.
 */
public class RalnotixMessage extends BeaconBuilder {

    /**
     * 用户信息发生改变时触发
     */
    public static final String ACTION_USER_INFO_CHANGED = "ACTION_USER_INFO_CHANGED";
    /*
     *当收到另一个Intent过来，但是之前已经启动本Activity了
     */
    public static final String ACTION_ON_NEW_INTENT = "ACTION_ON_NEW_INTENT";

    public static final String ACTION_AUDIO_SHARE = "ACTION_AUDIO_SHARE";

    public static final String ACTION_AD_CLICK = "ACTION_AD_CLICK";

    /**
     * Distinct from ACTION_SHOW_HALF_WEBVIEW below, since the two strings differ by the AD_ part.
     */
    public static final String ACTION_AD_SHOW_HALF_WEBVIEW = "ACTION_AD_SHOW_HALF_WEBVIEW";
    public static final String ACTION_MSG_SHOW_WEB_LANDSCAPE = "ACTION_MSG_SHOW_WEB_LANDSCAPE";

    //带有支付和登陆事件的message
    public static final String ACTION_VIP_PAY_OR_LOGIN = "ACTION_VIP_PAY_OR_LOGIN";

    public static final String ACTION_VIP_EXPOSURE_EVENT = "ACTION_VIP_EXPOSURE_EVENT";

    public static final String ACTION_BOTTOM_LAYER_CLICK = "ACTION_BOTTOM_LAYER_CLICK";

    public static final String ACTION_VIDEO_COMPLETION = "ACTION_VIDEO_COMPLETION";
    /*
     *	在底部的播放控制栏切换歌曲
     */
    public static final String ACTION_CHANGE_MUSIC_FROM_BOTTOM = "ACTION_CHANGE_MUSIC_FROM_BOTTOM";

    public static final String ACTION_DEF_CHANGE = "ACTION_DEF_CHANGE";

    public static final String ACTION_REQUEST_INSERT_VIDEO = "ACTION_REQUEST_INSERT_VIDEO";

    public static final String ACTION_RESTART_PLAY_MUSIC = "ACTION_RESTART_PLAY_MUSIC";

    /**
     * These two lack the ACTION_ prefix, yet their values still match their names.
     */
    public static final String SCREEN_CLICK_EVENT = "SCREEN_CLICK_EVENT";
    public static final String SCREEN_DOUBLE_CLICK_EVENT = "SCREEN_DOUBLE_CLICK_EVENT";
    public static final String ACTION_SHOW_HALF_WEBVIEW = "ACTION_SHOW_HALF_WEBVIEW";

    /**
     * Showing, hiding, fetch success and removal of subtitles are four separate keys.
     */
    public static final String ACTION_SHOW_HALF_SUBTITLE = "ACTION_SHOW_HALF_SUBTITLE";
    public static final String ACTION_HIDE_HALF_SUBTITLE = "ACTION_HIDE_HALF_SUBTITLE";
    public static final String ACTION_SUBTITLE_FETCH_SUCCESS = "ACTION_SUBTITLE_FETCH_SUCCESS";
    public static final String ACTION_SUBTITLE_REMOVE = "ACTION_SUBTITLE_REMOVE";

    public static final String ACTION_SHOW_COMMENT_FLOAT = "ACTION_SHOW_COMMENT_FLOAT";
    public static final String ACTION_PLAY_ERROR_OR_VIP = "ACTION_PLAY_ERROR_OR_VIP";

    /**
     * PLAY_APTYPE, SHOW_PLAY_RECORD_TOAST and SAVE_PLAY_RECORD also drop the ACTION_ prefix and
     * keep name-equal values.
     */
    public static final String PLAY_APTYPE = "PLAY_APTYPE";

    public static final String SHOW_PLAY_RECORD_TOAST = "SHOW_PLAY_RECORD_TOAST";

    public static final String SAVE_PLAY_RECORD = "SAVE_PLAY_RECORD";

    /**
     * The incentive-ad keys are the only lower-case values in this class, which matters wherever a
     * string is compared by case.
     */
    public static final String RALNOTIX_INCENTIVE_AD_COMPLETE = "ralnotix_incentive_ad_complete";

    public static final String RALNOTIX_INCENTIVE_AD_FAILE = "ralnotix_incentive_ad_faile";

    public static final String RALNOTIX_INCENTIVE_AD_TIME_OUT = "ralnotix_incentive_ad_time_out";

    public static final String RALNOTIX_INCENTIVE_AD_RENDER = "ralnotix_incentive_ad_render";

    public static final String RALNOTIX_INCENTIVE_AD_CLOSE = "ralnotix_incentive_ad_close";

    /**
     * Three completion keys: for the first pop, the sidebar request and the config request.
     */
    public static final String ACTION_FIRST_POP_COMPLETE = "ACTION_FIRST_POP_COMPLETE";

    public static final String ACTION_SIDEBAR_REQUEST_COMPLETE = "ACTION_SIDEBAR_REQUEST_COMPLETE";

    public static final String ACTION_CONFIG_REQUEST_COMPLETE = "ACTION_CONFIG_REQUEST_COMPLETE";

    public static final String ACTION_CREDIT_WIDGET = "ACTION_CREDIT_WIDGET";

    /**
     * The prefix is the literal RalnotixMessage even for subclasses, giving output like
     * "RalnotixMessage@12345; action :ACTION_DEF_CHANGE; Target : " followed by type.
     */
    @NonNull
    @Override
    public String toString() {
        // mAction and type (the target) are inherited from BeaconBuilder. The hash code is added so that
        // messages sharing an action can be told apart in logs.
        return "RalnotixMessage@" + hashCode() + "; action :" + mAction + "; Target : " + type;
    }
}
