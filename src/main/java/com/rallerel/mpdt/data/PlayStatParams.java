/*
 * Gathers the play statistics parameters. Almost every field is static, so the constructor writes
 * device, version, time, playback, VIP, region and age-mode values into state shared by all
 * instances, while fields such as vid, cid and plid are set directly by other code. buildParams
 * reads that shared state into a new RequestParams and adds the network type and AppSession
 * channel values at build time. Each new instance refreshes time and the device values for every
 * holder, while caller-set fields keep their last values until overwritten.
 */
package com.rallerel.mpdt.data;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;

import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;
import channel.AppSession;
import report2.ReportRouterProxy;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PlayStatParams {

    // 时间
    public static String t;
    public static String guid;
    // 设备号
    public static String did;
    // 行为
    public static String act;
    public static String spsid = "";
    /**
     * True until the play page has sent the process's first page view (VodReportManager.onResume).
     */
    public static boolean isFirstPlay = true;
    public static int idx;
    // 渠道
    public static String ch;
    public static String fpn;
    public static String cpn;
    public static String cpa;
    public static String vid;
    public static String cid;
    public static String plid;
    // 是否为会员
    public static String uvip;
    public static String bdid;
    public static String bsid;
    public static String pt;
    // 手机厂商
    public static String mf;
    // 渠道信息
    public static String src;
    public static String src2 = "";
    // uuid
    public static String uuid;
    public static String pay;
    public static String cf;
    public static String ap;
    // 应用版本号
    public static String av;
    // 应用内补丁版本号
    public String patver;
    public static String istry;
    public static boolean isDebug;
    public static String extra = "";
    public static String tst;
    // 系统版本
    public static String sver;
    // oaid
    public static String oaid;
    public static String ctl;
    public static String ftl;
    public static String type;
    // 国内外版权限制
    public static String abroad;
    public static String agemod;

    /**
     * patver is the only instance field filled here; every other assignment lands in a static
     * field and replaces what the previous instance stored.
     */
    public PlayStatParams() {
        ch = DeviceInfo.getChannel();
        // act is reset to "sp" on every construction, replacing any value another caller left in
        // the static field.
        act = "sp";
        guid = DeviceInfo.getGuid();
        did = DeviceInfo.getDeviceId();
        av = DeviceInfo.getAppVersion();
        patver = DeviceInfo.getPatchVersion();
        oaid = DeviceInfo.getOaid();
        uuid = DeviceInfo.getUuid();
        t = TimeUtil.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA));
        // tst is "1" while AppConstants.sIsPlaying is set and "0" otherwise.
        tst = AppConstants.sIsPlaying ? "1" : "0";
        uvip = String.valueOf(ReportRouterProxy.getInstance().isUserVip() ? 1 : 0);
        src = DeviceInfo.getSource();
        abroad = PlayerSettings.getSoftLimitText();
        // agemod is "0" when age mode is off and "1" when it is on.
        agemod = AgeDataModel.getInstance().isAgeModeOff() ? "0" : "1";
        mf = DeviceInfo.getManufacturer();
        sver = DeviceInfo.getOsVersion();
    }

    /**
     * Strings passed through orEmpty become empty when null, while src, abroad, ctl, ftl, agemod,
     * mf and sver are passed as they are. idx is an int and starts at 0.
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("t", orEmpty(t));
        params.put("guid", orEmpty(guid));
        params.put("did", orEmpty(did));
        params.put("oaid", orEmpty(DeviceInfo.getOaid()));
        params.put("uuid", orEmpty(uuid));
        params.put("tst", orEmpty(tst));
        params.put("av", orEmpty(av));
        params.put("patver", orEmpty(patver));
        params.put("ch", orEmpty(ch));
        params.put("oaid", orEmpty(oaid));
        params.put("act", orEmpty(act));
        params.put("spsid", orEmpty(spsid));
        params.put("idx", idx);
        params.put("fpn", orEmpty(fpn));
        params.put("cpn", orEmpty(cpn));
        params.put("vid", orEmpty(vid));
        params.put("cid", orEmpty(cid));
        params.put("plid", orEmpty(plid));
        params.put("cpa", orEmpty(cpa));
        params.put("pt", orEmpty(pt));
        params.put("bdid", orEmpty(bdid));
        params.put("bsid", orEmpty(bsid));
        params.put("uvip", orEmpty(uvip));
        params.put("ap", orEmpty(ap));
        params.put("pay", orEmpty(pay));
        params.put("istry", orEmpty(istry));
        params.put("cf", orEmpty(cf));
        params.put("src", src);
        params.put("abroad", abroad);
        params.put("ctl", ctl);
        params.put("ftl", ftl);
        params.put("agemod", agemod);
        params.put("mf", mf);
        params.put("sver", sver);
        // Network type is read when the parameters are built, not when the object is created, so
        // it can belong to a later moment than t.
        params.put("net", String.valueOf(NetworkUtils.getCurrentNetworkType()));
        params.put("rdc", AppSession.getInstance().getRdc());
        params.put("rch", AppSession.getInstance().getRch());
        return params;
    }

    /**
     * Null becomes an empty string; any other value is returned as is.
     */
    public final String orEmpty(String str) {
        return str == null ? "" : str;
    }
}
