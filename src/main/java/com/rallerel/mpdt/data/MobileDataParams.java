/*
 * Holds the parameters for reporting mobile-data dialog events. Constants name the dialog shows,
 * button touches, act kinds, error codes and carrier labels. Each instance snapshots device,
 * version, carrier, VIP and p2p state when it is created. Callers then fill event fields such as
 * unid, ptype, pagename, act and pix and call buildParams, which turns null strings into empty
 * ones through orEmpty. getOperator is static and works without an instance.
 */
package com.rallerel.mpdt.data;

import android.text.TextUtils;

import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerFlags;
import com.rallerel.imgo.net.RequestParams;

import app.util7.DeviceInfo;
import app.util7.TimeUtil;
import report2.ReportRouterProxy;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 流量弹层参数提取类
 */
public class MobileDataParams {

    //弹层引导展示数
    public static final String DIALOG_WATCH_BUY_SHOW = "app_dialogpv_watch_buyshow";
    public static final String DIALOG_CUCC_CHANGSHI_SHOW = "app_dialogpv_cucc_changshi_show";
    public static final String DIALOG_WATCH_DOWN_SHOW = "app_dialogpv_watch_downshow";

    //弹层其他点击数
    public static final String ACT_DIALOG_PV = "dialogpv";
    public static final String ACT_TOUCH_PV = "touchpv";
    public static final String ACT_REACH_PV = "reachpv";

    //弹层按钮点击数
    public static final String TOUCH_WATCH_DAOLIU_MOVIE = "app_touchpv_watch_daoliumovie";
    public static final String TOUCH_WATCH_BUY_MOVIE = "app_touchpv_watch_buymovie";
    public static final String TOUCH_WATCH_DOWN_DAOLIU_MOVIE = "app_touchpv_watch_downdaoliumovie";
    public static final String TOUCH_WATCH_DOWN_MOVIE = "app_touchpv_watch_downmovie";			//点击下载按钮
    public static final String TOUCH_WATCH_EXPLAIN = "app_touchpv_watch_explain";			//数据说明
    public static final String TOUCH_WATCH_RETRY_MOVIE = "app_touchpv_watch_retrymovie";			//重试
    public static final String TOUCH_WATCH_RETRY_DOWN = "app_touchpv_watch_retrydown";			//下载重试

    //其他
    public static final String TOUCH_CUCC_CHANGE_DEFINITION = "app_touchpv_cucc_changshi_change_definition";	//切换清晰度
    public static final String TOUCH_PLAY_FREE_MOBILE = "app_touchpv_play_freemobile";
    public static final String TOUCH_WATCH_CONTINUE_OPTZ = "app_touchpv_watch_continue_optz";
    public static final String TOUCH_WATCH_PIC_CLICK = "app_touchpv_watch_pic_clk";					//图标点击

    //其他错误上传状态码
    public static final int ERROR_FLOW_CONTROL_FREE = 3;	//流控免流
    public static final int ERROR_PLAY_INFO_FAILED = 4;	//流量免流(playInfo 返回失败)
    public static final int ERROR_FREE_SDK_FAILED = 6;	//流量免流（调用SDK免流接口失败）

    /**
     * Same text as the version field's default, but buildParams sends the field, so changing this
     * constant alone does not change the bid sent.
     */
    public static final String VERSION = "2.1.1";

    //运营商
    public static final String carrierCmcc = "cmcc";
    public static final String carrierCucc = "cucc";
    public static final String carrierCtcc = "ctcc";

    public static final int kindFifteen = 15;    //unid 类型值

    /**
     * 版本号
     */
    public String version = "2.1.1";
    /**
     * 请求时间，精确到秒
     */
    public String time = TimeUtil.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA));
    /**
     * 设备号
     */
    public String did = DeviceInfo.getDeviceId();
    /**
     * oaid
     */
    public String oaid = DeviceInfo.getOaid();
    /**
     * uuid
     */
    public String uuid = DeviceInfo.getUuid();
    /**
     * 应用内版本号
     */
    public String aver = DeviceInfo.getAppVersion();
    /**
     * 补丁号
     */
    public String patver = DeviceInfo.getPatchVersion();
    /**
     * 类型
     */
    public String unid;
    /**
     * 页面类型
     */
    public int ptype;
    /**
     * 当前页面的名称
     */
    public String pagename;
    public String dmtype;
    public String dname;
    public String uname;
    /**
     * 上报行为
     */
    public String act;
    public String pix;
    /**
     * 运营商名称
     */
    public String operator = getOperator();
    /**
     * 是否为会员
     */
    public String uvip = ReportRouterProxy.getInstance().isUserVip() ? "1" : "0";
    /**
     * 是否为p2p
     */
    public String p2p = AppConstants.isFlagH && PlayerFlags.sIsLive ? "1" : "0";
    /**
     * 渠道信息
     */
    public String src = DeviceInfo.getSource();

    /**
     * 获取运营商名称
     */
    public static String getOperator() {
        // Carrier detection compares the leading five digits of the operator code, a mobile
        // country code of 460 followed by a two-digit network code.
        String suboperator = DeviceInfo.getOperatorCode();
        // A null or empty code yields an empty name instead of a carrier label.
        if (TextUtils.isEmpty(suboperator)) {
            return "";
        }
        // Matching uses startsWith, so only the first five characters decide: "46001" gives cucc
        // and "46011" gives ctcc. Any other prefix, including other country codes, falls through
        // to an empty string.
        if (suboperator.startsWith("46000") || suboperator.startsWith("46002") || suboperator.startsWith("46007")) {
            return carrierCmcc;
        } else if (suboperator.startsWith("46001") || suboperator.startsWith("46006")) {
            return carrierCucc;
        } else if (suboperator.startsWith("46003") || suboperator.startsWith("46005") || suboperator.startsWith("46011")) {
            return carrierCtcc;
        } else {
            return "";
        }
    }

    /**
     * Sends version under the key bid and operator under mname. Every string except pagename and
     * src passes through orEmpty, so those two may reach put as null.
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("bid", orEmpty(version));
        params.put("time", orEmpty(time));
        params.put("did", orEmpty(did));
        params.put("oaid", orEmpty(oaid));
        params.put("uuid", orEmpty(uuid));
        params.put("aver", orEmpty(aver));
        params.put("patver", orEmpty(patver));
        params.put("pix", orEmpty(pix));
        params.put("mname", orEmpty(operator));    // 运营商名称
        params.put("unid", orEmpty(unid));
        // ptype is an int and is sent as 0 when the caller never sets it.
        params.put("ptype", ptype);
        params.put("pagename", pagename);
        params.put("dmtype", orEmpty(dmtype));
        params.put("dname", orEmpty(dname));
        params.put("uname", orEmpty(uname));
        params.put("uvip", orEmpty(uvip));
        params.put("act", orEmpty(act));
        params.put("p2p", orEmpty(p2p));
        params.put("src", src); // 渠道信息
        return params;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged, including an empty one.
     */
    public final String orEmpty(String str) {
        return str == null ? "" : str;
    }
}
