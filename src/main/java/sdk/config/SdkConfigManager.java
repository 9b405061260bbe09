/*
 * Fetches the start configuration once from the network, caches successful responses, and hands
 * the result to subscribers found through ServiceLoader and to the JS SDK filter. Two state fields
 * coordinate this: requestState tracks the single request, and parseState tracks whether the full
 * parse has been delivered. loadCachedConfig parses the cache at once if the request has finished;
 * otherwise it marks the parse pending so the request callback does it. init must run first,
 * because it registers the subscribers and builds the HTTP client that fetchConfig uses.
 */
package sdk.config;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.oversea.setting.platform.SDKConfigSubscriber;
import com.cyvenor.oversea.setting.platform.data.StartConfigData;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;

public class SdkConfigManager {


    public static final String TAG = "ImgoPlatformSdkConfig";

    public static final String CONFIG_URL = "https://platconf.api.videoapp.example/app/startConfig";

    // State of the remote config request
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_FAILED = 3;

    // State of handing the config to the subscribers
    public static final int PARSE_IDLE = 0;
    public static final int PARSE_PENDING = 1;
    public static final int PARSE_DONE = 2;

    /**
     * Goes from IDLE to LOADING, then to SUCCESS or FAILED, and never back to IDLE here, so each
     * instance sends at most one request.
     */
    public int requestState = STATE_IDLE;
    public int parseState = PARSE_IDLE;

    public HttpClient configClient;

    public final List<SDKConfigSubscriber> subscribers = new ArrayList<>();


    /**
     * The holder class delays building the instance until getInstance first uses it, and class
     * initialization makes that thread-safe without locking.
     */
    public static class InstanceHolder {
        public static final SdkConfigManager INSTANCE = new SdkConfigManager();

        public static SdkConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static SdkConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void loadCachedConfig() {
        if (parseState != PARSE_IDLE) return;

        // Example: if this is called while the request is LOADING, parseState becomes PENDING and
        // handleConfig finishes the job when the response arrives. If it is called after FAILED,
        // the cache is parsed at once.
        if (requestState != STATE_SUCCESS && requestState != STATE_FAILED) {
            parseState = PARSE_PENDING;
            return;
        }
        parseCachedConfig();
    }

    private void parseCachedConfig() {
        StartConfigData config = (StartConfigData) ApiCacheManager.getInstance().get(CONFIG_URL);
        // With no cached data, parseState stays IDLE, so a later call can try again.
        if (config == null || config.data == null) return;

        JsSdkFilter.getInstance().setJsSdkList(config.data.jssdk);

        // Subscribers' onParse receives cached data only if the network request succeeded; after a
        // failure, only the JS SDK list is applied.
        if (requestState == STATE_SUCCESS) {
            notifyParse(config.data.sdk);
        }

        parseState = PARSE_DONE;
    }

    public final void notifyParse(List<StartConfigData.SDKDataBean> dataBeans) {
        for (SDKConfigSubscriber sub : subscribers) {
            sub.onParse(dataBeans);
        }
    }

    public final void notifyAdvanceParse(StartConfigData config, boolean fromNetwork) {
        for (SDKConfigSubscriber sub : subscribers) {
            sub.onAdvanceParse(config, fromNetwork);
        }
    }

    /**
     * Runs inside the request callbacks before requestState is updated, so it still sees LOADING.
     * Every config with data reaches onAdvanceParse. The full parse happens only if
     * loadCachedConfig already marked it pending, and onParse is called only for network data.
     */
    public final void handleConfig(StartConfigData config, boolean fromNetwork) {
        if (config == null || config.data == null) return;

        notifyAdvanceParse(config, fromNetwork);

        if (parseState != PARSE_PENDING) return;

        if (fromNetwork) {
            notifyParse(config.data.sdk);
        }

        JsSdkFilter.getInstance().setJsSdkList(config.data.jssdk);
        parseState = PARSE_DONE;
    }

    public void init(Context ctx) {
        registerSubscribers();
        CollectCallExecutor executor = new CollectCallExecutor(
                ThreadManager.getNetWorkExecutorService(), false);

        configClient = new HttpClient(ctx, executor, null);
        fetchConfig();
    }

    public final void registerSubscribers() {
        subscribers.clear();

        ServiceLoader<SDKConfigSubscriber> loader =
                ServiceLoader.load(SDKConfigSubscriber.class);

        Iterator<SDKConfigSubscriber> it = loader.iterator();

        // A provider that fails to load throws ServiceConfigurationError from next(). It is logged
        // and skipped, and loading continues with the rest.
        while (it.hasNext()) {
            try {
                SDKConfigSubscriber sub = it.next();
                subscribers.add(sub);
            } catch (ServiceConfigurationError e) {
                Log.e(TAG, "registerSubscribers: ---------------------------------");
                Log.e(TAG, "registerSubscribers: " + e.getMessage());
                Log.e(TAG, "registerSubscribers: ---------------------------------");
            }
        }
    }

    public final void fetchConfig() {
        if (requestState != STATE_IDLE) return;

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");

        requestState = STATE_LOADING;

        configClient.setFlag(true).request(
                CONFIG_URL,
                params,
                new ImgoHttpCallBack<StartConfigData>() {

                    @Override
                    public void failed(
                            @Nullable StartConfigData data,
                            int code,
                            int sub,
                            @Nullable String msg,
                            @Nullable Throwable throwable
                    ) {
                        super.failed(data, code, sub, msg, throwable);
                        // On failure, the cached copy, if any, is passed on as non-network data;
                        // this sets the JS SDK list without calling onParse.
                        StartConfigData cache =
                                (StartConfigData) ApiCacheManager.getInstance().get(CONFIG_URL);
                        handleConfig(cache, false);
                        requestState = STATE_FAILED;
                    }

                    @Override
                    public void success(StartConfigData data) {
                        // Only responses that carry data replace the cache, so an empty success
                        // keeps the previously cached config.
                        if (data != null && data.data != null) {
                            ApiCacheManager.getInstance().put(CONFIG_URL, data);
                        }
                        handleConfig(data, true);
                        requestState = STATE_SUCCESS;
                    }
                }
        );
    }

}
