package com.cyvenor.live.utils;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.mglive.nativeapi.jni.BluringImage;
import com.cyvenor.live.ad.MgtvAdListenerImp;
import com.cyvenor.live.common.NetworkLogger;
import com.cyvenor.live.common.TVDataBridge;
import com.cyvenor.live.ijkplayer.IjkMediaSetting;
import com.cyvenor.live.ijkplayer.MaxMediaManager;
import com.cyvenor.live.livedetail.common.DetailApplication;
import com.cyvenor.live.mglive.share.IShare;
import com.cyvenor.live.tools.aplication.MaxActivityManager;
import com.cyvenor.live.tools.aplication.PlayApplication;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.config.GlobalConfig;
import com.cyvenor.live.tools.network.ClientConfig;
import com.cyvenor.live.tools.network.DefaultParamManager;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.modify.MaxModifyRequest;
import com.cyvenor.live.tools.open.ICustomOpSDK;
import com.cyvenor.live.tools.open.LiveConfig;
import com.cyvenor.live.tools.open.MgConfig;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.report.IDataBridge;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.statistics.log.dataBase.DataBaseUtil;
import com.cyvenor.live.tools.storage.MaxPreference;
import com.cyvenor.live.tools.toolkit.common.Debug;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.preference.PerferenceConfig;
import com.cyvenor.live.tools.toolkit.preference.Perferences;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MGLiveUtil {
    /**
     * Lazily created singleton; volatile together with the double check in getInstance publishes a
     * fully built instance to every thread.
     */
    private static volatile MGLiveUtil sInstance;

    /**
     * Prefixes of mglive schema URLs; jumpToActivity matches the plive, play and feeddetail ones
     * with startsWith.
     */
    public static final String MGLIVE_URL_STAR_PLAY = "mglive://mglive/play";
    public static final String MGLIVE_URL_LIVE = "mglive://mglive/play";
    public static final String MGLIVE_MGLIVE_FEEDDETAIL = "mglive://mglive/feeddetail";
    public static final String MGLIVE_MGLIVE_ARTISTPACE = "mglive://mglive/artistpace";
    public static final String MGLIVE_URL_PAY = "mglive://mglive/pay";
    public static final String SQUARE_URL = "mglive://mglive/feeds";
    public static final String MGLIVE_URL_STAR_LIVE = "mglive://mglive/plive";
    /**
     * Device keys in "MANUFACTURER/MODEL" form for which hardware decoding is reported as
     * unsupported; the list is built on first use.
     */
    private static List<String> sHardMediaCodecBlackList;

    /**
     * Bridge that supplies the abroad flag before each navigation; DataBridgeProxy receives its
     * TVDataBridge during init.
     */
    private static final IDataBridge TV_DATA_BRIDGE = DataBridgeProxy.getInstance();
    /**
     * volatile, so a flag set by the init Runnable is seen by callers on other threads.
     */
    private volatile boolean mIsInit = false;

    public static MGLiveUtil getInstance() {
        if (sInstance == null) {
            synchronized (MGLiveUtil.class) {
                if (sInstance == null) {
                    sInstance = new MGLiveUtil();
                }
            }
        }
        return sInstance;
    }

    private MGLiveUtil() {
    }

    private String toMobileType(String manufacturer, String moblie) {
        return manufacturer + "/" + moblie;
    }

    /**
     * Matches the manufacturer and model exactly and case-sensitively. A device reporting "HUAWEI"
     * and "HUAWEI C8816" forms "HUAWEI/HUAWEI C8816", which is found in the list, so it gets
     * false; any other pair gets true.
     */
    private boolean isSupportHardDecoder() {
        if (sHardMediaCodecBlackList == null) {
            sHardMediaCodecBlackList = new ArrayList<>();
            sHardMediaCodecBlackList.add(toMobileType("HUAWEI", "HUAWEI C8816"));
        }
        if (sHardMediaCodecBlackList.contains(toMobileType(Build.MANUFACTURER, Build.MODEL))) {
            Log.i("MG_INIT", "In hard decord black list.");
            return false;
        }
        return true;
    }

    /**
     * Setup runs inside a Runnable handed to ThreadManager, so mIsInit, not the return of this
     * method, tells when it has finished; a call after completion does nothing. Preferences and
     * the database are set up first, and the abroad flag is read only after DataBridgeProxy has
     * its TVDataBridge.
     */
    public void init(final Application app, final Class<? extends IShare> shareClass, final ICustomOpSDK sdkop) {
        ThreadManager.getInstance().newCall(new Runnable() {
            @Override
            public void run() {
                if (mIsInit) {
                    return;
                }

                MaxPreference.init(app);
                DataBaseUtil.init(app);
                formClass();
                Debug.init(false);
                MaxActivityManager.getInstance().initActivityLifecycle(app);
                AppInfoManager.init(app);
                DetailApplication.onCreate(app);
                PlayApplication.onCreate(app);
                // The cache is named after the package and its size, 20 * 1024 * 1024, is
                // 20,971,520 bytes; headers come from defaultHeader, and MaxModifyRequest is set
                // as the request modifier.
                ClientConfig client = new ClientConfig.Builder()
                        .cachePathName(app.getPackageName())
                        .maxCacheSize(20 * 1024 * 1024)
                        .defaultHeaders(defaultHeader(app))
                        .setNetwokProccess(new NetworkLogger())
                        .connectTimeOut(40)
                        .readTimeOut(60)
                        .writeTimeOut(60)
                        .setModifyRequest(new MaxModifyRequest())
                        .build();

                // The same client config feeds both HttpTaskManager and DefaultParamManager.
                HttpTaskManager.init(app, client);
                DefaultParamManager.init(client);
                Statistics.init(app, 2);
                initMediaConfig();
                MgConfig config =
                        new MgConfig.Builder(app, new MgLogin(), new MgMoney())
                                .setShare(shareClass)
                                .setCustomPlay(new MgCustomPlay())
                                .setShemaProtocol("imgotv://")
                                .setCustomOpSDK(sdkop)
                                .setCustomSchema(new CustomSchema())
                                .setWebViewUA("MGTV-aphone-")
                                .setAdListener(new MgtvAdListenerImp())
                                .setFreeOp(new FreeOpImp())
                                .build();
                // MgConfig carries this package's hooks: FreeOpImp as the IFreeOp, CustomSchema
                // for schema jumps and MgCustomPlay for custom play.
                MgLive.init(config, 2);

                Map<String, String> map = new HashMap<>();
                map.putAll(config.getCommonParams());
                DataBridgeProxy.getInstance().init(new TVDataBridge());
                GlobalConfig.getInstance();
                Perferences.init(config.getApp(), new PerferenceConfig.PerferenceConfigBuilder(config.getApp().getPackageName()).builder());

                // UnsatisfiedLinkError is an Error rather than an Exception, so it needs its own
                // catch; either failure is printed and init still goes on to set mIsInit.
                try{
                    BluringImage.a();
                }catch (Exception e){
                    e.printStackTrace();
                }catch (UnsatisfiedLinkError e){
                    e.printStackTrace();
                }
                //获取是否海外用户
                DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
                GlobalConfig.getInstance().getConfigModel(app);

                // Set last, so navigation stays blocked if any earlier step throws out of the
                // Runnable.
                mIsInit = true;
            }
        });
    }

    /**
     * Same as the three-argument init with no custom op SDK.
     */
    public void init(final Application app, final Class<? extends IShare> shareClass) {
        init(app, shareClass, null);
    }

    /**
     * Builds the default headers for ClientConfig. It puts fixed osType, endType, Content-Type,
     * clientKey and platform values. It adds OS version, device, device id, channel and SDK build
     * each only when non-empty. appVersion is put once unconditionally and again when non-empty;
     * appKey is put with no emptiness check.
     */
    private Map<String, String> defaultHeader(Context app) {
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", AppUtils.getAppVersionName(app));
        String osVersion = DeviceUtils.getOsVersion();
        if (!TextUtils.isEmpty(osVersion)) {
            map.put("osVersion", osVersion);
        }
        map.put("osType", "1");
        String device = DeviceUtils.getDevice();
        if (!TextUtils.isEmpty(device)) {
            map.put("device", device);
        }
        map.put("endType", "phone");

        String appVersion = AppUtils.getAppVersionName(app);
        if (!TextUtils.isEmpty(appVersion)) {
            map.put("appVersion", appVersion);
        }
        String deviceId = DeviceUtils.getDeviceId(app);
        if (!TextUtils.isEmpty(deviceId)) {
            map.put("deviceId", deviceId);
        }

        String channel = ReportConfigManager.getInstance().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            map.put("ch", channel);
        }
        String sdkVersion = AppUtils.getApplicationMetaData(app, "SDK_VERSION");
        if (!TextUtils.isEmpty(sdkVersion)) {
            map.put("build", sdkVersion);
        }

        map.put("appKey", AppUtils.getApplicationMetaData(app, "APP_KEY"));

        map.put("Content-Type", "application/json");
        map.put("clientKey", "android");
        map.put("platform", "10");
        return map;
    }

    private void initMediaConfig() {
        // Player settings for MaxMediaManager: the texture view is enabled, and the codec, play
        // type and pixel format values are passed as given.
        IjkMediaSetting setting = new IjkMediaSetting.Builder()
                .setDefaultediaCodec(0)
                .enableTextureView()
                .setediaPlayType(2)
                .setPixelFormat(909203026)
                .build();
        MaxMediaManager.init(setting);
    }


    /**
     * Refreshes UserInfoManager from MgLive's app; nothing happens while MgLive.getApp() is null.
     */
    public void setUserInfo(UserInfo userInfo) {
        UserInfoManager userInfoManager;
        if (MgLive.getApp() != null) {
            userInfoManager = UserInfoManager.getInstance();
            userInfoManager.updateUserInfo(MgLive.getApp());
        }
    }

    /**
     * Unlike setUserInfo, this calls logout even when MgLive.getApp() is null.
     */
    public void clearUserInfo() {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        userInfoManager.logout(MgLive.getApp());
    }

    public boolean jumpToActivity(Context act, String schemaUrl, LiveConfig liveConfig) {
        if (!mIsInit) {
            return false;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        String fpid;
        String fpn;
        if (act == null || schemaUrl == null) {
            return false;
        }
        // The plive and play paths differ at their third letter, so neither prefix matches the
        // other's URLs.
        if (schemaUrl.startsWith(MGLIVE_URL_STAR_LIVE)) {
            fpid = Uri.parse(schemaUrl).getQueryParameter("fpid");
            fpn = Uri.parse(schemaUrl).getQueryParameter("fpn");
            startLivePlayActivity(act, Uri.parse(schemaUrl).getQueryParameter("auid"), fpn, fpid, liveConfig);
            return true;
        } else if (schemaUrl.startsWith(MGLIVE_URL_STAR_PLAY)) {
            fpid = Uri.parse(schemaUrl).getQueryParameter("fpid");
            fpn = Uri.parse(schemaUrl).getQueryParameter("fpn");
            // The play branch reads the "live" parameter as the place id and passes an empty
            // floatVideoID and floatPlId.
            startSceneLivePlayActivity(act, Uri.parse(schemaUrl).getQueryParameter("live"), "", "", fpn, fpid,
                    liveConfig);
            return true;
        } else if (schemaUrl.startsWith(MGLIVE_MGLIVE_FEEDDETAIL)) {
            // The feeddetail branch takes its id from "did" and does not use liveConfig.
            startDyDetailActivity(act, Uri.parse(schemaUrl).getQueryParameter("did"),
                    Uri.parse(schemaUrl).getQueryParameter("fpn"), Uri.parse(schemaUrl).getQueryParameter("fpid"));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same steps as the four-argument overload, except that the caller's LiveConfig is passed
     * through.
     */
    public void startLivePlayActivity(Context context, String url, String fpn, String fpid, LiveConfig config) {
        if (!mIsInit) {
            return;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        DataBridgeProxy.getInstance().updateFpid(fpid);
        DataBridgeProxy.getInstance().updateFpn(fpn);
        MgLive.startLivePlayActivity(context, url, fpn, fpid, config);
    }

    /**
     *
     * @param context Context
     * @param livingRoomId 播放房间id
     * @param fpn 悬浮播放标识id
     * @param fpid 悬浮播放标识id
     */
    public void startLivePlayActivity(Context context, String livingRoomId, String fpn, String fpid) {
        if (!mIsInit) {
            return;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        DataBridgeProxy.getInstance().updateFpid(fpid);
        DataBridgeProxy.getInstance().updateFpn(fpn);
        // Uses a default LiveConfig built with no options set.
        MgLive.startLivePlayActivity(context, livingRoomId, fpn, fpid, new LiveConfig.Builder().build());
    }

    public void startSceneLivePlayActivity(Context context, String placeId, String floatVideoID,
                                           String floatPlId, String fpn, String fpid, LiveConfig config) {
        if (!mIsInit) {
            return;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        DataBridgeProxy.getInstance().updateFpid(fpid);
        DataBridgeProxy.getInstance().updateFpn(fpn);
        MgLive.startPlacePlayActivity(context, placeId, floatVideoID, floatPlId, fpn, fpid, config);
    }

    /**
     *
     * @param context Context
     * @param placeId 播放房间id
     * @param floatVideoID 悬浮播放id
     * @param floatPlId 悬浮播放plid
     * @param fpn 悬浮播放标识id
     * @param fpid 悬浮播放标识id
     */
    public void startSceneLivePlayActivity(Context context, String placeId,
                                           String floatVideoID,
                                           String floatPlId,
                                           String fpn, String fpid) {
        if (!mIsInit) {
            return;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        DataBridgeProxy.getInstance().updateFpid(fpid);
        DataBridgeProxy.getInstance().updateFpn(fpn);
        // Same as the seven-argument form, with a default LiveConfig.
        MgLive.startPlacePlayActivity(context, placeId, floatVideoID, floatPlId, fpn, fpid, new LiveConfig.Builder().build());
    }

    /**
     * Opens the same MgLive live-play screen as startLivePlayActivity, passing authorId where that
     * method passes a room id.
     */
    public void startActorRoomActivity(Context context, String authorId, String fpn, String fpid) {
        if (!mIsInit) {
            return;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        DataBridgeProxy.getInstance().updateFpid(fpid);
        DataBridgeProxy.getInstance().updateFpn(fpn);
        MgLive.startLivePlayActivity(context, authorId, fpn, fpid, new LiveConfig.Builder().build());
    }

    public void startDyDetailActivity(Context context, String did, String fpn, String fpid) {
        if (!mIsInit) {
            return;
        }
        //获取是否海外用户
        DefaultParamManager.getInstance().updateAbroad(TV_DATA_BRIDGE.getAbroad());
        DataBridgeProxy.getInstance().updateFpid(fpid);
        DataBridgeProxy.getInstance().updateFpn(fpn);
        MgLive.startDyDetailActivity(context, did, fpn, fpid);
    }

    /**
     * Checks only mIsInit before MgLive.charge; unlike the screen starters, it does not refresh
     * the abroad flag or store fpid and fpn.
     */
    public final void startUserMoney(Context act) {
        if (!mIsInit) {
            return;
        }
        MgLive.charge(act);

    }

    /**
     * Class.forName loads and initializes the named class before its first use; a
     * ClassNotFoundException or other Exception is printed and init continues.
     */
    private void formClass() {
        try {
            Class.forName("com.cyvenor.live.liveplay.ui.LiveDetailVideoFragment");
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
