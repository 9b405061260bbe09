/*
 * Feeds report settings into the single ReportConfigManager instance. initReport builds a whole
 * ReportConfig from DeviceInfo, PVSourceEvent and GpsInfoHolder and passes it on. It then updates
 * user info or takes the logout path according to the current login state. The other methods each
 * refresh one slice of that configuration later: page and refPage, the run sid, or the three
 * from-module values, read from GlobalState or passed in.
 */
package com.cyvenor.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.GpsInfoHolder;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.live.tools.report.ReportConfig;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.net.URLEncoder;

public class ReportHelper {

    /**
     * Fetched once when the class loads; every method here writes through this same instance.
     */
    private static ReportConfigManager configManager = ReportConfigManager.getInstance();

    /**
     * Copies four GlobalState fields and the OS version into the report config: resolution as
     * page, country as refPage, and city, brand and the OS version as the three from-module
     * values. Here refPage goes in as read, without the encoding updatePageUrl applies.
     */
    public static void syncGlobalReportInfo() {
        GlobalState globalState = GlobalState.getInstance();
        String city = globalState.city;
        String page = globalState.resolution;
        String refPage = globalState.country;
        String sfrom = DeviceInfo.getOsVersion();
        String from = globalState.brand;
        configManager.updatePage(page, refPage);
        configManager.updateRunSid(PVSourceEvent.getRunSid());
        configManager.updataFromModule(city, from, sfrom);
    }

    /**
     * Sends resolution as page and the URL-encoded country as refPage, so a country of "New
     * Zealand" becomes "New+Zealand". A null or empty country is sent as "" and is never passed to
     * URLEncoder.encode, which throws on null.
     */
    public static void updatePageUrl() {
        String page = GlobalState.getInstance().resolution;
        String refPage;
        if (TextUtils.isEmpty(GlobalState.getInstance().country)) {
            refPage = "";
        } else {
            refPage = URLEncoder.encode(GlobalState.getInstance().country);
        }
        configManager.updatePage(page, refPage);
    }

    public static void updateConfig(ReportConfig config) {
        configManager.updateConfig(config);
    }

    public static void updateRunSid(String sid) {
        configManager.updateRunSid(sid);
    }

    /**
     * Only the brand slot carries a value; the first and third slots, which syncGlobalReportInfo
     * fills with city and OS version, get empty strings.
     */
    public static void updateFromModule(String brand) {
        configManager.updataFromModule("", brand, "");
    }

    public static void updateFromModuleFromGlobal(){
        String brand = GlobalState.getInstance().brand;
        configManager.updataFromModule("", brand, "");
    }
    
    public static void initReport(Context context) {
        ReportConfig.Builder builder = new ReportConfig.Builder();
        builder.setChannel(DeviceInfo.getChannel())
                .setSid(PVSourceEvent.getSid())
                .setDid(DeviceInfo.getDid())
                .setOAID(DeviceInfo.getOaid())
                .setGuid(DeviceInfo.getGuid())
                .setRunSid(PVSourceEvent.getRunSid())
                .setSrc(DeviceInfo.getSrc())
                .setOverSea(DeviceInfo.isAbroad())
                .setGPS(GpsInfoHolder.getInstance().getMsg())
                .setAver(DeviceInfo.getAppVersion());
        updateConfig(builder.build());

        // Chooses between refreshing user info and the logout path by the login state at the
        // moment of the call.
        if (SessionManager.isLoggedInNow()){
            UserInfoManager.getInstance().updateUserInfo(context);
        } else {
            UserInfoManager.getInstance().logout(context);
        }
    }
}
