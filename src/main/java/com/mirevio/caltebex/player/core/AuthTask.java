/*
 * Loads a playable source for one video in two network steps and hands the outcome to a callback.
 * load resets state and sends an auth request to the current host. handleAuthResponse then picks
 * the source whose definition matches the default, and either uses local-file data directly or
 * asks requestUrl for the second-level address. Both steps write timings, responses and any error
 * into one shared PlayData, and deliverResult passes it to onSuccess whether or not an error was
 * recorded. Transport failures on auth move to the next host, and retryPlay repeats the url step
 * once against the current server address.
 */
package com.mirevio.caltebex.player.core;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.bean.UrlRespData;
import com.mirevio.caltebex.player.utils.DefinitionUtil;
import com.mirevio.caltebex.player.utils.FlowReporterHelper;
import com.mirevio.caltebex.player.utils.PlayerUtils;
import com.cyvenor.task.http.HttpFormatException;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import res.R;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.TimeUtil;

/**
 * 播放源加载
 */
public class AuthTask extends SubtitleLoader {

    public static final String TAG = "MgAuthTask";
    /**
     * Tried in order: hostIndex selects the entry and getCurrentHost clamps past the end, so two
     * entries allow at most one host switch per load.
     */
    public static final List<String> HOSTS = Arrays.asList(
            "https://stream.glb.source.example/v1/video/source",
            "https://stream2.glb.source.example/v1/video/source"
    );


    public static final int SOURCE_AUTH = 1;

    @NonNull
    public final MgAuthParams params;
    public final HttpClient requestFactory;
    public ReservedStub authRequest;
    public ReservedStub urlRequest;

    /**
     * Set by load; deliverResult does nothing while it is null.
     */
    public LoadCallback<PlayData> listener;

    /**
     * Index into HOSTS for the next auth request. load resets it to 0, and it advances only after
     * a non-business auth failure.
     */
    public int hostIndex = 0;
    /**
     * Counts retryPlay attempts since the last load; retryPlay allows only one.
     */
    public int retryCount = 0;

    /**
     * Replaced on each load, and every report method and request callback writes into it, so
     * reporting needs load to have run first.
     */
    public PlayData playData;


    public AuthTask(MgAuthParams params, HttpClient requestFactory) {
        // A null params argument is replaced by a default instance, so the non-null params field
        // can always be dereferenced.
        this.params = params == null ? new MgAuthParams() : params;
        this.requestFactory = requestFactory;
    }

    @Override
    public void load(LoadCallback<PlayData> callback) {
        listener = callback;

        // Cancels any in-flight auth and url requests from a previous load before state is reset.
        // A new load therefore begins at the first host with a retry count of 0 and a fresh
        // PlayData.
        if (authRequest != null) {
            requestFactory.cancel(authRequest);
            this.authRequest = null;
        }
        if (urlRequest != null) {
            requestFactory.cancel(urlRequest);
            this.urlRequest = null;
        }

        hostIndex = 0;
        retryCount = 0;
        playData = new PlayData();
        playData.setVideoId(this.getName());
        // The ugcId is "UGC_", the device id, an underscore and the formatted current time.
        playData.setUgcId("UGC_" + DeviceInfo.getDeviceId() + "_" + TimeUtil.formatTime(System.currentTimeMillis()));
        // suuid must be set before any setPlayUrl call, because PlayData adds it to the play url
        // as a query parameter.
        playData.setSuuid(params.getSuuid());

        authRequest = requestAuth();
    }

    @Override
    public String getName() {
        return params.getVideoId();
    }

    public final String getCurrentHost() {
        // An index past the end, for example 5 with two hosts, returns the last host instead of
        // throwing.
        if (hostIndex > HOSTS.size() - 1) {
            return HOSTS.get(HOSTS.size() - 1);
        }
        return HOSTS.get(hostIndex);
    }

    /**
     * Returns the first source whose definition equals the requested code exactly. There is no
     * fallback to another definition, and a null or empty list gives null.
     */
    public final @Nullable AuthRespData.VideoSources findSource(List<AuthRespData.VideoSources> sources, int definition) {
        if (sources == null || sources.isEmpty()) {
            return null;
        }
        for (AuthRespData.VideoSources source : sources) {
            if (source.definition == definition) {
                return source;
            }
        }
        return null;
    }

    public int getRetryCount(){
        return retryCount;
    }

    public final void reportError(int type, String what, String code, String extra, int stringRes) {
        String message;
        // A stringRes of 0 yields an empty message, which reportErrorMessage replaces with the
        // generic play-error text.
        if (stringRes == 0) {
            message = "";
        } else {
            message = AppContext.getContext().getResources().getString(stringRes);
        }
        reportErrorMessage(type, what, code, extra, message);
    }

    public final void reportErrorMessage(int type, String what, String code, String extra, String message) {
        String errorMessage = TextUtils.isEmpty(message) ? AppContext.getContext().getResources().getString(R.string.cncul_play_error) : message;
        // Joins the parts with dots, so what "1", code "105" and extra "200" give "1.105.200"; the
        // stored message combines this code with the text.
        String errorCode = String.format("%s.%s.%s", what, code, extra);
        playData.setErrorType(type);
        playData.setErrorCode(errorCode);
        playData.setErrorMessage(PlayerUtils.formatErrorMessage(errorCode, errorMessage));
    }

    public final void reportRequestError(String source, int code, Throwable throwable) {
        String errorSource = Integer.toString(code);
        String errorCode;
        int strRes = R.string.cncul_player_request_failed;
        // code is the HTTP status. A status other than 200 with a SocketTimeoutException gives
        // "103" and the timeout text; 200 with an HttpFormatException gives "105" and the format
        // text; every other case gives "104" with the request-failed text. For source "1", status
        // 0 and a timeout, the stored code is "1.103.0".
        if (code != 200) {
            if (!(throwable instanceof SocketTimeoutException)) {
                errorCode = "104";
            } else {
                errorCode = "103";
                strRes = R.string.cncul_player_request_timeout;
            }
        } else {
            if (!(throwable instanceof HttpFormatException)) {
                errorCode = "104";
            } else {
                errorCode = "105";
                strRes = R.string.cncul_player_request_formatexception;
            }
        }
        reportError(1, source, errorCode, errorSource, strRes);

    }

    public final void reportServerError(AuthRespData respData, int businessCode, int httpCode, String msg) {
        // Four specific business codes map to error types 8, 9, 10 and 7. Any other code gives 7
        // when there is no response body and 1 otherwise. For example, business code 10008 with
        // HTTP 200 stores type 9 and code "1.10008.200".
        int errorCode;
        if (businessCode == 10023) {
            errorCode = 8;
        } else if (businessCode == 10008) {
            errorCode = 9;
        } else if (businessCode == 10025) {
            errorCode = 10;
        } else if (businessCode == 10024) {
            errorCode = 7;
        } else if (respData == null) {
            errorCode = 7;
        } else {
            errorCode = 1;
        }
        reportErrorMessage(errorCode, "1", Integer.toString(businessCode), Integer.toString(httpCode), msg);

    }

    public final void handleAuthResponse(AuthRespData response, HttpTraceObject traceObject) {
        // A missing or empty source list is treated as format error "1.105.200" and delivered at
        // once.
        if (response == null || response.videoSources == null || response.videoSources.isEmpty()) {
            reportError(1, "1", "105", "200", R.string.cncul_player_request_formatexception);
            deliverResult();
            return;
        }
        // Only the default definition is accepted; if the response lacks it, the same format error
        // is delivered.
        int defaultDefinition = DefinitionUtil.getDefaultDefinitionCode();
        AuthRespData.VideoSources source = findSource(response.videoSources, defaultDefinition);
        if (source == null) {
            reportError(1, "1", "105", "200", R.string.cncul_player_request_formatexception);
            deliverResult();
            return;
        }
        playData.setVideoSource(source);
        playData.setDefinition(source.definition);

        // For a local file with non-empty disp info, the urls come straight from the auth response
        // and no second request is made. Otherwise control falls through to the network path.
        if (isLocalFile()) {
            if (source.disp != null && !TextUtils.isEmpty(source.disp.info)) {
                playData.setFileSourceType(params.getFileSourceType());
                playData.setPlayUrl(source.disp.info);
                playData.setM3u8Url(source.disp.m3u8);
                deliverResult();
                return;
            }
        }
        // When offline, this reports error type 0 with code "2.101.200" and does not send the url
        // request.
        if (!NetworkUtils.isNetworkConnected()) {
            reportError(0, "2", "101", "200", R.string.cncul_player_request_failed);
            deliverResult();
            return;
        }
        // The first url request carries no server address, so svrip is left out.
        requestUrl(source.url, null);
    }

    public boolean isLocalFile() {
        return this.params.getFileSourceType() > 0;
    }

    /**
     * Success and failure both end here. Errors live in playData's error fields and are passed
     * through the same onSuccess call.
     */
    public final void deliverResult() {
        if (listener != null) {
            Log.d(TAG, "最终交给播放器 PlayData 分辨率 definition=" + playData.getDefinition() + ", videoId=" + getName());
            listener.onSuccess(playData);
        }
    }

    // ==================== 网络请求方法 ====================

    /**
     * 请求二级地址
     */
    public final void requestUrl(String url, String serverIp) {
        // Sends the second-level request for a source url. serverIp is supplied only by retryPlay
        // and goes out as svrip. PlayData.getFileHash prefers an fmd5 from this response over the
        // auth source's hash.
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.put("version", DeviceInfo.getAppVersion());
        requestParams.put("oaid", DeviceInfo.getOaid());
        requestParams.put("sh", "1");
        requestParams.put("fmd5", "1");
        if (!TextUtils.isEmpty(serverIp)) {
            requestParams.put("svrip", serverIp);
        }
        String secondUrl = FlowReporterHelper.packSecondLayerUrl(url);

        // The handle is kept in urlRequest so load and retryPlay can cancel it.
        urlRequest = requestFactory.setFlag(true)
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .request(secondUrl, requestParams, new TimedHttpCallback<UrlRespData>() {
                    @Override
                    public void failed(UrlRespData responseData, int httpCode, int businessCode, @Nullable String msg, @Nullable Throwable throwable) {
                        // Elapsed time and response data are recorded on failure too, before the
                        // error is reported and the result delivered.
                        playData.setUrlElapsed(getElapsedTime());
                        playData.setUrlData(responseData);
                        reportRequestError("2", httpCode, throwable);
                        finishRequest(AuthTask.this);
                    }

                    @Override
                    public void success(UrlRespData result) {
                        playData.setUrlElapsed(getElapsedTime());
                        playData.setUrlData(result);
                        // A response without info is a type 2 format error with code "2.105.200".
                        // When info is present, the play url is set only if a source was chosen,
                        // and setPlayUrl then adds device and session parameters.
                        if (result == null || TextUtils.isEmpty(result.info)) {
                            reportPlayError(AuthTask.this, 2,
                                    "2", "105", "200", R.string.cncul_player_request_formatexception);
                        } else if (playData.getVideoSource() != null) {
                            playData.setPlayUrl(result.info);
                        }
                        finishRequest(AuthTask.this);
                    }
                });
    }

    /**
     * 发起授权请求
     */
    public final ReservedStub requestAuth() {
        Log.d(TAG, "鉴权请求参数 localDefinition=" + params.getLocalDefinition() + ", initDefinition=" + params.getInitDefinition());
        HttpParams requestParams = new ImgoHttpParams();
        // All auth query parameters come from params.convert2Map, and the host is whatever
        // getCurrentHost returns at call time.
        requestParams.putParams(params.convert2Map());

        return requestFactory.prepare()
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .request(getCurrentHost(), requestParams, new TimedHttpCallback<AuthRespData>() {
                    @Override
                    public void success(AuthRespData result) {
                        playData.setAuthElapsed(getElapsedTime());
                        playData.setAuthData(result);
                        handleAuthResponse(result, getTraceObject());
                    }

                    @Override
                    public void failed(@Nullable AuthRespData result, int h, int code, @Nullable String msg, @Nullable Throwable error) {
                        playData.setAuthElapsed(getElapsedTime());
                        playData.setAuthData(result);
                        // Business code 10022 with a body is handled as a normal auth response
                        // rather than as an error.
                        if (code == 10022 && result != null) {
                            handleAuthResponse(result, getTraceObject());
                        } else if (this.getErrorType() == ImgoHttpCallBack.ErrorType.BUSINESS_ERROR) {
                            reportServerError(result, code, h, msg);
                            finishRequest(AuthTask.this);
                        } else if (getHostIndex(AuthTask.this) >= getHosts().size() - 1) {
                            reportRequestFailure(AuthTask.this, "1", h, error);
                            finishRequest(AuthTask.this);
                        } else {
                            // Not yet at the last host, so the failure is still recorded in
                            // playData; then hostIndex moves on and a new auth request replaces
                            // authRequest. With two hosts, a failure on the first retries once on
                            // the second.
                            reportRequestFailure(AuthTask.this, "1", h, error);
                            nextHostIndex(AuthTask.this);
                            AuthTask.this.authRequest = startAuthRequest(AuthTask.this);
                        }
                    }
                });
    }

    /**
     * Like the other static helpers below, this only forwards its arguments to the matching
     * instance method.
     */
    public static void handleBusinessError(AuthTask authTask, AuthRespData authRespData, int code, int h, String msg) {
        authTask.reportServerError(authRespData, code, h, msg);
    }

    // ==================== 重试逻辑 ====================


    public static void reportPlayError(AuthTask authTask, int type, String errorType, String errorCode, String source, int stringRes) {
        authTask.reportError(type, errorType, errorCode, source, stringRes);
    }


    public void retryPlay(AuthFinishListener listener) {
        Log.d("playerStateTag", "重试次数：" + retryCount + "," + this.getName());
        // Retries only once per load, and only after a source and a play url exist; the server
        // address is taken from the current play url.
        if (retryCount < 1 && playData != null && playData.getVideoSource() != null && !TextUtils.isEmpty(playData.getPlayUrl())) {
            String url = PlayerUtils.extractServerIp(playData.getPlayUrl(), "");
            // An empty extracted address returns here without retrying and without calling the
            // listener.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            retryCount++;
            if (urlRequest != null) {
                requestFactory.cancel(urlRequest);
                this.urlRequest = null;
            }
            // Each retry appends its address to the session chain, and the whole comma-joined
            // chain is sent as svrip; on the first retry that is just one address.
            String serverIp = playData.appendSessionId(url);
            requestUrl(playData.getVideoSource().url, serverIp);
        } else {
            // When no retry is allowed, the listener is told retries are exhausted.
            Log.d("playerStateTag", "达到最大重试次数：" + this.getName());
            listener.onFinish();
        }
    }

    // ==================== AuthTask 独有方法 ====================

    public static PlayData getPlayData(AuthTask authTask) {
        return authTask.playData;
    }

    public static void handleAuthSuccess(AuthTask authTask, AuthRespData authRespData, HttpTraceObject traceObject) {
        authTask.handleAuthResponse(authRespData, traceObject);
    }

    public static List getHosts() {
        return HOSTS;
    }

    public static void finishRequest(AuthTask authTask) {
        authTask.deliverResult();
    }

    public static void reportRequestFailure(AuthTask authTask, String source, int h, Throwable error) {
        authTask.reportRequestError(source, h, error);
    }

    public static int getHostIndex(AuthTask authTask) {
        return authTask.hostIndex;
    }

    public static ReservedStub startAuthRequest(AuthTask authTask) {
        return authTask.requestAuth();
    }

    /**
     * Post-increment, so this returns the index from before it advances.
     */
    public static int nextHostIndex(AuthTask authTask) {
        return authTask.hostIndex++;
    }


    /**
     * Called by retryPlay when no further retry is allowed.
     */
    public interface AuthFinishListener {
        void onFinish();
    }
}
