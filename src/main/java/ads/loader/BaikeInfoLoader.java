/*
 * Fetches a BaikeInfo record over HTTP and hands it to a BaikeInfoCallback. load builds the form
 * parameters with buildParams and creates a fresh TracedHttpRequester, kept in httpLoader. It
 * passes both to requestBaike, whose response handler feeds the body to parseResponse. Format
 * problems reach the callback as onError with code 104000. cancel stops the request by the shared
 * TAG, which load also passes as the request tag.
 */
package ads.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ad.vast.TracedHttpRequester;
import app.report9.NetTaskAdapter;
import app.report9.ResponseHandler;
import app.util6.NetworkUtils;

import com.alibaba.fastjson.JSON;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.mgutil.StringUtils;
import com.teltenix.model.baike.BaikeInfo;
import com.teltenix.model.baike.BaikePrams;
import com.teltenix.model.baike.BaikeRespone;

import java.util.HashMap;
import java.util.Map;

public class BaikeInfoLoader {
    public static final String BAIKE_URL = "https://baike.da.example/layer/info";
    public static final String TAG = "BaikeInfoLoader";
    public static final String VERSION = "5";
    public static final int TIMEOUT_MS = 5000;
    /**
     * Set by each load call and read by cancel, so cancel only reaches the most recent request; it
     * stays null until load has run.
     */
    public NetTaskAdapter httpLoader;

    public interface BaikeInfoCallback {
        void onSuccess(BaikeInfo baikeInfo);
        void onError(int errCode, String message);
    }

    /**
     * A null baikePrams just leaves out the p key. uuid is regenerated on every call, so two maps
     * built from the same input differ there, and version is always "5".
     */
    public final Map<String, String> buildParams(BaikePrams baikePrams) {
        Map<String, String> map = new HashMap<>();
        if (baikePrams != null) {
            map.put("p",baikePrams.getP());
        }
        map.put("uuid", StringUtils.randomUuid());
        map.put("version", VERSION);
        return map;
    }

    /**
     * With a null callback nothing is parsed at all. An empty body, a fastjson exception, or a
     * response whose data field is null all end in onError(104000), so onSuccess never receives
     * null.
     */
    public void parseResponse(String responseBody,BaikeInfoCallback callback) {
        if (callback != null) {
            if (TextUtils.isEmpty(responseBody)) {
                callback.onError(104000, "http vast format error");
                return;
            }
            try {
                BaikeRespone baikeRespone = JSON.parseObject(responseBody, BaikeRespone.class);
                if (baikeRespone!=null && baikeRespone.data !=null){
                    callback.onSuccess(baikeRespone.data);
                }else {
                    callback.onError(104000, "http vast format error");
                }
            } catch (Exception e){
                e.printStackTrace();
                callback.onError(104000, "http vast format error");
            }
        }
    }

    public void cancel(){
        if (httpLoader != null){
            httpLoader.cancelRequest(TAG);
        }
    }

    public void requestBaike(@NonNull String url, @NonNull Map<String, String> params, @NonNull NetTaskAdapter httpLoader, Context context, String tag, boolean monitor, BaikeInfoCallback callback) {
        // Without a connection the method returns quietly and the callback is never called, so
        // callers cannot count on always hearing back.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return;
        }
        SourceKitLogger.log(TAG,"requestAds ad start:" + url);
        ResponseHandler<String> responseHandler = new ResponseHandler<String>() {
            @Override
            public void onFailed(int respCode,String message, Throwable connectError, String URL, String id) {
                SourceKitLogger.log(TAG, "requestAds error reason=" + respCode);
                if (callback != null) {
                    callback.onError(respCode, message);
                }
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                // A null body is routed through onFailed, so the callback sees code 104000 just as
                // it does for other format problems.
                if (result == null) {
                    onFailed(104000, "http vast format error", null, url, "");
                } else {
                    SourceKitLogger.log(TAG, "requestAds success data=" + result);
                    parseResponse(result,callback);
                }
            }
        };
        // The handler given to fireRequest is the one returned by generateAuthToken, built with a
        // newly generated device uuid.
        responseHandler = responseHandler.generateAuthToken(context, DeviceInfo.generateUuid());

        // Connect and read timeouts are both TIMEOUT_MS, so 5000 ms each.
        httpLoader.fireRequest(url, params, TIMEOUT_MS , TIMEOUT_MS, "Keep-Alive", tag, 0, false, responseHandler, monitor);

    }

    public void load(BaikePrams baikePrams, BaikeInfoCallback callback) {
        // When AdContext has no context, no request is made and no callback is called.
        if (AdContext.getContext() == null){
            return;
        }

        httpLoader = new TracedHttpRequester(AdContext.getContext().getApplicationContext());
        requestBaike(BAIKE_URL , buildParams(baikePrams), httpLoader, AdContext.getContext(), TAG, true , callback);
    }
}
