/*
 * Keeps one process-wide ConfigModel. The main process fetches it with a POST carrying the app
 * version, and other processes parse the copy the main process wrote to a local file.
 * mParserConfig unwraps the code/msg/data envelope, saves the data text and parses it. mCallback
 * then stores the model, installs its URL rules in RebuildRquestManager, registers CDN paths for
 * the "mppApi" hosts, notifies a ConfigCallback found in the result tag and clears mLoading.
 * getConfigModel(Context) starts a load only while no model is held.
 */
package com.cyvenor.live.tools.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cyvenor.live.mglive.request.NewRequestModel;
import com.cyvenor.live.mglive.request.RebuildRquestManager;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.config.ConfigModel;
import com.cyvenor.live.tools.network.Callback;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.IParser;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.toolkit.common.IProguard;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.IoUtils;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalConfig implements IProguard {

    /**
     * Volatile, so the unlocked first check in getInstance never sees a half-built instance.
     */
    private volatile static GlobalConfig sInstance;
    private static final String CONFIG_FILE_NAME = "config_file_name";
    private ConfigModel mConfigModel;
    /**
     * Set just before the request is posted and cleared at the end of both callback branches.
     * While it is true, further main-process loads return without posting.
     */
    private volatile boolean mLoading = false;

    private GlobalConfig() {}

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static GlobalConfig getInstance() {
        if (sInstance == null) {
            synchronized (GlobalConfig.class) {
                if (sInstance == null)
                    sInstance = new GlobalConfig();
            }
        }
        return sInstance;
    }

    /**
     * Starts a load only when a context is given and no model is held, then returns whatever is
     * held at that moment. That is still null if the load has not stored a model yet.
     */
    public ConfigModel getConfigModel(Context context) {
        if (context != null && mConfigModel == null) {
            loadConfigModel(context);
        }
        return mConfigModel;
    }

    /**
     * Never triggers a load, and returns null until a load has stored a model.
     */
    public ConfigModel getConfigModel() {
        return mConfigModel;
    }

    /**
     * False while no model is loaded. Otherwise it is true for every isCert value except 1: 0
     * gives true and 1 gives false.
     */
    public boolean isCert() {
        if (mConfigModel == null) {
            return false;
        }
        return mConfigModel.getIsCert() != 1;
    }

    /**
     * Decodes the response as UTF-8 into a ResultModel. A null model or an empty code fails with a
     * wrapped NullPointerException, and any code other than "0" or "200" fails with an
     * IllegalArgumentException carrying the code and msg. Every failure reaches the caller as a
     * MaxException.
     */
    private IParser mParserConfig = new IParser() {
        @Override
        public ConfigModel parser(String url, byte[] rawData) throws MaxException {
            try {
                ResultModel model = JSON.parseObject(new String(rawData, "UTF-8"), ResultModel.class);
                if (model == null) {
                    throw MaxException.newMaxException(new NullPointerException("url:" + url + " 返回数据异常"));
                }
                String code = model.getCode();
                if (TextUtils.isEmpty(code)) {
                    throw MaxException.newMaxException(new NullPointerException("url:" + url + "  没有返回code"));
                }
                String msg = model.getMsg();
                if ("0".equals(code) || "200".equals(code)) {
                    // The raw data text is saved before parsing, so processes outside the main one
                    // can load the same configuration from this file.
                    IoUtils.writeStringToFile(AppInfoManager.getInstance().getApp(), CONFIG_FILE_NAME, model.getData());
                    return JSON.parseObject(model.getData(), ConfigModel.class);
                } else {
                    throw MaxException.newMaxException(new IllegalArgumentException("url:" + url + " 返回数据不能使用" + "  code:" + code + "  msg:" + msg));
                }
            } catch (UnsupportedEncodingException e) {
                throw MaxException.newMaxException(e);
            } catch (JSONException e) {
                throw MaxException.newMaxException(e);
            } catch (Exception e) {
                throw MaxException.newMaxException(e);
            }
        }
    };

    private Callback mCallback = new Callback<ConfigModel>() {
        @Override
        public void onFailure(RespResult result, MaxException e) {
            // mConfigModel is left unchanged, so a later getConfigModel(Context) call starts a
            // fresh request.
            Object tag = result.getTag();
            if (tag != null && tag instanceof ConfigCallback) {
                ((ConfigCallback) tag).onFailure(result.getUrl(), e);
            }
            // Cleared only after the caller's onFailure has run, so a retry started from inside
            // onFailure returns early without posting.
            mLoading = false;
        }

        @Override
        public void onSuccess(RespResult result, ConfigModel data) {
            // The model is stored before the URL rules are applied, so getConfigModel already
            // returns it when the rule map is replaced.
            mConfigModel = data;
            RebuildRquestManager.getInstance().setNewRequetMap(mConfigModel.getUrlRules());
            // Every host in the "mppApi" request list gets the play-URL path appended and is
            // registered with CdnCache; for example, host h1 becomes
            // h1/v1/epg/turnplay/getLivePlayUrlMPP. A missing entry or a null list registers
            // nothing.
            NewRequestModel newRequestModel = RebuildRquestManager.getInstance().getNewRequetMap().get("mppApi");
            if (newRequestModel != null) {
                List<String> list = newRequestModel.getRequestList();
                if (list != null) {
                    for (String host : list) {
                        CdnCache.addCdn(host + "/v1/epg/turnplay/getLivePlayUrlMPP");
                    }
                }
            }
            Object tag = result.getTag();
            if (tag != null && tag instanceof ConfigCallback) {
                ((ConfigCallback) tag).onSuccess(mConfigModel);
            }
            mLoading = false;
        }
    };

    /**
     * Loads without a caller callback, and is what getConfigModel(Context) uses.
     */
    private void loadConfigModel(Context context) {
        loadConfigModel(context, null);
    }

    /**
     * Does nothing for a null context. Outside the main process it only reads the cached file
     * inside a ThreadManager call. In the main process it posts a request unless one is already in
     * flight or a model is already held. In the file branch and in both skip cases, the given
     * callback is never invoked.
     */
    public void loadConfigModel(Context context, ConfigCallback callback) {
        if (context == null) {
            return;
        }
        if (!AppUtils.isInMainProcess(context)) {
            // other processes read the config cached by the main process
            ThreadManager.getInstance().newCall(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any thrown failure while reading or parsing the file, including an
                        // Error, is caught and printed, and mConfigModel then keeps its previous
                        // value.
                        String text = IoUtils.readStringFromFile(AppInfoManager.getInstance().getApp(), CONFIG_FILE_NAME);
                        mConfigModel = JSON.parseObject(text, ConfigModel.class);
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }
        if (mLoading) {
            return;
        }
        if (mConfigModel == null) {
            mLoading = true;
            Map<String, Object> mParamsMap = new HashMap<>();
            // The only parameter sent is the app version name, under the key "SdkConstant".
            mParamsMap.put("SdkConstant", DeviceInfoUtil.getVersionName(context.getApplicationContext()));
            // The response passes through mParserConfig and then mCallback. The caller's callback
            // is passed as the last argument, and mCallback looks for it in the result tag.
            HttpTaskManager.post(
                    "https://api.live.example/global/config",
                    mParamsMap,
                    null,
                    mCallback,
                    mParserConfig,
                    callback);
        }
    }

    /**
     * Receives the outcome of a main-process load: the stored model on success, or the request URL
     * and the wrapped error on failure.
     */
    public static interface ConfigCallback {
        void onSuccess(ConfigModel m);

        void onFailure(String url, MaxException e);
    }
}
