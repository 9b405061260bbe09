/*
 * Base activity that sends GET and POST requests through HttpTaskManager and routes each response
 * back to the activity's own CallBack methods. Every request passes the same InnerCallback,
 * created in onCreate, as both callback arguments. It holds the activity only weakly, so a
 * response that arrives after the activity is gone is dropped. Requests are skipped with a log
 * line while isCreate() is false. A response model is sorted by its code fields: "1301" logs the
 * user out and opens login. Recognised success codes go to onSuccess and anything else goes to
 * onSuccessInError.
 */
package com.cyvenor.live.tools.common.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvenor.live.R;
import com.cyvenor.live.mglive.network.BaseCallback;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class NetworkActivity extends LoadingActivity implements CallBack {

    /**
     * One instance is shared by every request this activity makes and is passed twice to each
     * HttpTaskManager call.
     */
    private InnerCallback mInnerCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate; the request methods below depend on it existing.
        mInnerCallback = new InnerCallback(this);
    }

    public void post(String url, Map<String, String> headers, Map<String, Object> bodyParam, Object tag) {
        // The request is dropped, not queued, so the caller gets no onSuccess or onFailure for it.
        if (!isCreate()) {
            Logger.d("MGActivity", "activity not ceate");
            return;
        }
        HttpTaskManager.post(url, bodyParam, headers, mInnerCallback, mInnerCallback, false, tag);
    }

    public void post(String url, Map<String, Object> bodyParam) {
        // Sends no headers and uses the current time in milliseconds as the tag, so two calls in
        // the same millisecond share a tag.
        post(url, null, bodyParam, System.currentTimeMillis());
    }

    /**
     * Same as the four-argument overload except that the caller chooses isSignURL, which that
     * overload always passes as false.
     */
    public void post(String url, Map<String, String> headers, Map<String, Object> bodyParam, boolean isSignURL, Object tag) {
        if (!isCreate()) {
            Logger.d("MGActivity", "activity not ceate");
            return;

        }

        HttpTaskManager.post(url, bodyParam, headers, mInnerCallback, mInnerCallback, isSignURL, tag);
    }

    public void get(String url, HashMap<String, String> headers, Map<String, Object> urlParam, Object tag) {
        if (!isCreate()) {
            Logger.d("MGActivity", "activity not ceate");
            return;
        }
        HttpTaskManager.get(url, urlParam, headers, mInnerCallback, mInnerCallback, tag);
    }

    public void get(String url, Map<String, Object> urlParam) {
        get(url, null, urlParam, System.currentTimeMillis());
    }

    /**
     * Static so it keeps no implicit reference to the activity; the WeakReference is its only
     * link.
     */
    private static final class InnerCallback extends BaseCallback {

        private final WeakReference<NetworkActivity> mActivityWeakReference;

        InnerCallback(NetworkActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(RespResult respResult, MaxException e) {
            // If the activity has been collected, the failure is silently discarded.
            NetworkActivity activity = mActivityWeakReference.get();
            if (activity == null) {
                return;
            }
            activity.onFailure(respResult, e);
        }

        @Override
        public void onSuccess(RespResult result, ResultModel resultModel) throws MaxException {
            // A null model reaches neither onSuccess nor onSuccessInError.
            if (resultModel == null) {
                return;
            }
            NetworkActivity activity = mActivityWeakReference.get();
            if (activity == null) {
                return;
            }

            if (resultModel == null) {
                return;
            }
            String code = resultModel.getCode();
            String errno = resultModel.getErrno();
            String errorCode = resultModel.getErr_code();
            // Session-expired code: logs out, opens the login screen and delivers nothing to the
            // activity.
            if ("1301".equals(code)) {
                UserInfoManager.getInstance().logout(activity);
                RouterNavigation.navigationLoginActivity();
                return;
            }
            // Counted as success if code is "200", "2040352" or "0", errno is "0", err_code is
            // "200", or all three are empty and the URL is a CDN URL. For example, code "500" with
            // errno "0" still goes to onSuccess. All three empty on a non-CDN URL goes to
            // onSuccessInError.
            if ("200".equals(code) || TextUtils.equals("2040352", code) || "0".equals(code) ||
                    (!TextUtils.isEmpty(errno) && "0".equals(errno)) ||
                    (!TextUtils.isEmpty(errorCode) && "200".equals(errorCode)) ||
                    (TextUtils.isEmpty(code) && TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errno) && CdnCache.isCdn(result.getUrl()))
                    ) {
                activity.onSuccess(result, resultModel);
            } else {
                // Responses with an unrecognised code are still delivered, but as an error result.
                activity.onSuccessInError(result, resultModel);
            }
            if ("1301".equals(code)) {
                UserInfoManager.getInstance().logout(activity);
                RouterNavigation.navigationLoginActivity();
            }
        }

        @Override
        protected Object innerPaser(String url, ResultModel resultModel) throws MaxException {
            NetworkActivity activity = mActivityWeakReference.get();
            if (activity == null) {
                return null;
            }
            if (resultModel == null) {
                throw MaxException
                        .newMaxException(new NullPointerException("url:" + url + " " + activity.getString(R.string.no_result)));
            }
            return activity.parser(url, resultModel);
        }
    }
}
