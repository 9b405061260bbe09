/*
 * Keeps one process-wide copy of a JSON play configuration, fetched over the network or set
 * directly, and answers lookups against it. A lookup names a top-level entry of the response's
 * data map and, optionally, a field inside that entry, whose text is itself a JSON object; the two
 * keys may be joined as "key1&key2". askHttpforConfig marks the status as requesting and starts a
 * fetch, callback lookups made meanwhile are queued, and the fetch callback answers them and
 * clears the queue. All state is static; getIns sets the context and registers the network
 * observer that replays deferred refreshes.
 */
package com.rallerel.config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallerel.config.callback.ConfigLogCallBack;
import com.rallerel.config.callback.ConfigResultCallBack;
import com.rallerel.config.callback.ConfigResultEntity;
import com.rallerel.config.net.ConfigHttpMgr;
import com.rallerel.config.net.ConfigHttpTaskCallBack;
import com.rallerel.config.net.ConfigResponceEntity;
import com.rallerel.config.net.NetWorkObserver;
import com.rallerel.config.tool.DebugLog;
import com.rallerel.config.util.FileUtils;
import com.rallerel.config.util.SafeUtil;
import com.rallerel.config.util.StorageUtil;
import com.rallerel.media.player.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util7.DeviceInfo;

public class ConfigManager implements IConfigMgr {
    private static final String TAG = "ConfigManager";
    private static ConfigLogCallBack logCallBack = null;
    private static Context mContext = null;
    /**
     * 本地配置文件路径（相对于缓存目录的上级目录）
     */
    private static final String localConfigName = "/files/config/playconfig.json";

    /**
     * Holds the whole configuration as raw JSON. While it is null or empty, callback lookups fall
     * through to the status check. It is volatile, so a value written by the fetch callback is
     * visible to readers on other threads.
     */
    private static volatile String configJsonStr = null;
    private static ConfigManager sIns = null;
    private static NetWorkObserver mNetWorkObserver = null;

    /**
     * Of these states, only REQUESTING changes behaviour: it makes callback lookups queue instead
     * of failing.
     */
    private static ConfigConstants.CONFIG_HTTP_STATUS configHttpStatus = ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_IDEL;
    /**
     * Set when a refresh was deferred because the observer reported network type 2. The network
     * listener consumes it on the next change to another type.
     */
    private static boolean needRetryHttpRequst = false;
    private static List<ConfigResultEntity> resultCallBackWaitList = new ArrayList<>();

    private ConfigManager(Context context) {
        mContext = context;
    }
    /**
     * 网络监听回调
     */
    private static NetWorkObserver.OnNetworkChangeListener mOnNetworkChangeListener = new NetWorkObserver.OnNetworkChangeListener() {
        @Override
        public void onChange(int type) {
            // Type 2 is the value triggerUnionConfigRefresh defers on, so only a change to another
            // type replays a pending refresh. The flag is cleared after the request starts, so one
            // deferral yields one request.
            if (2 != type) {
                DebugLog.d(TAG, "网络状态改变，重新连接");
                if (needRetryHttpRequst) {
                    askHttpforConfig();
                    needRetryHttpRequst = false;
                }
            }
        }
    };

    /**
     * Creation is double-checked under the class lock. The context is kept only from the first
     * call and later contexts are ignored. The network observer is created and registered once,
     * together with the instance.
     */
    public final static ConfigManager getIns(Context context) {
        if (sIns == null) {
            synchronized (ConfigManager.class) {
                if (sIns == null) {
                    sIns = new ConfigManager(context);

                    mNetWorkObserver = new NetWorkObserver(context);
                    mNetWorkObserver.setOnNetworkChangeListener(mOnNetworkChangeListener);
                    mNetWorkObserver.registerObserver();
                }
            }
        }
        return sIns;
    }

    @Override
    public void setBackGardenConfig(String config) {

    }

    @Override
    public String getBackGargenConfigWithKey(String argsName) {
        return null;
    }

    /**
     * Replaces the configuration directly. It neither changes configHttpStatus nor answers
     * callbacks already waiting on a fetch.
     */
    @Override
    public void setGlobalNetPlayConfigStr(String str) {
        DebugLog.i(TAG, "set configJsonStr from api :" + str);
        configJsonStr = str;
    }

    /**
     * initPlatType later picks the transport in askHttpforConfig: 10 uses askConfigByMgNetwork,
     * and any other value uses askConfigByHttpURLConnection.
     */
    public void setInitPlatAndOsType(int initPlatType, String osType) {
        DebugLog.i(TAG, "setInitPlat :" + initPlatType + ",setOsType:" + osType);
        ConfigConstants.initPlatType = initPlatType;
        ConfigConstants.osType = osType;
    }

    /**
     * 切换请求域名的协议（http/https）并重新请求动态配置
     */
    public void setMock(boolean enableMock) {
        DebugLog.i(TAG, "setMock enableMock : " + enableMock + ". origin request url: " + ConfigConstants.configRequestDomain);
        if (enableMock) {
            ConfigConstants.configRequestDomain = ConfigConstants.configRequestDomain.replace("https://", "http://");
        } else {
            ConfigConstants.configRequestDomain = ConfigConstants.configRequestDomain.replace("http://", "https://");
        }
        DebugLog.i(TAG, "current request url: " + ConfigConstants.configRequestDomain);
        askHttpforConfig();
    }

    /**
     * -需要参数：
     * did、ticket、channel、abroad、domain、domainBac
     * 域名不合法时保持原值
     */
    public void setRequestParamsForUseDefaultHttp(String did, String ticket, String channel, String abroad, String domain, String domainBac) {
        DebugLog.i(TAG, "setRequestParamsForUseDefaultHttp : did=" + did + ",ticket=" + ticket + ",channel=" + channel + ",abroad=" + abroad + ",domain=" + domain
                + " ,domainBac=" + domainBac);
        ConfigConstants.did = did;
        ConfigConstants.ticket = ticket;
        ConfigConstants.channel = channel;
        ConfigConstants.abroad = abroad;

        if (SafeUtil.isValidDomainName(domain)) {
            ConfigConstants.configRequestDomain = domain;
        } else {
            DebugLog.e(TAG, domain + " is invalid domain!");
        }
        if (SafeUtil.isValidDomainName(domainBac)) {
            ConfigConstants.configRequestDomainBac = domainBac;
        } else {
            DebugLog.e(TAG, domainBac + " is invalid domain!");
        }
    }

    @Override
    public void setUnionConfigWithKey(String key1, String key2, String value) {
        DebugLog.i(TAG, "setUnionConfigWithKey key1 = " + key1 + " , key2 = " + key2 + " , value = " + value);
        ConfigResponceEntity response = new Gson().fromJson(configJsonStr, ConfigResponceEntity.class);
        // Only an entry that already exists can be changed. With no configuration, no data map or
        // no key1 entry, the call does nothing.
        if (response == null || response.data == null || !response.data.containsKey(key1)) {
            return;
        }
        // Without key2, value replaces the whole entry. With key2, the entry is parsed as a JSON
        // object and only that existing field is overwritten, stored as a JSON string: {"a":1}
        // with key2 "a" and value "2" becomes {"a":"2"}.
        if (StringUtil.isEmpty(key2)) {
            response.data.put(key1, value);
        } else {
            JsonElement modifyValue = setValueFromJson(key2, response.data.get(key1), value);
            if (modifyValue == null) {
                DebugLog.e(TAG, "setUnionConfigWithKey faild! key1 = " + key1 + " , key2 = " + key2 + " , value = " + value);
                return;
            }
            response.data.put(key1, modifyValue.toString());
        }
        // The whole response is serialized again, so the edit shows in later lookups.
        configJsonStr = new Gson().toJson(response);

        DebugLog.e(TAG, "setUnionConfigWithKey succeed! configJsonStr : " + configJsonStr);
    }

    /**
     * 功能描述：重新请求动态配置
     */
    @Override
    public int triggerUnionConfigRefresh() {
        // When the observer reports type 2, no request is made. The status is set to requesting so
        // callback lookups queue up, and the network listener starts the fetch on the next change.
        synchronized (ConfigManager.class) {
            if (mNetWorkObserver != null && 2 == mNetWorkObserver.getCurrentNetworkType()) {
                needRetryHttpRequst = true;
                configHttpStatus = ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_REQUESTING;
            } else {
                askHttpforConfig();
                needRetryHttpRequst = false;
            }
        }
        return 0;
    }

    private static void askHttpforConfig() {
        ConfigHttpMgr configHttpMgr = new ConfigHttpMgr(mContext, new ConfigHttpTaskCallBack() {

            @Override
            public void failed(String url, int statusCode, int errno, String msg) {
                DebugLog.e(TAG, "askHttpforConfig faild : code = " + errno + ", info = " + msg);
                configHttpStatus = ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_FAILD;

                // Every waiting callback gets the fetch's errno and a null value. The queue is
                // then emptied so that none is answered twice.
                for (ConfigResultEntity entity : resultCallBackWaitList) {
                    if (entity.callBack != null) {
                        entity.callBack.onResultCb(entity.combinekey, errno, null);
                    }
                }
                resultCallBackWaitList.clear();
            }

            @Override
            public void success(String configdata) {
                // The data is stored before any waiter is answered. Each waiter's combined key is
                // resolved against this fresh data by the same lookup that synchronous calls use.
                configJsonStr = configdata;
                DebugLog.i(TAG, "set configJsonStr from http :" + configJsonStr);
                configHttpStatus = ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_SUCCESS;

                for (ConfigResultEntity entity : resultCallBackWaitList) {
                    if (entity.callBack != null) {
                        String unionConfig = getUnionConfigWithKeyImpl(entity.combinekey, configdata);
                        entity.callBack.onResultCb(entity.combinekey, 0, unionConfig);
                    }
                }
                resultCallBackWaitList.clear();
            }
        });
        // Set before the request is sent, so lookups that arrive while it runs are queued rather
        // than failed.
        configHttpStatus = ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_REQUESTING;
        if (ConfigConstants.initPlatType == 10) {
            configHttpMgr.askConfigByMgNetwork();
        } else {
            configHttpMgr.askConfigByHttpURLConnection();
        }

    }


    public String getDeviceIdFromAppbaseSdk() {
        return DeviceInfo.getDeviceId();
    }


    /**
     * Returns the versionName of the package that owns the stored context. It returns "" when
     * getIns has not run or the lookup throws.
     */
    @Override
    public String getSdkVersion() {
        if (mContext == null) {
            return "";
        }

        try {
            return mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Stops network monitoring and drops any deferred refresh. The singleton, the configuration
     * and any queued callbacks stay as they are.
     */
    @Override
    public int unInit() {
        if (mNetWorkObserver != null) {
            mNetWorkObserver.destroy();
        }
        needRetryHttpRequst = false;

        return 0;
    }


    /**
     * Answers at once, with code 0 and the looked-up value, when a configuration is held.
     * Otherwise it reports -1, unless a fetch is in progress, in which case the callback is
     * queued. The method returns -1 only for a null callback, never for a failed lookup.
     */
    @Override
    public int getUnionConfigWithCallBack(String combinekey, ConfigResultCallBack callback) {
        if (callback == null) {
            return -1;
        }

        if (!StringUtil.isEmpty(configJsonStr)) {
            String unionConfig = getUnionConfigWithKeyImpl(combinekey, configJsonStr);
            callback.onResultCb(combinekey, 0, unionConfig);
        } else if (configHttpStatus != ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_REQUESTING) {  //未请求或请求失败情况
            callback.onResultCb(combinekey, -1, null);
        } else {  //正在请求：放入等待列表
            resultCallBackWaitList.add(new ConfigResultEntity(combinekey, callback));
        }
        return 0;
    }

    @Override
    public String getUnionConfigWithKey(String combinekey) {
        if (StringUtil.isEmpty(combinekey) || StringUtil.isEmpty(configJsonStr)) {
            return null;
        }
        return getUnionConfigWithKeyImpl(combinekey, configJsonStr);
    }

    @Override
    public int initWithCallback(ConfigLogCallBack callback) {
        logCallBack = callback;
        return 0;
    }

    public static ConfigLogCallBack getLogCallBack() {
        return logCallBack;
    }

    //通过组合key，获得对应config
    private static String getUnionConfigWithKeyImpl(String combinekey, String configData) {
        if (StringUtil.isEmpty(combinekey)) {
            return null;
        }
        // Only the first two parts are used. "a&b" gives key1 "a" and key2 "b". "a" or "a&" gives
        // key2 null, because split drops trailing empty parts. "a&b&c" ignores "c". "&" yields no
        // parts, so key1 is null.
        String[] keys = combinekey.split("&");
        String key1 = keys.length > 0 ? keys[0] : null;
        String key2 = keys.length > 1 ? keys[1] : null;

        return getUnionConfigWithKeyImpl(key1, key2, configData);
    }


    //通过key1，key2获得对应config
    private static String getUnionConfigWithKeyImpl(String key1, String key2, String configData) {
        // This path returns "" for a missing entry, the background key or any exception, unlike
        // the null that the public getters return for empty input.
        String config = "";
        try {
            // The two reserved key1 values skip parsing: the background key gives "", and the
            // union key returns the full raw JSON. A null key1 throws here, and the exception is
            // caught, giving "".
            if (key1.equals(CONFIG_BACKGARDEN_DATA_KEY_TYPE)) {
                return config;
            } else if (key1.equals(CONFIG_UNION_DATA_KEY_TYPE)) {
                return configData;
            }

            ConfigResponceEntity response = new Gson().fromJson(configData, ConfigResponceEntity.class);
            if (response == null || response.data == null || !response.data.containsKey(key1)) {
                return config;
            }
            config = response.data.get(key1);
            if (StringUtil.isEmpty(key2)) {
                return config;
            }
            // The entry's text is read as a JSON object. If the field is missing or unreadable,
            // the result becomes null, not "".
            config = getValueFromJson(key2, config);
        } catch (Exception e) {
            e.printStackTrace();
            return config;
        }
        return config;
    }


    @Override
    public String getUnionConfigWithKey(String key1, String key2) {
        if (StringUtil.isEmpty(key1) || StringUtil.isEmpty(configJsonStr)) {
            return null;
        }
        // With no key2, key1 goes through the combined-key path, so a key1 that contains '&' is
        // split there.
        if (StringUtil.isEmpty(key2)) {
            return getUnionConfigWithKey(key1);
        }
        return getUnionConfigWithKeyImpl(key1, key2, configJsonStr);
    }

    @Override
    public int getUnionConfigWithCallBack(String key1, String key2, ConfigResultCallBack callback) {
        if (callback == null) {
            return -1;
        }

        if (!StringUtil.isEmpty(configJsonStr)) {
            String unionConfig = getUnionConfigWithKeyImpl(key1, key2, configJsonStr);
            // The key reported back is rebuilt in the combined form, "key1&key2" or just "key1",
            // the same form the combined-key overload reports.
            callback.onResultCb(key1 + (StringUtil.isEmpty(key2) ? "" : ("&" + key2)), 0, unionConfig);

        }  else if (configHttpStatus != ConfigConstants.CONFIG_HTTP_STATUS.CONFIG_HTTP_REQUESTING) {     //未请求或请求失败情况
            callback.onResultCb(key1 + (StringUtil.isEmpty(key2) ? "" : ("&" + key2)), -1, null);
        } else {  //正在请求：放入等待列表
            resultCallBackWaitList.add(new ConfigResultEntity(key1 + (StringUtil.isEmpty(key2) ? "" : ("&" + key2)), callback));
        }
        return 0;
    }


    /**
     * Writes the data on a new thread to the config path under the parent of the cache directory,
     * only when storage is writable. The outcome is only logged.
     */
    private static void storageConfigFile(final String configData) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (StorageUtil.isWritable()) {
                    String absolutePath = StorageUtil.getCacheDirectory(mContext).getParent() + localConfigName;
                    if (FileUtils.writeFile(absolutePath, configData)) {
                        DebugLog.i(TAG, "v3配置写入本地成功，path = " + absolutePath + absolutePath);
                    } else {
                        DebugLog.e(TAG, "v3配置写入本地失败，path = " + absolutePath + absolutePath);
                    }
                }
            }
        }).start();
    }


    //****************************JsonUtil******************************

    /**
     * 功能描述：以key来解析json
     */
    private static String getValueFromJson(String key, String json) {
        String result = null;
        try {
            if (StringUtil.isEmpty(key) || StringUtil.isEmpty(json)) {
                return null;
            }
            JsonObject object = new Gson().fromJson(json, JsonObject.class);
            if (object == null || !object.has(key)) {
                return result;
            }
            result = object.get(key).getAsString();

        } catch (Exception e) {
            DebugLog.i(TAG, "from " + json + " parse " + key + " error: " + e.getMessage());
        }
        return result;
    }

    /**
     * Returns the parsed object with key set to value as a JSON string. It returns null when key
     * or json is empty, the field does not exist, or parsing fails; setUnionConfigWithKey treats
     * null as failure.
     */
    private static JsonObject setValueFromJson(String key, String json, String value) {
        JsonObject result = null;
        try {
            if (StringUtil.isEmpty(key) || StringUtil.isEmpty(json)) {
                return null;
            }
            JsonObject object = new Gson().fromJson(json, JsonObject.class);
            if (object == null || !object.has(key)) {
                return result;
            }
            object.addProperty(key, value);
            result = object;
        } catch (Exception e) {
            DebugLog.i(TAG, "from " + json + " parse " + key + " error: " + e.getMessage());
        }
        return result;
    }
}
