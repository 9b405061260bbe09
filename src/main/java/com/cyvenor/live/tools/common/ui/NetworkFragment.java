/*
 * Base fragment that sends GET and POST requests through HttpTaskManager and routes each response
 * to the fragment's abstract CallBack methods. If the view is not created yet, a request is posted
 * to the UI handler and sent 500 ms later without checking again. A GET flagged as home page skips
 * that wait. The shared InnerCallback holds the fragment weakly. It drops responses when the
 * fragment is collected or its view destroyed. It sorts the remaining ones like the activity
 * version, but with a narrower CDN rule.
 */
package com.cyvenor.live.tools.common.ui;

import android.app.Activity;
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
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.user.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class NetworkFragment extends LoadingFragment implements CallBack {
    /**
     * Delay in milliseconds before a request made before view creation is sent; it is waited out
     * once, not retried.
     */
    private static final int DELAY = 500;
    /**
     * Created at construction so requests work even before onAttach.
     */
    private InnerCallback mInnerCallback = new InnerCallback(this);

    @Override
    public void onAttach(Activity activity) {
        // Only replaced when null, so the same callback is kept when the fragment is attached
        // again.
        if (mInnerCallback == null) {
            mInnerCallback = new InnerCallback(this);
        }
        super.onAttach(activity);
    }

    public void post(final String url, final Map<String, String> headers, final Map<String, Object> bodyParam, final Object tag) {
        if (!isCreateView()) {
            Logger.d("BaseFragment", "fragment not ceate");
            // The runnable keeps url, headers, body and tag and reads mInnerCallback when it runs,
            // 500 ms later.
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    HttpTaskManager.post(url, bodyParam, headers, mInnerCallback, mInnerCallback, false, tag);
                }
            }, DELAY);
            return;
        }
        HttpTaskManager.post(url, bodyParam, headers, mInnerCallback, mInnerCallback, false, tag);
    }

    public void post(String url, Map<String, Object> bodyParam) {
        post(url, null, bodyParam, System.currentTimeMillis());
    }

    /**
     * Like the four-argument overload but lets the caller pick isSignURL; this path writes no log
     * line before deferring.
     */
    public void post(final String url, final Map<String, String> headers, final Map<String, Object> bodyParam, final boolean isSignURL, final Object tag) {
        if (!isCreateView()) {
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    HttpTaskManager.post(url, bodyParam, headers, mInnerCallback, mInnerCallback, isSignURL, tag);
                }
            }, DELAY);
            return;

        }
        HttpTaskManager.post(url, bodyParam, headers, mInnerCallback, mInnerCallback, isSignURL, tag);
    }

    public void get(final String url, final HashMap<String, String> headers, final Map<String, Object> urlParam, final Object tag, boolean isHomePage) {
        // A true isHomePage sends immediately even if the view does not exist yet.
        if (!isHomePage && !isCreateView()) {
            Logger.d("BaseFragment", "fragment not ceate");
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    HttpTaskManager.get(url, urlParam, headers, mInnerCallback, mInnerCallback, tag);
                }
            }, DELAY);
            return;
        }
        HttpTaskManager.get(url, urlParam, headers, mInnerCallback, mInnerCallback, tag);
    }

    /**
     * Sends no headers, tags with the current millisecond time and always uses the deferring path.
     */
    public void get(String url, Map<String, Object> urlParam) {
        get(url, null, urlParam, System.currentTimeMillis(), false);
    }

    /**
     * Same as above but lets the caller skip the deferral by passing isHomePage.
     */
    public void get(String url, Map<String, Object> urlParam, boolean isHomePage) {
        get(url, null, urlParam, System.currentTimeMillis(), isHomePage);
    }

    /**
     * Keeps the caller's headers and tag and never skips the deferral.
     */
    public void get(String url, HashMap<String, String> headers, Map<String, Object> urlParam, Object tag) {
        get(url, headers, urlParam, tag, false);
    }

    /**
     * Redeclared abstract so every subclass must supply parsing and all three result handlers.
     */
    @Override
    public abstract Object parser(String url, ResultModel responseInfo) throws MaxException;

    @Override
    public abstract void onSuccess(RespResult respResult, ResultModel result) throws MaxException;

    @Override
    public abstract void onFailure(RespResult respResult, MaxException e);

    @Override
    public abstract void onSuccessInError(RespResult result, ResultModel resultModel) throws MaxException;

    /**
     * Static so the pending request keeps no strong reference to the fragment.
     */
    private static final class InnerCallback extends BaseCallback {

        private final WeakReference<NetworkFragment> mWeakReference;

        InnerCallback(NetworkFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onFailure(RespResult respResult, MaxException e) {
            NetworkFragment fragment = mWeakReference.get();
            // Also drops the failure once the view is destroyed, not only after the fragment is
            // collected.
            if ((fragment == null) || fragment.isDestoryView()) {
                return;
            }
            fragment.onFailure(respResult, e);
        }

        @Override
        public void onSuccess(RespResult result, ResultModel resultModel) throws MaxException {
            // A null model produces no callback at all.
            if (resultModel == null) {
                return;
            }
            NetworkFragment fragment = mWeakReference.get();
            if ((fragment == null) || fragment.isDestoryView()) {
                return;
            }
            String code = resultModel.getCode();
            String errno = resultModel.getErrno();
            String errorCode = resultModel.getErr_code();
            // Session-expired code: logs out through the host activity, opens login, and skips
            // both result callbacks.
            if ("1301".equals(code)) {
                UserInfoManager.getInstance().logout(fragment.getActivity());
                RouterNavigation.navigationLoginActivity();
                return;
            }
            // Same success codes as the activity version. The CDN case here needs code and
            // err_code to be null, not merely empty, and ignores errno. So code "" with a CDN URL
            // goes to onSuccessInError.
            if ("200".equals(code) || TextUtils.equals("2040352", code) || "0".equals(code) ||
                    (!TextUtils.isEmpty(errno) && "0".equals(errno)) ||
                    (!TextUtils.isEmpty(errorCode) && "200".equals(errorCode)) ||
                    (code == null && errorCode == null && CdnCache.isCdn(result.getUrl()))
                    ) {
                fragment.onSuccess(result, resultModel);
            } else {
                fragment.onSuccessInError(result, resultModel);
            }
        }

        @Override
        protected Object innerPaser(String url, ResultModel resultModel) throws MaxException {
            NetworkFragment fragment = mWeakReference.get();
            if (fragment == null) {
                return null;
            }
            if (resultModel == null) {
                throw MaxException
                        .newMaxException(new NullPointerException("url:" + url + "  " + fragment.getString(R.string.no_result)));
            }
            return fragment.parser(url, resultModel);
        }
    }
}
