/*
 * Runs the first-layer playback auth request as a task. run reads the request parameters, start
 * info and error info from the shared task params. startRequest then checks the network, builds
 * the HTTP parameters and sends the request to the current auth URL with a PlayAuthCallback. The
 * callback reports back through the package-private accessors, applyAuthEntity and restartRequest,
 * which advance urlIndex to fall back through urls. Errors are recorded in errorInfo and stored
 * under KEY_ERROR_INFO in the task params before the listener is told the task finished.
 */
package com.rallerel.oversea.lansaza.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.media.global.MgtvPlayerCapabilitiesV3;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.helper.MgtvPlayerSupporterV3;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.ReservedStub;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.data2.VideoPlayInfo;
import app.core.AppContext;
import channel.AppSession;
import app.webconfig.PlaySettings;
import app.crossbow.AbstractTask;
import app.crossbow.TaskFinishListener;
import app.log4.LogController;
import clip.ClipParser;

/**
 * 播放一层请求鉴权URL
 */
public class PlayAuthTorrent extends AbstractTask<PlayTaskParams> {

    public static final String TAG = "PlayAuthTorrent";
    /**
     * Default auth endpoints, tried in order; run replaces them with requestParams.urlList when
     * that list is non-empty.
     */
    public String[] urls = new String[]{
            "https://auth1.example/v8/video/getSource",
            "https://auth2.example/v8/video/getSource"
    };
    /**
     * Position in urls of the URL in use; run resets it to 0 and the callback advances it on
     * non-business failures.
     */
    public int urlIndex;
    // 请求参数
    public PlayRequestParams<?> requestParams;
    public PlayTaskParams taskParams;
    public TaskFinishListener listener;
    /**
     * Handle of the request in flight, used to cancel it on cancel or before a resend.
     */
    public ReservedStub requestHandle;
    public HttpParams httpParams;
    public PlayStartInfo startInfo;
    public PlayTaskParams.TaskErrorInfo errorInfo;
    /**
     * Source type and quality of a local play record for the clip, or 0 when there is none; values
     * above 0 are sent as request parameters.
     */
    public int localSourceType;
    public int localQuality;
    public String hdts;
    public Integer dataType;

    void logMessage(String msg) {
        LogController.log_i("00", TAG, msg);
    }

    PlayRequestParams<?> getRequestParams() {
        return requestParams;
    }

    PlayStartInfo getStartInfo() {
        return startInfo;
    }

    PlayTaskParams.TaskErrorInfo getErrorInfo() {
        return errorInfo;
    }

    int getUrlIndex() {
        return urlIndex;
    }

    String[] getUrls() {
        return urls;
    }

    void incrementUrlIndex() {
        urlIndex++;
    }

    void restartRequest() {
        startRequest();
    }

    /**
     * Cancels only when a request was sent and a service exists; returns true in every case.
     */
    @Override
    public boolean cancel() {
        if (requestHandle != null && requestParams != null && requestParams.service != null) {
            requestParams.service.cancel(requestHandle);
        }
        return true;
    }

    @Override
    public void run(PlayTaskParams params, TaskFinishListener taskFinishListener) {
        listener = taskFinishListener;
        urlIndex = 0;
        taskParams = params;
        requestParams = (PlayRequestParams<?>) params.get("KEY_PLAY_REQUEST_PARAMS");

        // Reuses any start info and error info left in the task params by earlier steps, and
        // otherwise starts fresh ones.
        startInfo = params.getOrDefault("KEY_RESULT_INFO", new PlayStartInfo());
        errorInfo = (PlayTaskParams.TaskErrorInfo) params.get("KEY_ERROR_INFO");
        if (errorInfo == null) {
            errorInfo = new PlayTaskParams.TaskErrorInfo();
        }

        // Without a request service nothing can be sent, so the task ends false with errorType 3.
        if (requestParams == null || requestParams.service == null) {
            errorInfo.errorType = 3;
            params.put("KEY_ERROR_INFO", errorInfo);
            taskFinishListener.onFinished(false);
            return;
        }

        if (requestParams != null && requestParams.urlList != null && requestParams.urlList.length > 0) {
            urls = requestParams.urlList;
        }

        requestParams.reportObject("ACTION_BASE_PLAY_AUTH_BEFORE_REQUEST", requestParams);

        // Seeds the start info with the requested ids so they are set even if auth fails;
        // applyAuthEntity later overwrites them from the response.
        startInfo.mOutSeekMillis = requestParams.retryCount;
        startInfo.mVideoId = requestParams.videoId;
        startInfo.mClipId = requestParams.clipId;
        startInfo.mPlId = requestParams.plId;


        localSourceType = 0;
        localQuality = 0;
        // A clip id of "0" counts as absent, as it does in buildRequestParams.
        if (!TextUtils.isEmpty(requestParams.clipId) && !"0".equals(requestParams.clipId)) {
            // 获取本地播放记录视频id
            VideoPlayInfo playInfo = ClipParser.getPlayInfo(requestParams.clipId);
            if (playInfo != null) {
                localSourceType = playInfo.getSourceType();
                localQuality = playInfo.getQuality();
            }
        }

        hdts = MediaCodecHelp.getSupportHDST(AppContext.getContext());
        startRequest();
    }

    /**
     * Clamps the index to the last URL, so with two URLs an index of 5 returns urls[1].
     */
    public final String currentUrl() {
        if (urlIndex > urls.length - 1) {
            return urls[urls.length - 1];
        }
        return urls[urlIndex];
    }

    /**
     * Returns whether the request may be sent. A preset requestParams.httpParams is reused as is
     * and returns true with no id check. Otherwise it returns true only if at least one of
     * videoId, clipId or plId is non-empty and not "0".
     */
    public final boolean buildRequestParams() {
        if (requestParams.httpParams != null) {
            this.httpParams = requestParams.httpParams;
            return true;
        }

        this.httpParams = new ImgoHttpParams();

        boolean isValidId = false;
        if (!TextUtils.isEmpty(requestParams.videoId) && !"0".equals(requestParams.videoId)) {
            httpParams.put("videoId", requestParams.videoId);
            httpParams.put("isowner", 0);
            isValidId = true;
        }
        if (!TextUtils.isEmpty(requestParams.clipId) && !"0".equals(requestParams.clipId)) {
            httpParams.put("clipId", requestParams.clipId);
            isValidId = true;
        }
        if (!TextUtils.isEmpty(requestParams.plId) && !"0".equals(requestParams.plId)) {
            httpParams.put("plId", requestParams.plId);
            isValidId = true;
        }

        httpParams.put("playType", 1);
        // Optional values are sent only when positive, so 0 means unset for definition, retry
        // count and local play data.
        if (requestParams.definition > 0) {

            httpParams.put("dataType", requestParams.definition);
        }
        httpParams.put("keepPlay", requestParams.sourceType);
        httpParams.put("source", AppSession.getInstance().playId);
        if (requestParams.retryCount > 0) {
            httpParams.put("start_time", requestParams.retryCount);
        }
        if (localSourceType > 0) {
            httpParams.put("localPlayVideoId", localSourceType);
        }
        if (localQuality > 0) {
            httpParams.put("localVideoWatchTime", localQuality);
        }
        httpParams.put("did", DeviceInfo.getDeviceId());
        httpParams.put("suuid", AppSession.getInstance().deviceUuid);
        httpParams.put("hdts", hdts);
        httpParams.put("auth_mode", 1);
        // useCache is cleared after drmStatus is added, so a rebuild for a retry to the next URL
        // does not send drmStatus again.
        if (requestParams.useCache) {
            httpParams.put("drmStatus", 1);
            AppSession.getInstance().pageIndex = 1;
            requestParams.useCache = false;
        }
        // Forces h264 for live requests or when the play mode setting is 1.
        if (requestParams.isLive || PlaySettings.getCurrentPlayMode() == 1) {
            logMessage("setParamsVideoFormat() vf=h264");
            httpParams.put("vf", "h264");
        }
        if (!TextUtils.isEmpty(requestParams.tag)) {
            httpParams.put("pageId", requestParams.tag);
        }
        if (!TextUtils.isEmpty(requestParams.localPath)) {
            httpParams.put("pre", requestParams.localPath);
        }
        httpParams.put("minSpeed", MgtvPlayerSupporterV3.getMinSpeed());

        httpParams.put("playContent", 1);
        MgtvPlayerCapabilitiesV3.ExDef exDef = MgtvPlayerCapabilitiesV3.getExDef(AppContext.getContext());
        String exDefJson = new Gson().toJson(exDef);
        httpParams.put("exdef", exDefJson);
        httpParams.put("mod", DeviceInfo.getModel());

        httpParams.put("drmType", MgtvDrmParams.getDrmType());
        logMessage("点播一层params=" + httpParams.getParams());

        return isValidId;
    }

    /**
     * Copies ids and name from the response over those seeded in run, then picks the source that
     * matches the definition chosen for the current network; mCurrentRouterInfo is left unchanged
     * when no source matches.
     */
    public final void applyAuthEntity(PlayAuthEntity entity) {
        startInfo.mAuthEntity = entity;
        startInfo.mVideoId = entity.videoId;
        startInfo.mClipId = entity.clipId;
        startInfo.mPlId = entity.plId;
        startInfo.mVideoName = entity.videoName;
        int lastPlayDefinition = PlayerUtil.getDefinitionForNetwork(entity);

        PlayAuthRouterEntity data = PlayerUtil.getCurrentDefinitionData(lastPlayDefinition, entity.videoSources);
        if (data != null) {
            startInfo.mCurrentRouterInfo = data;
        }
    }

    /**
     * Builds and sends one attempt; run calls it first, and restartRequest calls it again for each
     * fallback URL.
     */
    public final void startRequest() {
        // When offline, the task ends true with errorType 0 and the start info flagged for offline
        // start, with autoSwitch turned on and isLive turned off.
        if (!NetworkUtils.isNetworkConnected()) {
            requestParams.autoSwitch = true;
            requestParams.isLive = false;
            startInfo.mIsOfflineStartPlay = true;
            errorInfo.errorType = 0;
            taskParams.put("KEY_ERROR_INFO", errorInfo);
            listener.onFinished(true);
            return;
        }
        // Missing ids end the task with errorType 3 but still report true to the listener.
        if (!buildRequestParams()) {
            errorInfo.errorType = 3;
            taskParams.put("KEY_ERROR_INFO", errorInfo);
            listener.onFinished(true);
            return;
        }

        // Cancels the previous attempt's request before a new one is sent.
        if (requestHandle != null) {
            requestParams.service.cancel(requestHandle);
        }
        logMessage("点播一层参数检查完毕，请求之前");
        // Connect and read timeouts are 3000 ms each; the returned handle replaces the old one for
        // later cancel calls.
        requestHandle = requestParams.service
                .setHttpClient(PlayTaskParams.httpClient)
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .request(currentUrl(), httpParams, new PlayAuthCallback(PlayAuthTorrent.this));
    }

}
