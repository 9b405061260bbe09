/*
 * Builds and posts VIP behaviour events for dialog views, page reaches, touches and login clicks.
 * Each report method starts from `VipEventHelper.createParams(context)` and adds its event fields,
 * the `uvip` status and an `act` value. It then removes the `net`, `mf`, `mod`, `sver`, `gps` and
 * `ch` keys and posts to one fixed endpoint through `netConfig`. The nested constant classes hold
 * values that callers pass as `ptype`, `dname` and `uname`. Every report method catches any
 * exception and only prints it, so no failure ever reaches the caller.
 */
package com.rallerel.mpdt.statistics.vip2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import report6.EventReporter;
import com.cyvenor.feature.FeatureHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class VipBehaviorReporter extends EventReporter {

    public static final class UserType{

        public static final String USER_U = "U";
        public static final String USER_I = "I";
        public static final String USER_U1 = "U1";
        public static final String USER_U2 = "U2";
        public static final String USER_U3 = "U3";
    }

    public static final class ActionCode{

        public static final int CODE_1 = 1;
        public static final int CODE_3 = 3;
        public static final int CODE_6 = 6;
        public static final int CODE_11 = 11;
        public static final int CODE_8 = 8;
        public static final int CODE_12 = 12;
    }

    /**
     * Values meant for the `ptype` argument of the dialog, reach and touch reports.
     */
    public static final class PageType {

        public static final int PAGE_TYPE_0 = 0;
        public static final int PAGE_TYPE_1 = 1;
        public static final int PAGE_TYPE_2 = 2;
        public static final int PAGE_TYPE_3 = 3;
        public static final int PAGE_TYPE_4 = 4;

        /**
         * Source retention means this marker is gone after compilation and only documents which
         * int parameters take `PageType` values.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface PageTypeRetention {
        }
    }


    /**
     * Names meant for the `dname` argument of `reportDialogPv`.
     */
    public static final class DialogPvName {

        public static final String DIALOG_BUYEND = "app_dialogpv_play_buyend";
        public static final String DIALOG_LOOKBLUE = "app_dialogpv_play_lookblue";
        public static final String DIALOG_DOWNLOADBLUE = "app_dialogpv_play_downloadblue";
        public static final String DIALOG_VIP_POP = "app_dialogpv_vip_ pop";
    }

    /**
     * Names meant for the `uname` argument of `reportTouchPv`.
     */
    public static final class TouchPopName{

        public static final String TOUCHPV_POP = "app_touchpv_vip_pop";
        public static final String TOUCHPV_POP_CLOSE = "app_touchpv_vip_pop_close";
    }


    /**
     * The constructor is private, so this factory is the only way to get an instance from outside
     * the class.
     */
    @NonNull
    public static VipBehaviorReporter create(@NonNull Context context) {
        return new VipBehaviorReporter(context);
    }


    private VipBehaviorReporter(@NonNull Context context) {
        super(context);
    }

    /**
     * Sends a dialog view with a fixed dialog name and without the `unid` or `ptype` fields that
     * `reportDialogPv` adds.
     */
    public void reportLoginDialog() {
        try {
            RequestParams params = VipEventHelper.createParams(context);
            params.put("dname", "app_dialogpv_order_login");
            params.put("uvip", getVipStatus());
            params.put("act", "dialogpv");
            // These removals come after `createParams`, so the six keys never reach the posted
            // body; all five report methods strip the same set.
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");
            netConfig.post("https://vip.log.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a dialog view. `ptype` should be a `PageType` value and `dname` usually one of the
     * `DialogPvName` names; `uvip` is read afresh for this call.
     */
    public void reportDialogPv(String unid, @PageType.PageTypeRetention int ptype, String dname) {
        try {
            RequestParams params = VipEventHelper.createParams(context);
            params.put("unid", unid);
            params.put("dname", dname);
            params.put("ptype", ptype);
            params.put("uvip", getVipStatus());
            params.put("act", "dialogpv");
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");
            netConfig.post("https://vip.log.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records that a page was reached, with `act` set to `reachpv`. `pagename` is sent exactly as
     * passed.
     */
    public void reportReachPv(String unid, @PageType.PageTypeRetention int ptype, String pagename) {
        try {
            RequestParams params = VipEventHelper.createParams(context);
            params.put("unid", unid);
            params.put("ptype", ptype);
            params.put("uvip", getVipStatus());
            params.put("act", "reachpv");
            params.put("pagename", pagename);
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");
            netConfig.post("https://vip.log.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records a touch on the control named by `uname`, with `act` set to `touchpv`. The name is
     * usually one of the `TouchPopName` values.
     */
    public void reportTouchPv(String unid, @PageType.PageTypeRetention int ptype, String uname) {
        try {
            RequestParams params = VipEventHelper.createParams(context);
            params.put("unid", unid);
            params.put("ptype", ptype);
            params.put("uname", uname);
            params.put("uvip", getVipStatus());
            params.put("act", "touchpv");
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");
            netConfig.post("https://vip.log.example/audit_vip_bhv.html", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a touch event whose control name comes from `getTouchPvName`. For example, 3 yields
     * `app_touchpv_order_loginwx`, and an unknown value such as 7 yields the generic
     * `app_touchpv_order_login`.
     */
    public void reportLoginTouchPv(int loginClickAction) {
        try {
            RequestParams params = VipEventHelper.createParams(context);
            params.put("uname",getTouchPvName(loginClickAction));
            params.put("uvip", getVipStatus());
            params.put("act", "touchpv");
            params.remove("net");
            params.remove("mf");
            params.remove("mod");
            params.remove("sver");
            params.remove("gps");
            params.remove("ch");
            netConfig.post("https://vip.log.example/audit_vip_bhv.html", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives "1" when the feature provider reports enabled and "0" otherwise. Because it is read on
     * each report, a change in status shows in the next event sent.
     */
    @NonNull
    private String getVipStatus() {
        return FeatureHolder.getProvider().isEnabled() ? "1" : "0";
    }

    /**
     * Only the values 1 to 4 select specific names; any other value, including 0 or a negative
     * one, falls to the generic default name.
     */
    @NonNull
    private String getTouchPvName(int loginClickAction) {
        String appControlName;
        switch (loginClickAction) {
            case 1:
                appControlName = "app_touchpv_order_loginbottom";
                break;
            case 2:
                appControlName = "app_touchpv_order_loginqq";
                break;
            case 3:
                appControlName = "app_touchpv_order_loginwx";
                break;
            case 4:
                appControlName = "app_touchpv_order_loginwb";
                break;
            default:
                appControlName = "app_touchpv_order_login";
                break;
        }
        return appControlName;
    }
}
