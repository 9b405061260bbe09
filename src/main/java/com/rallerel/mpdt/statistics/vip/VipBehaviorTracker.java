/*
 * Sends VIP-membership behavior events (a dialog shown, a page reached, an element touched) as
 * form posts to one logging endpoint, and holds the constant values that callers pass as event
 * arguments. Every report method follows one pipeline: it builds base parameters from the context
 * through VipEventHelper.createParams, adds event-specific fields plus the uvip flag and an act
 * name, strips six base keys, and then hands the form to HttpReporter.postForm. The uvip flag is
 * read fresh from the ReportRouterProxy singleton on each report. Any failure inside a report is
 * printed and swallowed rather than thrown to the caller.
 */
package com.rallerel.mpdt.statistics.vip;

import com.rallerel.mpdt.statistics.bigdata.HttpReporter;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import report6.EventReporter;
import report2.ReportRouterProxy;

public final class VipBehaviorTracker extends EventReporter {

    /**
     * The context goes to EventReporter, and the report methods later pass the inherited context
     * field to VipEventHelper.createParams.
     */
    public VipBehaviorTracker(@NonNull Context context) {
        super(context);
    }

    @NonNull
    public static VipBehaviorTracker create(@NonNull Context context) {
        // Each call builds a new tracker, and nothing is cached between calls.
        return new VipBehaviorTracker(context);
    }

    // **********************************  vip 会员行为统计 *******************************

    /**
     * 弹窗弹出事件上报
     * @Param unid 弹出唯一标识
     * @Param ptype 付费方式编码
     * @Param dname 弹窗名称; vip会员弹窗：app_dialogpv_vip_ pop
     */
    public void reportDialogPv(String unid, int ptype, String dname) {
        try {
            // The base parameters come from the shared helper, and the fields put below are
            // layered on top of them.
            RequestParams param = VipEventHelper.createParams(context);
            param.put("unid", unid);
            param.put("dname", dname);
            param.put("ptype", ptype);
            // uvip is "1" or "0" from getVipFlag and is evaluated at the moment of the report, not
            // when the tracker is created.
            param.put("uvip", getVipFlag());
            param.put("act", "dialogpv");
            // 不上报 net、mf、mod、sver、gps、ch 字段
            param.remove("net");
            param.remove("mf");
            param.remove("mod");
            param.remove("sver");
            param.remove("gps");
            param.remove("ch");
            // Any Exception thrown while building or posting lands in the catch below, so the
            // caller gets no sign of a failed report.
            HttpReporter.postForm("https://vip.log.video.example/audit_vip_bhv.html", param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * unid 取值
     */
    public static final class PositionIds {
        public static final String USER_UNID = "u_1";

        public static final String VOD_SOURCE_1 = "vod_1";
        public static final String VOD_SOURCE_2 = "vod_2";

        public static final String IMROOM_SOURCE_1 = "imroom_1";
        public static final String IMROOM_SOURCE_2 = "imroom_2";
    }

    public static final class LoginCodes {
        public static final int CODE_ZERO = 0;
        public static final int CODE_ONE = 1;
        public static final int CODE_TWO = 2;
        public static final int CODE_THREE = 3;
        public static final int CODE_FOUR = 4;

        @Retention(RetentionPolicy.SOURCE)
        public @interface SourceOnlyMarker {}
    }

    /** 弹窗 dname 取值 */
    public static final class DialogPvIds {

        public static final String DIALOG_BUY_END = "app_dialogpv_play_buyend";
        public static final String DIALOG_LOOK_BLUE  = "app_dialogpv_play_lookblue";
        public static final String DIALOG_DOWNLOAD_BLUE  = "app_dialogpv_play_downloadblue";

        public static final String DIALOG_VIP_POP = "app_dialogpv_vip_ pop";

    }

    /** ptype 付费方式编码 */
    public static final class PayTypeCodes {
        public static final int TYPE_1 = 1;
        public static final int TYPE_3 = 3;
        public static final int TYPE_6 = 6;
        public static final int TYPE_11 = 11;
        public static final int TYPE_8 = 8;
        public static final int TYPE_12 = 12;
    }

    public static final class VipStateCodes {
        public static final String USER_U = "U";
        public static final String USER_U1 = "U1";
        public static final String USER_U2 = "U2";
        public static final String USER_U3 = "U3";
        public static final String USER_I = "I";
    }

    /**
     * 是否会员. 1→会员、 0→非会员
     */
    public final @NonNull String getVipFlag() {
        // The proxy singleton is queried on every call with no caching, so the result always
        // matches isUserVip at call time.
        return ReportRouterProxy.getInstance().isUserVip() ? "1" : "0";
    }

    /**
     * 页面到达上报
     *
     * @Param unid 会员接口统一的唯一id
     * @Param ptype 付费方式编码
     */
    public void reportReachPv(String unid, int ptype, String pagename) {
        try {
            RequestParams param = VipEventHelper.createParams(context);
            param.put("unid", unid);
            param.put("ptype", ptype);
            param.put("uvip", getVipFlag());
            // act is the only field that separates this event from the dialogpv and touchpv
            // events, which post to the same endpoint with the same base fields.
            param.put("act", "reachpv");
            param.put("pagename", pagename);
            /* 不上报 net、mf、mod、sver、gps、ch 字段*/
            param.remove("net");
            param.remove("mf");
            param.remove("mod");
            param.remove("sver");
            param.remove("gps");
            param.remove("ch");
            HttpReporter.postForm("https://vip.log.video.example/audit_vip_bhv.html", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static final class TouchPopIds {
        /**
         * These are touch-event names in the same app_touchpv form as the uname values that
         * getTouchOrderName returns.
         */
        public static final String TOUCH_POP_OPEN = "app_touchpv_vip_pop";
        public static final String TOUCH_POP_CLOSE = "app_touchpv_vip_pop_close";
    }

    /**
     * 点击元素上报事件
     */
    public void reportTouchPv(String unid, int ptype, String uname) {
        try {
            RequestParams param = VipEventHelper.createParams(context);
            param.put("unid", unid);
            param.put("ptype", ptype);
            param.put("uname", uname);      //元素文字描述
            param.put("uvip", getVipFlag());
            param.put("act", "touchpv");
            /* 不上报 net、mf、mod、sver、gps、ch 字段*/
            param.remove("net");
            param.remove("mf");
            param.remove("mod");
            param.remove("sver");
            param.remove("gps");
            param.remove("ch");
            HttpReporter.postForm("https://vip.log.video.example/audit_vip_bhv.html", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 底部浮层快捷登录
     * 1、浮层类： app_touchpv_order_loginbottom
     * 2、qq： app_touchpv_order_loginqq
     * 3、微信： app_touchpv_order_loginwx
     * 4、微博 ： app_touchpv_order_loginwb
     */
    // 1: 浮层类, 2: qq, 3: 微信, 4: 微博
    public void reportTouchPvByType(int type) {
        try {
            // Unlike reportTouchPv, this event carries no unid or ptype, and only the uname
            // derived from type identifies it.
            RequestParams param = VipEventHelper.createParams(context);
            // For example, type 2 gives the name ending in loginqq, and any type outside 1 to 4
            // falls back to the plain login name.
            param.put("uname", getTouchOrderName(type));
            param.put("uvip", getVipFlag());
            param.put("act", "touchpv");
            /* 不上报 net、mf、mod、sver、gps、ch 字段*/
            param.remove("net");
            param.remove("mf");
            param.remove("mod");
            param.remove("sver");
            param.remove("gps");
            param.remove("ch");
            HttpReporter.postForm("https://vip.log.video.example/audit_vip_bhv.html", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final @NonNull String getTouchOrderName(int type) {
        String str;
        // Worked cases: type 4 returns app_touchpv_order_loginwb, while type 0, 5 or any negative
        // value takes the default branch and returns app_touchpv_order_login, so the method never
        // returns null.
        switch (type) {
            case 1:
                str = "app_touchpv_order_loginbottom";
                break;
            case 2:
                str = "app_touchpv_order_loginqq";
                break;
            case 3:
                str = "app_touchpv_order_loginwx";
                break;
            case 4:
                str = "app_touchpv_order_loginwb";
                break;
            default:
                str = "app_touchpv_order_login";
        }
        return str;
    }

    public void reportLoginDialogPv() {
        try {
            RequestParams param = VipEventHelper.createParams(context);
            // The dialog name is fixed here, so this event takes no arguments; it shares act
            // dialogpv with reportDialogPv but sends no unid or ptype.
            param.put("dname", "app_dialogpv_order_login");
            param.put("uvip", getVipFlag());
            param.put("act", "dialogpv");
            /* 不上报 net、mf、mod、sver、gps、ch 字段*/
            param.remove("net");
            param.remove("mf");
            param.remove("mod");
            param.remove("sver");
            param.remove("gps");
            param.remove("ch");
            HttpReporter.postForm("https://vip.log.video.example/audit_vip_bhv.html", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
