/*
 * Sends library click events. getInstance lazily builds one shared reporter. Each report method
 * creates base params from EventClickData and adds act=lib, a position and the encoded click
 * params. It then posts them to CLICK_URL through the inherited netConfig. The two report methods
 * differ only in pos.
 */
package com.rallerel.oversea.inventory.report;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.AppContext;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Set;

import report6.EventReporter;
import searchlog.ClickLogger;

/**
 * desc   : 片库点击上报
 */
public class LibClickReporter extends EventReporter {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile LibClickReporter instance;
    public static final String HOST = "https://log.example";
    public static final String CLICK_URL = HOST + "/click.php";

    public LibClickReporter(Context context) {
        super(context);
    }

    @NonNull
    private RequestParams createParams() {
        EventClickData eventClickData = new EventClickData();
        return eventClickData.createRequestParams();
    }

    @NonNull
    public static LibClickReporter getInstance() {
        if (instance == null) {
            // Locks on ClickLogger.class rather than this class, so it shares the lock with any
            // other code that synchronizes on that class.
            synchronized (ClickLogger.class) {
                if (instance == null) {
                    instance = new LibClickReporter(AppContext.getContext());
                }
            }
        }

        return instance;
    }

    /**
     * Joins entries whose key and value are both non-empty into key=value pairs separated by &,
     * then drops the leading &. The whole string is then URL-encoded as UTF-8, so = and & become
     * %3D and %26. Example: {a=1, b=""} gives "a%3D1". Entry order follows HashMap iteration, and
     * a null or empty map gives an empty string.
     */
    public final String encodeParams(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key:keys) {
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(params.get(key))) {
                    sb.append("&");
                    sb.append(key);
                    sb.append("=");
                    sb.append(params.get(key));
                }
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            try {
                return URLEncoder.encode(sb.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return sb.toString();
            }
        } else {
            return sb.toString();
        }
    }


    public void reportLibClickTwo(HashMap<String, String> params) {
        RequestParams requestParams = createParams();
        requestParams.put("act", "lib");
        requestParams.put("pos", "2");
        requestParams.put("value", encodeParams(params));
        netConfig.post(CLICK_URL, requestParams);
    }

    public void reportLibClickOne(HashMap<String, String> params) {
        RequestParams requestParams = createParams();
        requestParams.put("act", "lib");
        requestParams.put("pos", "1");
        requestParams.put("value", encodeParams(params));
        netConfig.post(CLICK_URL, requestParams);
    }
}
