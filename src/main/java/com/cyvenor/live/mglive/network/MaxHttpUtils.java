/*
 * Sends GET and POST requests through MaxHttpTaskManager and passes the results to a
 * caller-supplied CallBack. Each request gets the same inner callback, which holds this object
 * only weakly. That callback sorts each response by errno and code into success, business error
 * (onSuccessInError), forced logout or failure. For three play-address endpoints it also reports
 * the outcome through ReportUtil. The outer CallBack methods only forward to mRealCall, so a null
 * realCall means parser returns null and the other callbacks do nothing.
 */
package com.cyvenor.live.mglive.network;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * http请求入口（业务相关）
 */
public class MaxHttpUtils implements CallBack {
    private static final String TAG = "HttpUtils";

    /**
     * Created once per instance and shared by every request it sends; once this object is garbage
     * collected, pending responses reach nobody.
     */
    private final InnCallback mInnCallback;

    private CallBack mRealCall;

    /**
     * Holds the application context, not the one passed in; it is used for the logout on code
     * 1301.
     */
    private Context mContext;

    public MaxHttpUtils(Context context, CallBack realCall) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null");
        }
        this.mContext = context.getApplicationContext();
        mInnCallback = new InnCallback(this);
        mRealCall = realCall;
    }

    /**
     * get请求
     */
    public void get(String url, Map<String, Object> params) {
        get(url, params, null, null);
    }

    public void get(String url, Map<String, Object> params, Map<String, String> header) {
        get(url, params, header, null);
    }

    public void get(String url, Map<String, Object> params, Object tag) {
        get(url, params, null, tag);
    }

    /**
     * An address that fails NetworkUtils.isUrl is dropped with no callback at all. A seqId is
     * added only when params is null, so a map passed in by the caller is sent without one.
     */
    public void get(String url, Map<String, Object> params, Map<String, String> header, Object tag) {
        if (!NetworkUtils.isUrl(url))
            return;
        if (params == null) {
            params = new HashMap<>();
            params.put("seqId", getSeqId());
        }
        MaxHttpTaskManager.get(url, params, header, mInnCallback, tag);
    }

    @Override
    public Object parser(String url, ResultModel rawData) throws MaxException {
        Object result = null;
        if (mRealCall != null) {
            result = mRealCall.parser(url, rawData);
        }
        return result;
    }

    @Override
    public void onFailure(RespResult respResult, MaxException e) {
        if (mRealCall != null) {
            mRealCall.onFailure(respResult, e);
        }
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) throws MaxException {
        if (mRealCall != null) {
            mRealCall.onSuccess(respResult, resultModel);
        }
    }

    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) throws MaxException {
        if (mRealCall != null) {
            mRealCall.onSuccessInError(respResult, resultModel);
        }

    }

    /**
     * post请求
     */
    public void post(String url, Map<String, Object> params, Map<String, String> header, boolean dataJson, Object tag) {
        // Follows the same rules as get: an invalid address gives no callback, and a seqId is
        // added only to a null params.
        if (!NetworkUtils.isUrl(url))
            return;
        if (params == null) {
            params = new HashMap<>();
            params.put("seqId", getSeqId());
        }
        MaxHttpTaskManager.post(url, params, header, mInnCallback, dataJson, tag);
    }

    public void post(String url, Map<String, Object> params, Map<String, String> header) {
        post(url, params, header, false, null);
    }

    public void post(String url, Map<String, Object> params) {
        post(url, params, null, false, null);
    }

    public void post(String url, Map<String, Object> params, Object tag) {
        post(url, params, null, false, tag);
    }

    public void post(String url, Map<String, Object> params, boolean dataJson) {
        // Uses the current time in milliseconds as the tag instead of the null tag the other
        // overloads pass.
        post(url, params, null, dataJson, System.currentTimeMillis());
    }

    /**
     * Math.random() * 9 + 1 lies in [1, 10), so after multiplying by 100000 the int is 100000 to
     * 999999. The result is a 14-digit local timestamp followed by 6 random digits, 20 characters
     * in all.
     */
    private String getSeqId() {
        int random = (int) ((Math.random() * 9 + 1) * 100000);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = format.format(new Date()) + random;
        return time;
    }


    /**
     * Static and weakly referencing its owner, so a request still in flight does not keep the
     * owner alive.
     */
    private static final class InnCallback extends BaseCallback {

        private final WeakReference<MaxHttpUtils> mReference;

        InnCallback(MaxHttpUtils utils) {
            mReference = new WeakReference<>(utils);
        }

        @Override
        protected Object innerPaser(String url, ResultModel rawData) throws MaxException {
            // A null body fails before the owner is checked, so it surfaces as an exception even
            // when the owner is gone.
            if (rawData == null) {
                throw MaxException.newMaxException(new NullPointerException("url:" + url + " 数据为空"));
            }

            MaxHttpUtils utils = mReference.get();
            if (utils != null) {
                return utils.parser(url, rawData);
            }
            return null;
        }

        @Override
        public void onFailure(RespResult respResult, MaxException e) {
            MaxHttpUtils utils = mReference.get();
            if (utils != null) {
                utils.onFailure(respResult, e);
            }
        }

        @Override
        public void onSuccess(RespResult respResult, ResultModel resultModel) throws MaxException {
            MaxHttpUtils utils = mReference.get();
            // A null model or a collected owner ends processing quietly: no success, error or
            // failure callback fires.
            if (resultModel == null || utils == null) {
                return;
            }

            processResult(respResult, resultModel);
        }

        private void processResult(RespResult resp, ResultModel resultModel) throws MaxException {
            // The reference is read again because it may have been cleared since onSuccess checked
            // it.
            MaxHttpUtils utils = mReference.get();
            if (utils == null) {
                return;
            }

            String url = resp.getUrl();
            // errno comes first: any non-empty errno other than "0" is a business error, whatever
            // code says. Otherwise the response succeeds when code is "0", "2040352" or "200",
            // err_code is "200", or errno is "0". Code "1301" logs out, and anything else is a
            // business error.
            try {
                //errno为错误码
                if (!(resultModel.getErrno() == null || StringUtil.isNullorEmpty(resultModel.getErrno())) &&
                        !"0".equals(resultModel.getErrno())) {
                    // For errno "15" the response code becomes "20215".
                    resultModel.setResponseCode("202" + resultModel.getErrno());
                    utils.onSuccessInError(resp, resultModel);
                } else {//code为错误码
                    if (
                            "0".equals(resultModel.getCode()) ||
                                    TextUtils.equals("2040352", resultModel.getCode()) ||
                                    "200".equals(resultModel.getCode()) ||
                                    "200".equals(resultModel.getErr_code()) ||
                                    "0".equals(resultModel.getErrno())
                            ) {
                        // The report runs after the caller's onSuccess, so the caller may set or
                        // change the response code that decides the report.
                        utils.onSuccess(resp, resultModel);
                        // An empty response code is reported as a success with an empty code;
                        // otherwise the code is reported as a failure.
                        if (TextUtils.isEmpty(resultModel.getResponseCode())) {
                            // The literal is the receiver of contains, so this matches when url
                            // equals the endpoint or is a substring of it. The type "5", "0" or
                            // "7" tells the three endpoints apart in the report.
                            if("http://live-api.example/live-show/play/url".contains(url)){
                                report(url, resultModel.getParam(), "", "5", true);
                            }else if("http://live-api.example/vod/getVideoURL".contains(url)){
                                report(url, resultModel.getParam(), "", "0", true);
                            } else if("http://live-api.example/live/getLivePlayURL".contains(url)){
                                report(url, resultModel.getParam(), "", "7", true);
                            }
                        } else {
                            if("http://live-api.example/live-show/play/url".contains(url)){
                                report(url, resultModel.getParam(), resultModel.getResponseCode(), "5",false);
                            }else if("http://live-api.example/vod/getVideoURL".contains(url)){
                                report(url, resultModel.getParam(), resultModel.getResponseCode(), "0",false);
                            }else if("http://live-api.example/live/getLivePlayURL".contains(url)){
                                report(url, resultModel.getParam(), resultModel.getResponseCode(), "7",false);
                            }
                        }
                    } else if ("1301".equals(resultModel.getCode())) {
                        //登录失效，退出登录并跳转登录页
                        UserInfoManager.getInstance().logout(utils.getContext());
                        // No callback reaches the caller for 1301, so a waiting caller gets no
                        // result.
                        RouterNavigation.navigationLoginActivity();
                    } else {
                        //code不是以上几个状态码的状态都算为错误提示
                        utils.onSuccessInError(resp, resultModel);
                        // Business errors from the three play endpoints are reported with their
                        // response code and result false.
                        if("http://live-api.example/live-show/play/url".contains(url)){
                            report(url, resultModel.getParam(), resultModel.getResponseCode(), "5", false);
                        }else if("http://live-api.example/vod/getVideoURL".contains(url)){
                            report(url, resultModel.getParam(), resultModel.getResponseCode(), "0", false);
                        }else if("http://live-api.example/live/getLivePlayURL".contains(url)){
                            report(url, resultModel.getParam(), resultModel.getResponseCode(), "7", false);
                        }
                    }
                }
            } catch (Exception e) {
                // Catches exceptions thrown by any callback or report above, so onSuccess may
                // already have run before this handler does.
                e.printStackTrace();
                Logger.d(TAG, "Exception url:" + url);
                // 直播地址或CDN请求异常时按业务错误回调，其余按请求失败回调
                if ("http://live-api.example/live/getLivePlayURL".equals(url) || CdnCache.isCdn(url)) {
                    // The live play address, compared here with equals rather than contains, and
                    // CDN addresses get onSuccessInError with the model as it stands. Every other
                    // address gets onFailure with the wrapped exception.
                    utils.onSuccessInError(resp, resultModel);
                } else {
                    utils.onFailure(resp, MaxException.newMaxException(e));
                }
            }
        }

        private void report(String url,  Map<String, Object> params, String responseCode, String type, boolean result){
            String fullUrl = NetworkUtils.buildUrl(url,  params);
            // The report sends both the bare url and the url rebuilt with the model's parameters.
            ReportUtil.instance().reportCDN1(url, fullUrl, type, responseCode, result, "", "1", "1", "0",
                    "", "1");
        }
    }


    private Context getContext() {
        return mContext;
    }
}
