/*
 * Reports clicks in the anchor's live room to the click-event reporter. Each report method builds
 * a map with the shared fpn and fpid plus the camera and activity ids, then adds any event fields
 * such as result, num, switch or url. getValue flattens the map into one key=value string joined
 * by & and URL-encodes the whole string. The encoded string goes to reportLiverClick together with
 * a POS_ position code. fpn and fpid are mutable statics, so the values they hold at call time go
 * into every report.
 */
package com.cyvenor.live.liveplay.ui.user;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 主播房间，所有点击事件
 */

public class LiveClickEvent {

    /**
     * 外面统一配置
     */
    public static String fpn = "";
    /**
     * Like fpn, read by createCommonParams on every report and sent as an empty value when unset.
     */
    public static String fpid = "";

    /**
     * One reporter, obtained with the application context when the class loads, shared by every
     * report method.
     */
    private static final ClickEventReporter2 CLICK_EVENT = ClickEventReporter2.getInstance(AppContext.getContext());

    /**
     * 关注按钮 *
     */
    public final static String POS_FOLLOW_BTN = "1";

    /**
     * 聊天tab *
     */
    public final static String POS_TAB_HOT_CHAT = "2";
    /**
     * 主播tab *
     */
    public final static String POS_TAB_COMPERE = "3";
    /**
     * 贡献榜tab *
     */
    public final static String POS_TAB_RANK = "4";

    /**
     * 播放 *
     */
    public final static String POS_TAB_PLAY = "5";


    /**
     * 礼物按钮 *
     */
    public final static String POS_GIFT_BTN = "6";

    /**
     * 分享按钮 *
     */
    public final static String POS_SHARE_BTN = "7";

    /**
     * 切换摄像头 *
     */
    public final static String POS_SWITCH_CAMERA = "8";

    /**
     * 回放按钮 *
     */
    public final static String POS_BACK_LOOK_VEDIO_BTN = "9";

    /**
     * 发送聊天 *
     */
    public final static String POS_SEND_CHAT_BTN = "10";

    /**
     * 发送大喇叭 *
     */
    public final static String POS_SEND_YELLING = "11";

    /**
     * 送礼 *
     */
    public final static String POS_SEND_GIFT = "12";
    /**
     * 评论 *
     */
    public final static String POS_COMMENT_BTN = "13";
    /**
     * 点赞 *
     */
    public final static String POS_DIGG = "14";
    /**
     * 踩按钮 *
     */
    public final static String POS_FLOP_BTN = "15";
    /**
     * 充值按钮 *
     */
    public final static String POS_RECHARGE_BTN = "16";
    /**
     * h5tab *
     */
    public final static String POS_TAB_H5 = "17";

    /**
     *
     * 原头像
     */
    public final static String POS_HEAD_OLD_BTN = "18";


    /**
     * 弹幕开关 *
     */
    public final static String POS_BARRAGE_SWITCH_BTN = "19";


    /**
     * 礼物动效开关 *
     */
    public final static String POS_GIFT_SWICH_BTN = "20";



    /**
     * 头像按钮 *
     */
    public final static String POS_HEAD_BTN = "21";

    /**
     * 全屏按钮 *
     */
    public final static String POS_FULL_SCREEN_BTN = "22";

    /**
     * 更多评论 *
     */
    public final static String POS_MORE_COMMENT = "23";



    /**
     * 关注按钮 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportFollow(String camerid, String activityid) {
        // The POS_ constants are the position codes passed as the first argument to reportLiverClick.
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        CLICK_EVENT.reportLiverClick(POS_FOLLOW_BTN, getValue(params));
    }


    /**
     * 分享按钮 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportShare(String camerid, String activityid) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        CLICK_EVENT.reportLiverClick(POS_SHARE_BTN, getValue(params));
    }


    /**
     * 礼物按钮 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportGift(String camerid, String activityid) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        CLICK_EVENT.reportLiverClick(POS_GIFT_BTN, getValue(params));
    }


    /**
     * 发送大喇叭 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportSendYelling(String camerid, String activityid, String result, String num) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        params.put("result", result);
        params.put("num", num);
        CLICK_EVENT.reportLiverClick(POS_SEND_YELLING, getValue(params));
    }


    /**
     * 发送聊天 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportSendChat(String camerid, String activityid, String result) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        params.put("result", result);
        CLICK_EVENT.reportLiverClick(POS_SEND_CHAT_BTN, getValue(params));
    }


    /**
     * 送礼 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportSendGift(String camerid, String activityid, String result, String num) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        params.put("result", result);
        params.put("num", num);
        CLICK_EVENT.reportLiverClick(POS_SEND_GIFT, getValue(params));
    }


    /**
     * 购买金币 *
     *
     * @param activityid
     * @param result
     * @param num
     */
    public static final void reportBuyCoin(String activityid, String result, String num) {
        // Purchase reports have no camera, so cameraid is sent with an empty value.
        HashMap<String, String> params = createCommonParams("", activityid);
        params.put("result", result);
        params.put("num", num);
        CLICK_EVENT.reportLiverClick(POS_RECHARGE_BTN, getValue(params));
    }

    /**
     * 头像按钮 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportHead(String camerid, String activityid) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        CLICK_EVENT.reportLiverClick(POS_HEAD_BTN, getValue(params));
    }

    /**
     * 弹幕开关 *
     *
     * @param camerid
     * @param activityid
     * @param switchflag
     */
    public static final void reportSwitchBarrage(String camerid, String activityid, boolean switchflag) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        // The switch field is "1" when turned on and "2" when turned off.
        params.put("switch", switchflag ? "1" : "2");
        CLICK_EVENT.reportLiverClick(POS_BARRAGE_SWITCH_BTN, getValue(params));
    }


    /**
     * 礼物动效开关 *
     *
     * @param camerid
     * @param activityid
     * @param switchflag
     */
    public static final void reportSwitchGift(String camerid, String activityid, boolean switchflag) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        params.put("switch", switchflag ? "1" : "2");
        CLICK_EVENT.reportLiverClick(POS_GIFT_SWICH_BTN, getValue(params));
    }


    /**
     * 全屏按钮 *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportFullScreen(String camerid, String activityid) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        CLICK_EVENT.reportLiverClick(POS_FULL_SCREEN_BTN, getValue(params));
    }


    /**
     * h5 tab *
     *
     * @param camerid
     * @param activityid
     */
    public static final void reportH5(String camerid, String activityid, String url) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        params.put("url", url);
        CLICK_EVENT.reportLiverClick(POS_TAB_H5, getValue(params));
    }


    /**
     * 正常上报
     *
     * @param camerid
     * @param activityid
     * @param pos
     */
    public static final void reportNormal(String camerid, String activityid, String pos) {
        // Takes the position code from the caller, so positions without their own method, such as
        // POS_TAB_HOT_CHAT, can be reported here.
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        CLICK_EVENT.reportLiverClick(pos, getValue(params));
    }


    /**
     * Same as reportNormal with an added result field.
     */
    public static final void reportNormalWithResult(String camerid, String activityid, String pos, String result) {
        HashMap<String, String> params = createCommonParams(camerid, activityid);
        params.put("result", result);
        CLICK_EVENT.reportLiverClick(pos, getValue(params));
    }



    /**
     * Camera and activity ids are stored as given, and a null one is written with an empty value
     * by getValue. Each call returns a new map, so the fields one report adds never reach another.
     */
    private static final HashMap<String, String> createCommonParams(String camerid, String activityid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fpn", TextUtils.isEmpty(fpn) ? "" : fpn);
        params.put("fpid", TextUtils.isEmpty(fpid) ? "" : fpid);
        params.put("cameraid", camerid);
        params.put("activityid", activityid);
        return params;
    }


    /**
     * Builds the single string handed to the reporter; for example {cameraid=12, activityid=7} may
     * become "cameraid=12&activityid=7" before encoding.
     */
    private static final String getValue(HashMap<String, String> params) {
        StringBuffer buff = new StringBuffer();
        if (params != null) {
            for (Map.Entry<String, String> d : params.entrySet()) {
                // Each pair is followed by &, and a null or empty value is written as nothing
                // after =.
                buff.append(d.getKey() + "=" + (TextUtils.isEmpty(d.getValue()) ? "" : d.getValue()));
                buff.append("&");
            }
        }
        // Drops the trailing &; an empty or null map leaves the buffer empty, so the result is an
        // empty string.
        if (buff.length() != 0) {
            buff.deleteCharAt(buff.length() - 1);
        }
        String url = buff.toString();
        try {
            // The whole string is encoded, so = and & become %3D and %26 as well, turning
            // "cameraid=12&activityid=7" into "cameraid%3D12%26activityid%3D7". Entry order
            // follows HashMap iteration and is not fixed.
            url = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On an encoding error the report is sent with an empty value rather than the raw
            // string.
            url = "";
        }
        return url;
    }
}
