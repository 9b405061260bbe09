/*
 * Starts the media player SDK once per process: it records the platform, derives the OS type
 * string from it, loads native libraries, configures the config module and starts an async
 * union-config request. The callers pick a public init overload, and the starter is reached
 * through the synchronized get() singleton. The init flag and app context are static, while
 * platform, HTTP params, folder state and the dynamic callback live on the single instance. Other
 * player code reads these values back through the getters, and uninit releases the broadcast
 * observer and filter resources.
 */
package com.rallerel.media.zygote;

import android.content.Context;

import com.rallerel.config.ConfigConstants;
import com.rallerel.config.ConfigManager;
import com.rallerel.config.callback.ConfigLogCallBack;
import com.rallerel.config.callback.ConfigResultCallBack;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.global.AiFilterManager;
import com.rallerel.media.global.Constants;
import com.rallerel.media.global.MgtvPlayerBroadcastObserver;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.zygote.dynamic.ImgoPlayerDyCallBack;

public class MgPlayerSDKStarter {

    private static final String TAG = "MgtvCorePlayerStarter";
    private static MgPlayerSDKStarter sInstance;
    private static Context mAppContext;
    /**
     * Static and set before any loading work, so a second init in the same process returns early
     * even if the first one failed partway.
     */
    private static boolean mInit = false;


    /**
     * The numeric value is what ConfigManager receives and what getInitPlatType returns.
     */
    public enum InitPlatType {
        PLAT_OTT(3),                       // OTT平台
        PLAT_APAD(6),                      // PAD平台
        PLAT_APHONE(10),                   // 手机平台
        PLAT_ANDROID_OVERSEA(12),          // 海外版
        PLAT_CHEJI(15),                    // 车机平台
        PLAT_ANDROID_OVERSEA_VUNION(100);  // VUNION

        private int mValue;
        InitPlatType(int val) {this.mValue = val;}
        public int value() {
            return this.mValue;
        }
    }

    /**
     * Never chosen directly by callers; initOsType() picks it from the platform, so both values
     * stay paired.
     */
    public enum InitOsType {
        OSTYPE_OTT("ott"),                              // OTT平台osType系统
        OSTYPE_APAD("apad"),                            // PAD平台osType系统
        OSTYPE_APHONE("android"),                       // PHONE平台osType系统
        OSTYPE_CHEJI("cheji"),                         // CHEJI平台osType系统
        OSTYPE_ANDROID_OVERSEA("android_oversea"),          // 海外版平台osType系统
        OSTYPE_ANDROID_OVERSEA_VUNION("android_videounion_oversea"); // VUNION平台osType系统

        private String mValue;
        InitOsType(String val) {this.mValue = val;}
        public String value() {
            return this.mValue;
        }
    }


    private ImgoPlayerDyCallBack imgoPlayerDyCallBack;
    private volatile InitPlatType initPlatType = InitPlatType.PLAT_APHONE;       // 初始化播放器的平台，默认手机平台
    private volatile InitOsType initOsType = InitOsType.OSTYPE_APHONE;           // 初始化播放器的osType系统，由平台推算，默认是android
    private volatile ConfigParamsForUseDefaultHttp configParamsForUseDefaultHttp;   // 使用默认http请求配置时所需的参数
    /**
     * Wall-clock milliseconds of the last callback that delivered the expected config key; stays 0
     * until one arrives.
     */
    public volatile static long lastRequestConfigSuccessTime = 0;
    /**
     * Public and volatile because it is set on the calling thread and cleared inside the config
     * callback.
     */
    public volatile boolean isConfigRequesting = false;
    private boolean isFolderDevice = false;
    private boolean isFolderDeviceFolded = true;

    /**
     * Private worker behind both public overloads, which must set initPlatType and initOsType
     * before calling it.
     */
    private void init(Context context) {
        if (mInit) {
            DebugLog.i(TAG, "init() 已经初始化过了!");
            return;
        }
        mAppContext = context;


        DebugLog.i(TAG, "init success! platType:" + initPlatType.mValue + "initOsType:" + initOsType.mValue);

        // Set before the null check on the context, so init with a null context marks the SDK
        // initialized but skips library loading, config setup and broadcast registration.
        mInit = true;

        PreInfoInitHelper.initPreInfo();

        if (mAppContext != null) {
            try {
                // Any failure, including Errors such as a failed native link, is only logged, and
                // init goes on to set up the config module.
                if (ImgoLibLoader.getInstance().syncTryLoadAllLibraries(mAppContext)) {
                    DebugLog.i(TAG, "init success for syncTryLoadAllLibraries!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.e(TAG, "init failed Exception for syncTryLoadAllLibraries!");
            } catch (Error e) {
                e.printStackTrace();
                DebugLog.e(TAG, "init failed Error for syncTryLoadAllLibraries!");
            } catch (Throwable e) {
                e.printStackTrace();
                DebugLog.e(TAG, "init failed Throwable for syncTryLoadAllLibraries!");
            }

            // 优先设置初始化数据
            ConfigManager.getIns(mAppContext).setInitPlatAndOsType(initPlatType.mValue, initOsType.mValue);

            // The callback forwards log lines of every level to DebugLog.e, ignoring the level
            // argument.
            ConfigManager.getIns(mAppContext).initWithCallback(new ConfigLogCallBack() {
                @Override
                public void onLogCb(int level, String tag, String msg) {
                    DebugLog.e(tag, msg);
                }
            });

            // 请求配置时携带的扩展码
            ConfigConstants.configRequestExtCode = "p2p_support,v3_p2pDetails,v3_dataSourceSDK,v3_drm,v3_audiotimestamp,v3_smoothswitch,v3_mangzhen,v3_alphaplay,v3_flowreport,v3_videosr,v3_retamper,v3_highspeed,v3_audioeffect,v3_hdr,v3_mgtvmediacodec,v3_enhancequality,v3_abrsdk,v3_p2pdatatype,v3_spatializer,v3_jbp,v3_ad,v3_live2,v3_techGrayAudio,v3_techGrayPCore3,v3_techGrayAV1,v3_techGrayHDR";

            // 设置了默认http请求参数时，传给配置模块
            if (configParamsForUseDefaultHttp != null) {
                // Handed over before requestConfigFromHttp runs, so the first request can use
                // these values.
                ConfigManager.getIns(mAppContext).setRequestParamsForUseDefaultHttp(
                        configParamsForUseDefaultHttp.did,
                        configParamsForUseDefaultHttp.ticket,
                        configParamsForUseDefaultHttp.channel,
                        configParamsForUseDefaultHttp.areaCode,
                        configParamsForUseDefaultHttp.domain,
                        configParamsForUseDefaultHttp.domainBac);
            }

            // The result arrives asynchronously; init returns before the config is parsed.
            requestConfigFromHttp(mAppContext);

            // 初始化播放器广播监听
            initMgtvPlayerBroadcastObserver();
        }
    }

    /**
     * 所有初始化设置在调用此函数之前完成
     *
     * @param initPlatType   平台划分
     * @param configParamsForUseDefaultHttp    使用默认http请求配置时需要设置的参数
     */
    public void init(Context context, InitPlatType initPlatType, ConfigParamsForUseDefaultHttp configParamsForUseDefaultHttp) {
        this.configParamsForUseDefaultHttp = configParamsForUseDefaultHttp;
        this.initPlatType = initPlatType;
        initOsType();
        init(context);

    }

    /**
     * 不设置默认http请求参数的初始化
     * @param initPlatType  平台划分
     */
    public void init(Context context, InitPlatType initPlatType) {
        this.initPlatType = initPlatType;
        initOsType();
        init(context);
    }


    /**
     * Lazily creates the one instance; synchronized so concurrent first calls cannot create two.
     */
    public static synchronized MgPlayerSDKStarter get() {
        if (sInstance == null) {
            sInstance = new MgPlayerSDKStarter();
        }
        return sInstance;
    }

    /** 播放器广播初始化 */
    private void initMgtvPlayerBroadcastObserver() {
        MgtvPlayerBroadcastObserver.get(mAppContext).register();
    }

    /**
     * Maps each platform to its OS type, for example PLAT_CHEJI to OSTYPE_CHEJI ("cheji").
     * Switching on a null initPlatType throws NullPointerException, so callers must pass a
     * platform.
     */
    private void initOsType() {
        switch (this.initPlatType) {
            case PLAT_OTT:
                this.initOsType = InitOsType.OSTYPE_OTT;
                break;
            case PLAT_APAD:
                this.initOsType = InitOsType.OSTYPE_APAD;
                break;
            case PLAT_CHEJI:
                this.initOsType = InitOsType.OSTYPE_CHEJI;
                break;
            case PLAT_APHONE:
                this.initOsType = InitOsType.OSTYPE_APHONE;
                break;
            case PLAT_ANDROID_OVERSEA:
                this.initOsType = InitOsType.OSTYPE_ANDROID_OVERSEA;
                break;
            case PLAT_ANDROID_OVERSEA_VUNION:
                this.initOsType = InitOsType.OSTYPE_ANDROID_OVERSEA_VUNION;
                break;
            default:
                break;
        }
    }

    /**
     * Each field defaults to an empty string, so an unset field reaches ConfigManager as "" rather
     * than null.
     */
    public static class ConfigParamsForUseDefaultHttp {
        public String did = "";                                             // 当可以获取到did并需要传给播放器的时候赋值
        public String channel = "";                                         // 当需要sdk主动请求配置时需要赋值
        public String ticket = "";                                          // 当需要sdk主动请求配置时需要赋值
        public String areaCode = "";                                        // 当需要sdk主动请求配置时需要赋值
        public String domain = "";                                                 // 当需要sdk主动请求配置时需要赋值
        public String domainBac = "";                                              // 当需要sdk主动请求配置时需要赋值
    }

    /**
     * When params were given, their did is returned even if it is still the empty default, and
     * ConfigManager is not consulted.
     */
    public String getDid() {
        if (configParamsForUseDefaultHttp != null) {
            return configParamsForUseDefaultHttp.did;
        }

        return ConfigManager.getIns(mAppContext)
                .getDeviceIdFromAppbaseSdk();
    }

    /**
     * 获取动态回调
     */
    public ImgoPlayerDyCallBack getImgoPlayerDyCallBack() {
        // Only logs when initSoDynamic has not been called; callers still receive null.
        if (imgoPlayerDyCallBack == null) {
            DebugLog.e(TAG, "need call initSoDynamic()!");
        }
        return imgoPlayerDyCallBack;
    }

    public int getInitPlatType() {
        // Constants.FOR_OTT overrides the stored platform, so such builds always report 3 whatever
        // init received.
        return Constants.FOR_OTT ? InitPlatType.PLAT_OTT.value() : initPlatType.value();
    }

    /**
     * 初始化动态下载库回调
     *
     * @param imgoPlayerDyCallBack 回调
     */
    public void initSoDynamic(ImgoPlayerDyCallBack imgoPlayerDyCallBack) {
        this.imgoPlayerDyCallBack = imgoPlayerDyCallBack;
    }

    /**
     * 折叠设备当前是否为折叠状态
     */
    public boolean isFolderDeviceFolded() {
        return isFolderDeviceFolded;
    }

    public boolean isIsFolderDevice() {
        return isFolderDevice;
    }

    public void requestConfigFromHttp(Context context) {
        // The flag is cleared by an empty callback or by a non-empty result for the expected key;
        // until then, every later call returns here.
        if (isConfigRequesting) {
            return;
        }

        // The refresh is triggered before the guard flag is set, so only one trigger runs per
        // in-flight request.
        ConfigManager.getIns(context).triggerUnionConfigRefresh();

        isConfigRequesting = true;
        ConfigManager.getIns(context).getUnionConfigWithCallBack("CONFIG_UNION_DATA_KEY_TYPE", new ConfigResultCallBack() {
            @Override
            public void onResultCb(String key, int code, String result) {
                // An empty key or result ends the request without parsing or touching
                // lastRequestConfigSuccessTime.
                if (StringUtil.isEmpty(key) || StringUtil.isEmpty(result)) {
                    isConfigRequesting = false;
                    return;
                }

                if (key.equals("CONFIG_UNION_DATA_KEY_TYPE")) {
                    // 拿到配置后去更新配置
                    NetPlayConfigV3.parseToNetPlayConfigV3(context);
                    lastRequestConfigSuccessTime = System.currentTimeMillis();
                    isConfigRequesting = false;
                }
            }
        });
    }

    /**
     * 设置当前设备是否是折叠设备，以及是否处于折叠状态
     *
     * @param isFolderDevice   是否是折叠设备
     * @param isFolderDeviceFolded    当前折叠设备是否是折叠状态
     */
    public void setFolderDeviceStatus(boolean isFolderDevice, boolean isFolderDeviceFolded) {
        DebugLog.i(TAG, "setFolderDeviceStatus isFolderDevice=" + isFolderDevice + " , isFolderDeviceFolded=" + isFolderDeviceFolded);
        this.isFolderDevice = isFolderDevice;
        // 当不是折叠机型时，强制折叠状态默认为true
        this.isFolderDeviceFolded = isFolderDevice ? isFolderDeviceFolded : true;
    }

    /**
     * mInit is not reset here, so calling init again later returns at the guard without
     * re-registering the observer.
     */
    public void uninit() {
        // 取消播放器广播监听
        MgtvPlayerBroadcastObserver.get(mAppContext).unregister();
        // 释放AiFilterManager相关资源
        AiFilterManager.get().recycle();
    }
}
