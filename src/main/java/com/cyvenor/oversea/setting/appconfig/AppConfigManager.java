/*
 * Fetches two kinds of remote configuration and passes the results to subscribers found through
 * ServiceLoader. init must run first: it stores the context used by both requests and sorts
 * subscribers into a default list and a play list by tag. requestConfig posts device details as
 * one JSON body, retries once on a fallback host, and stores the parsed ConfigData and raw
 * response before notifying default subscribers. requestPlayConfig sends device, user and
 * play-subscriber fields and stores the raw string for play subscribers. Subscribers receive the
 * manager itself in onSubscribe and can read the stored results from its getters.
 */
package com.cyvenor.oversea.setting.appconfig;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.oversea.setting.appconfig.data.ConfigData;
import com.cyvenor.oversea.setting.appconfig.data.PostData;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;
import app.util7.DeviceInfo;

import route.Router;

import json.JsonUtils;

import login.LoginProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

public class AppConfigManager {
    public static final String TAG = "AppConfigManager";
    /**
     * Created when the class loads; getInstance returns this one object, so subscriber lists and
     * stored results are shared by every caller.
     */
    public static final AppConfigManager INSTANCE = new AppConfigManager();

    // 0: primary config host, otherwise the fallback host
    public int hostIndex = 0;

    /**
     * Set by init; both request methods build their HTTP client from it.
     */
    public Context context;
    /**
     * Filled by registerSubscribers: tag DEFAULT goes here, tag PLAY to the play list, and any
     * other tag is dropped.
     */
    public final List<AppConfigSubscriber> defaultSubscribers = new ArrayList<>();
    public final List<AppConfigSubscriber> playSubscribers = new ArrayList<>();

    /**
     * Last applied main config, either a success or the cached preview used after both hosts fail;
     * null before that.
     */
    public ConfigData configData;

    /**
     * Raw main-config response text, taken from the trace object on a cache preview or a success.
     */
    public String configResponse;

    /**
     * Raw body of the last successful play config response; null before one arrives.
     */
    public String playConfig;

    @Autowired(name = "/login/provider")
    public LoginProvider loginProvider;

    /**
     * loginProvider is filled during construction, before the static instance is first used.
     */
    public AppConfigManager() {
        Router.inject(this);
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    @WithTryCatchRuntime
    public void init(Context context) {
        this.context = context;
        registerSubscribers();
    }

    @Nullable
    public ConfigData getConfigData() {
        return this.configData;
    }

    @Nullable
    public String getConfigResponse() {
        return configResponse;
    }

    @Nullable
    public String getPlayConfig() {
        return playConfig;
    }

    public final void registerSubscribers() {
        // Clearing first means a second init rebuilds the lists instead of adding duplicates.
        defaultSubscribers.clear();
        playSubscribers.clear();
        ServiceLoader<AppConfigSubscriber> services = ServiceLoader.load(AppConfigSubscriber.class);
        Iterator<AppConfigSubscriber> iterator = services.iterator();
        while (iterator.hasNext()) {
            // The try sits inside the loop, so a provider that fails to load is logged and the
            // loop goes on to hasNext instead of aborting init.
            try {
                AppConfigSubscriber subscriber = iterator.next();
                if (subscriber.getTag() == AppConfigSubscriber.DEFAULT) {
                    defaultSubscribers.add(subscriber);
                } else if (subscriber.getTag() == AppConfigSubscriber.PLAY) {
                    playSubscribers.add(subscriber);
                }
            } catch (ServiceConfigurationError error) {
                Log.e(TAG, "registerSubscribers: ---------------------------------");
                Log.e(TAG, "registerSubscribers: " + error.getMessage());
                Log.e(TAG, "registerSubscribers: ---------------------------------");
            }
        }
    }

    public void requestConfigFromPrimary() {
        // Resets to the primary host so a fresh call does not start on the fallback left by an
        // earlier failure.
        hostIndex = 0;
        requestConfig();
    }

    public final void requestConfig() {
        HttpClient httpClient = new HttpClient(context);
        PostData postData = new PostData();
        postData.osType = "android";
        postData.versionCode = DeviceInfo.getVersionCode();
        postData.device = DeviceInfo.getDevice();
        postData.osVersion = DeviceInfo.getOsVersion();
        postData.userId = DeviceInfo.getUserId();
        postData.ticket = DeviceInfo.getTicket();
        postData.channel = DeviceInfo.getChannel();
        postData.appVersion = DeviceInfo.getAppVersion();
        postData.did = DeviceInfo.getDeviceId();
        postData.cpuinfo = DeviceInfo.getCpuInfo();
        postData.chipMf = DeviceInfo.getChipManufacturer();
        postData.src = DeviceInfo.getSrc();
        // Each default subscriber may supply a player version; a later non-empty value overwrites
        // an earlier one, and null maps or empty values leave the field unset.
        for (AppConfigSubscriber subscriber : defaultSubscribers) {
            Map<String, String> map = subscriber.params();
            if (map != null) {
                String imgoPlayerVersion = map.get(AppConfigSubscriber.PARAM_IMGO_PLAYER_VERSION);
                if (!TextUtils.isEmpty(imgoPlayerVersion)) {
                    postData.imgoplayerVersion = imgoPlayerVersion;
                }
            }
        }
        // The whole PostData goes as a single "args" body field.
        String args = JsonUtils.toJson(postData);
        HttpParams httpParams = new ImgoHttpParams().put("args", args, HttpParams.Type.BODY);
        // hostIndex 0 selects the primary host; any other value, such as 1 after one failure,
        // selects the fallback.
        String host = (hostIndex == 0) ? "https://config.example/mobile/getConfig"
                : "https://config2.example/mobile/getConfig";
        ArrayList<String> ignoreKeyList = new ArrayList<>();
        ignoreKeyList.add("args");
        httpClient
                .setCacheEnabled(true)
                .setIgnoreKeys(ignoreKeyList)
                .request(host, httpParams, new ImgoHttpCallBack<ConfigData>() {

                    // Holds the preview for this request only; each requestConfig call creates a
                    // new callback, so a preview from the primary attempt is not carried into the
                    // fallback attempt.
                    public ConfigData cachedConfig;

                    @Override
                    public void failed(@Nullable ConfigData errorData, int methodId, int code, @Nullable String message, @Nullable Throwable errorTrace) {
                        // Example: the primary fails with hostIndex 0, it becomes 1 and
                        // requestConfig runs once more on the fallback. If that also fails, there
                        // is no further retry: the cached preview is applied if present, otherwise
                        // default subscribers get onError.
                        if (hostIndex == 0) {
                            hostIndex++;
                            requestConfig();
                        } else if (cachedConfig != null) {
                            applyConfig(cachedConfig);
                        } else {
                            notifyErrorSubscribers(errorTrace);
                        }
                    }


                    @Override
                    public void previewCache(ConfigData previewData) {
                        // Only stores the preview; subscribers are not notified here.
                        cachedConfig = previewData;
                        if (getTraceObject()!=null){
                            configResponse = getTraceObject().getResponse();
                        }
                    }

                    @Override
                    public void success(ConfigData successData) {
                        if (getTraceObject()!=null) {
                            configResponse = getTraceObject().getResponse();
                        }
                        applyConfig(successData);
                    }

                    public final void notifyErrorSubscribers(@Nullable Throwable errorTrace) {
                        for (AppConfigSubscriber subscriber : defaultSubscribers) {
                            subscriber.onError(errorTrace);
                        }
                    }

                    public final void applyConfig(ConfigData configData) {
                        // Stored on the outer manager before notifying, so subscribers reading it
                        // in onSubscribe see the new value.
                        AppConfigManager.this.configData = configData;
                        for (AppConfigSubscriber subscriber : defaultSubscribers) {
                            subscriber.onSubscribe(AppConfigManager.this);
                        }
                    }

                });
    }

    /**
     * Unlike requestConfig, this sends each field as a separate parameter, has one host with no
     * retry, and does not call setCacheEnabled.
     */
    public void requestPlayConfig() {
        HttpClient httpClient = new HttpClient(context);
        HttpParams ob = new ImgoHttpParams();
        ob.put("mf", DeviceInfo.getManufacturer());
        ob.put("os", "android");
        ob.put("sdk_version", Build.VERSION.SDK_INT + "");
        ob.put("osVersion", DeviceInfo.getOsVersion());
        ob.put("appVersion", DeviceInfo.getAppVersion());
        ob.put("did", DeviceInfo.getDeviceId());
        ob.put("osType", "android_oversea");
        // Starts empty and is replaced by the user's uid only when both a login provider and its
        // user info are present.
        ob.put("userId", "");
        if (loginProvider != null) {
            UserInfo userInfo = loginProvider.getUserInfo();
            if (userInfo != null) {
                ob.put("userId", String.valueOf(userInfo.uid));
            }
        }
        ob.put("ticket", DeviceInfo.getTicket());
        ob.put("channel", DeviceInfo.getChannel());
        ob.put("terminal_code", Integer.valueOf(10)); //固定
        Map<String, String> map = new HashMap<>();
        // Params from every play subscriber are merged into one map, a repeated key keeping the
        // later subscriber's value, and the map is then added through putParams.
        for (AppConfigSubscriber subscriber : playSubscribers) {
            map.putAll(subscriber.params());
        }
        ob.putParams(map);
        httpClient
                .request("https://config.example/config/play", ob, new ImgoHttpCallBack<String>() {

                    @Override
                    public void previewCache(String previewData) {

                    }

                    @Override
                    public void failed(@Nullable String errorData, int methodId, int code, @Nullable String message, @Nullable Throwable errorTrace) {
                        // Errors go straight to play subscribers, and playConfig keeps its
                        // previous value.
                        for (AppConfigSubscriber subscriber : playSubscribers) {
                            subscriber.onError(errorTrace);
                        }
                    }

                    @Override
                    public void success(String successData) {
                        playConfig = successData;
                        for (AppConfigSubscriber subscriber : playSubscribers) {
                            subscriber.onSubscribe(AppConfigManager.this);
                        }
                    }
                });
    }
}
