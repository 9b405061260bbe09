/*
 * Gathers the common parameters attached to report requests. The constructor refreshes shared
 * static fields from DeviceInfo, the current time, the playing flag, the login provider found
 * through ARouter, and PlayerSettings. buildParams then copies those fields, plus live network and
 * AppSession values, into a new RequestParams under short keys. Because almost every field is
 * static, constructing any instance overwrites what every other instance will send; only
 * patchVersion belongs to the instance. Fields the constructor does not touch keep whatever was
 * last assigned to them.
 */
package aspect.ralnotix;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.imgo.net.RequestParams;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;
import channel.AppSession;
import login.LoginProvider;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 存储上报公共参数
 */
public class CommonReportParams {

    public static String channel;       //渠道
    public static String source;        //请求方渠道
    public static String action;        //动作
    public static String guid;          //guid
    public static String deviceId;      //did
    public static String appVersion;    //app版本号
    public static String oaid ;
    /**
     * The only instance field, so each object keeps the patch version read when it was built,
     * while every other field is shared.
     */
    public String patchVersion;  //补丁版本号
    public static String uuid;
    public static String timestamp;     //时间戳
    public static String tstFlag;
    public static String userVip;
    public static String abroadFlag;
    public static String controlFlag;
    /**
     * Starts as an empty string, while index starts at 0; the constructor resets neither, and
     * buildParams sends index as an int under "idx".
     */
    public static String spsId = "";
    public static int index;
    public static String ftlFlag;
    public static String ageMode;
    public static String mediaFormat;
    public static String tempText = "";
    public static boolean enabled;
    public static String defaultText = "";
    public static String sdkVersion;

    /**
     * None of the page and content fields below are set by the constructor; buildParams sends
     * whatever values they hold at the moment it runs.
     */
    public static String fromPageName; //上级页
    public static String currentPageName; //当前层页面名
    public static String videoId; //视频Id
    public static String collectionId; //合集Id
    public static String playlistId; //播单Id
    public static String campaignId; //活动Id
    public static String apType;
    public static String configFlag; //配置开关戳
    public static String playType;
    public static String bdId;
    public static String bsId;
    public static String payState;
    public static String tryFlag;
    public static String extraParam;

    /**
     * Each construction rewrites the shared statics, so a report built afterwards from an older
     * instance also carries these new values.
     */
    public CommonReportParams() {
        channel = DeviceInfo.getChannel();
        action = "sp";
        guid = DeviceInfo.getGuid();
        deviceId = DeviceInfo.getDeviceId();
        appVersion = DeviceInfo.getAppVersion();
        patchVersion = DeviceInfo.getPatchVersion();
        oaid = DeviceInfo.getOaid();
        uuid = DeviceInfo.getUuid();
        // The pattern gives a 14-digit string of year, month, day, hour, minute and second; it is
        // taken once here, and buildParams does not refresh it.
        timestamp = TimeUtil.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA));

        // Stored as the text "1" or "0", not as a boolean.
        tstFlag = AppConstants.sIsPlaying ? "1" : "0";

        LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        // With no provider, userVip is left as it was; if it was never set, buildParams sends an
        // empty string for "uvip".
        if (loginProvider != null) {
            userVip = String.valueOf(loginProvider.isVip() ? 1 : 0);
        }
        source = DeviceInfo.getSource();
        abroadFlag = PlayerSettings.getSoftLimitText();
        // Age mode is reset to "0" by every construction.
        ageMode = "0";
        mediaFormat = DeviceInfo.getMediaFormat();
        sdkVersion = DeviceInfo.getSdkVersion();
    }

    /**
     * The string fields in this first block go through nullToEmpty, so a null becomes "" and never
     * reaches the request as null.
     */
    public RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("t", nullToEmpty(timestamp));
        params.put("guid", nullToEmpty(guid));
        params.put("did", nullToEmpty(deviceId));
        params.put("oaid", nullToEmpty(DeviceInfo.getOaid()));
        params.put("uuid", nullToEmpty(uuid));
        params.put("tst", nullToEmpty(tstFlag));
        params.put("av", nullToEmpty(appVersion));
        params.put("patver", nullToEmpty(patchVersion));
        params.put("ch", nullToEmpty(channel));
        params.put("oaid", nullToEmpty(oaid));
        params.put("act", nullToEmpty(action));
        params.put("spsid", nullToEmpty(spsId));
        params.put("idx", index);
        params.put("fpn", nullToEmpty(fromPageName));
        params.put("cpn", nullToEmpty(currentPageName));
        params.put("vid", nullToEmpty(videoId));
        params.put("cid", nullToEmpty(collectionId));
        params.put("plid", nullToEmpty(playlistId));
        params.put("cpa", nullToEmpty(campaignId));
        params.put("pt", nullToEmpty(playType));
        params.put("bdid", nullToEmpty(bdId));
        params.put("bsid", nullToEmpty(bsId));
        params.put("uvip", nullToEmpty(userVip));
        params.put("ap", nullToEmpty(apType));
        params.put("pay", nullToEmpty(payState));
        params.put("istry", nullToEmpty(tryFlag));
        params.put("cf", nullToEmpty(configFlag));
        // From here on, fields are put as they stand, without the null-to-empty step, so a null
        // field is handed to RequestParams as null.
        params.put("src", source);
        params.put("abroad", abroadFlag);
        params.put("ctl", controlFlag);
        params.put("ftl", ftlFlag);
        params.put("agemod", ageMode);
        params.put("mf", mediaFormat);
        params.put("sver", sdkVersion);
        // The network type is turned into text with String.valueOf before it is put.
        params.put("net", String.valueOf(NetworkUtils.getCurrentNetworkType()));
        params.put("rdc", AppSession.getInstance().getRdc());
        params.put("rch", AppSession.getInstance().getRch());
        params.put("suuid", AppSession.getInstance().deviceUuid);
        return params;
    }

    /**
     * Returns "" for null and otherwise the same string unchanged.
     */
    public final String nullToEmpty(String content) {
        return content == null ? "" : content;
    }
}
