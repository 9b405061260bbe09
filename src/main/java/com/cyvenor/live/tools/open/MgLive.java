/*
 * Static entry point of the SDK. init stores the host app's MgConfig and starts statistics. The
 * other methods then forward to the login, payment, play, ad and free-flow handlers that the
 * config supplies, or open screens through the router with report data in a Bundle. Methods that
 * read sMgConfig without a null check need init to have run first, or they throw a
 * NullPointerException.
 */
package com.cyvenor.live.tools.open;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvenor.live.mglive.share.IShare;
import com.cyvenor.live.tools.open.ad.IAdListener;
import com.cyvenor.live.tools.report.MaxStatistics;
import com.cyvenor.live.tools.report.ReportConfig;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.common.IProguard;
import com.cyvenor.live.tools.user.login.ILogin;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.util.HashMap;

/**
 * 芒果直播SDK对外接口
 */
public class MgLive implements IProguard {

    private static final int TYPE_LIVE = 0;
    private static final int TYPE_VEDIO = 1;
    private static final int TYPE_STAR = 2;
    private static final int TYPE_PLACE_LIVE = 3;

    /**
     * Set only by init and shared by every static method. Before init, getApp, getShare,
     * getSchemaProtocol and getCustomSchema return null or a default scheme instead of failing.
     */
    private static MgConfig sMgConfig;

    public static void init(MgConfig config, int reportEnv) {
        sMgConfig = config;
        // sMgConfig is assigned before config.getApp() is called, so config must not be null.
        MaxStatistics.init(config.getApp(), reportEnv);
    }

    public static void login(Context context, String from) {
        final ILogin login = sMgConfig.getLogin();
        // The handler is optional: when the config has no login handler the call does nothing.
        // customPlay, charge and buyVip follow the same rule for their handlers.
        if (login != null) {
            login.login(context, from);
        }
    }

    public static void login(Context context) {
        final ILogin login = sMgConfig.getLogin();
        if (login != null) {
            // Behaves like the two-argument overload called with an empty source string.
            login.login(context, "");
        }
    }

    public static void customPlay(Context context, String liveId, String dynamicId, String videoId) {
        final ICustomPlay customPlay = sMgConfig.getCustomPlay();
        if (customPlay != null) {
            customPlay.start(context, liveId, dynamicId, videoId);
        }
    }

    public static void charge(Context context) {
        final IMoney userMoney = sMgConfig.getUserMoney();
        if (userMoney != null) {
            userMoney.charge(context);
        }
    }

    public static void buyVip(Context context, String price, int vipType) {
        final IMoney userMoney = sMgConfig.getUserMoney();
        if (userMoney != null) {
            userMoney.buyVip(context, price, vipType);
        }
    }

    public static IAdListener getAdListener() {
        return sMgConfig.getAdListener();
    }

    public static IFreeOp getFreeOp() {
        return sMgConfig.getFreeOp();
    }

    public static Application getApp() {
        return sMgConfig != null ? sMgConfig.getApp() : null;
    }

    public static Class<? extends IShare> getShare() {
        return sMgConfig != null ? sMgConfig.getShare() : null;
    }

    public static String getWebViewUA() {
        return sMgConfig.getWebViewUA();
    }

    public static String getSchemaProtocol() {
        // Scheme prefix used before init.
        return sMgConfig != null ? sMgConfig.getSchemaProtocol() : "mglive://";
    }

    public static ICustomSchema getCustomSchema() {
        return sMgConfig != null ? sMgConfig.getCustomSchema() : null;
    }

    public static HashMap<String, String> getCommonParams() {
        return sMgConfig.getCommonParams();
    }

    public static void startLivePlayActivity(Context context, String cameraId, String fpn, String fpid, LiveConfig liveConfig) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("LIVE_CONFIG", liveConfig);
        // The report config carries fpn and fpid so the opened screen can attribute its
        // statistics. startPlacePlayActivity and startDyDetailActivity use the same key.
        bundle.putSerializable("LIVE_REPORT_CONFIG", new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build());
        RouterNavigation.navigationPlayActivity(cameraId, bundle);
    }

    public static void startPlacePlayActivity(Context context, String placeId, String placeNo, String seatId, String fpn, String fpid, LiveConfig liveConfig) {
        // Either placeId or placeNo is enough. Only when both are empty does it show a toast and
        // return without navigating.
        if (TextUtils.isEmpty(placeId) && TextUtils.isEmpty(placeNo)) {
            BaseToast.makeText(context, "机位ID不能为空", 0);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("LIVE_CONFIG", liveConfig);
        bundle.putSerializable("LIVE_REPORT_CONFIG", new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build());
        RouterNavigation.navigationPlayPlaceActivity(placeId, placeNo, seatId, bundle);
    }


    public static String webViewAppendString() {
        // The version name is read through getApp(), which is null before init.
        return "MGlive-aphone-" + DeviceInfoUtil.getVersionName(getApp());
    }

    /**
     * 芒果点卡充值
     *
     * @param context
     */
    public static final void startUserMoney(Context context) {
        // The context is not used; navigation goes through the router only.
        RouterNavigation.navigateUserCardActivity();
    }

    public static ICustomOpSDK getCustomOpSDK() {
        return sMgConfig.getCustomOpSDK();
    }

    public static void startDyDetailActivity(Context context, String dynamicId, String fpn, String fpid) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("LIVE_REPORT_CONFIG", new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build());
        RouterNavigation.navigationDynamicDetailsActivity(dynamicId, bundle);
    }

}
