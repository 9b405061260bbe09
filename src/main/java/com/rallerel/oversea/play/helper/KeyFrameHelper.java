/*
 * Fetches key-frame data in two steps. requestKeyFrame builds a URL from the current video domain,
 * the router seek path and any svrip list, then asks that URL for the download address.
 * KeyFrameUrlCallback stores the address and calls getSeekFile, whose KeyFrameDataCallback
 * downloads the data. domainIndex picks the next domain after URL-step failures, while retryCount
 * and svrIpParam drive download-step retries. The callbacks change this state through the static
 * accessors, and reset returns all three to their starting values.
 */
package com.rallerel.oversea.play.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.task.TaskType;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import log.Logger;

import java.util.HashMap;
import java.util.Map;

import task.HttpTask;
import task.TaskStarter;

import app.util7.DeviceInfo;

/**
 * 关键帧数据拉取
 *
 */
public class KeyFrameHelper {
    public static final String TAG = "KeyFrameHelper";

    @NonNull
    public VodVideoHelper vodHelper;
    @NonNull
    public PlayStartInfo playStartInfo;
    /**
     * Each of these tasks is cancelled before a new task of the same kind starts, so at most one
     * of each is in flight.
     */
    public HttpTask keyFrameTask;
    public TaskStarter taskStarter;
    /**
     * Remembered so callbacks can repeat requestKeyFrame with the same arguments on retry.
     */
    public boolean smooth;
    public HttpTask urlTask;
    public String keyFrameUrl;
    public String svrIpParam = "";
    /**
     * 最大重试次数
     */
    public int maxRetryCount = 2;

    /**
     * Index into the video domain list, advanced by KeyFrameUrlCallback after a failure.
     */
    public int domainIndex;
    public int retryCount;

    /**
     * 当前域名
     */
    public String currentDomain;


    public KeyFrameHelper(@NonNull VodVideoHelper helper, @NonNull PlayStartInfo startInfo) {
        vodHelper = helper;
        playStartInfo = startInfo;
    }

    /**
     * 请求关键帧链接地址
     */
    @WithTryCatchRuntime
    public void requestKeyFrame(boolean smooth, TaskStarter taskStarter) {
        this.taskStarter = taskStarter;
        this.smooth = smooth;
        String url = getRequestUrl();
        log("关键帧二层,url=" + url);
        // An empty URL (missing auth data, domains, router info or seek path) or a null
        // TaskStarter ends the call without a request.
        if (!TextUtils.isEmpty(url) && this.taskStarter != null) {
            // Video id and definition are taken now and given to the callback, which later uses
            // them to detect a switched video or definition.
            String videoId = playStartInfo.mVideoId;
            final int definition = playStartInfo.getCurrentDefinition();
            if (urlTask != null) {
                taskStarter.cancel(urlTask);
            }
            HttpParams params = new ImgoHttpParams();
            params.put("version", DeviceInfo.getAppVersionName());
            params.put("oaid", DeviceInfo.getOaid());
            urlTask = taskStarter.setTaskType(TaskType.HTTP)
                    .setEnabled(true)
                    .request(url, params, new KeyFrameUrlCallback(this, definition, videoId));
        }
    }

    @WithTryCatchRuntime
    private String getRequestUrl() {
        if (playStartInfo.mAuthEntity == null || playStartInfo.mAuthEntity.videoDomains == null ||
                playStartInfo.mCurrentRouterInfo == null) {
            return "";
        }
        // An out-of-range index leaves currentDomain at the value from the previous call.
        if (domainIndex < playStartInfo.mAuthEntity.videoDomains.size()) {
            currentDomain = playStartInfo.mAuthEntity.videoDomains.get(domainIndex);
        }
        ReportParams.KeyInfo mKeyInfo = getReportParams().getKeyInfo();
        String seek = playStartInfo.mCurrentRouterInfo.seek;
        // An empty seek path marks key info as absent in the report and yields an empty URL.
        if (TextUtils.isEmpty(seek)) {
            if (mKeyInfo != null) {
                mKeyInfo.keyInfoExist = false;
            }
            return "";
        }
        if (mKeyInfo != null) {
            mKeyInfo.keyInfoExist = true;
        }
        // For example, domain D, seek S and svrIpParam "&svrip=host1" give D + S + "&svrip=host1".
        return currentDomain + seek + svrIpParam;
    }

    /**
     * With no start info, a fresh unattached ReportParams is returned and writes to it are not
     * kept. Otherwise a ReportParams is created on demand and stored on the start info, so later
     * calls share it.
     */
    public final ReportParams getReportParams() {
        if (playStartInfo == null) {
            return new ReportParams();
        }
        if (playStartInfo.mVideoReportParams == null) {
            playStartInfo.mVideoReportParams = new ReportParams();
        }
        return playStartInfo.mVideoReportParams;
    }

    public final void log(String msg) {
        Logger.i("00", "KeyFrameHelper", msg);
    }

    /**
     * Clears the domain choice, retry count and svrip list, so the next fetch starts from the
     * first domain with no retries.
     */
    public void reset() {
        domainIndex = 0;
        retryCount = 0;
        svrIpParam = "";
    }

    /**
     * Needs the taskStarter set by an earlier requestKeyFrame. keyFrameUrl is whatever
     * KeyFrameUrlCallback stored last.
     */
    @WithTryCatchRuntime
    private void getSeekFile() {
        log("下载关键帧,url=" + keyFrameUrl);
        String videoId = playStartInfo.mVideoId;
        final int definition = playStartInfo.getCurrentDefinition();
        if (keyFrameTask != null) {
            taskStarter.cancel(keyFrameTask);
        }
        HttpParams httpParams = new HttpParams();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/keyinfo");
        httpParams.putParams(headers, HttpParams.Type.HEADER);
        keyFrameTask = taskStarter.download(keyFrameUrl, httpParams
                , new KeyFrameDataCallback(this, definition, videoId)
        );
    }

    public static ReportParams reportParamsOf(KeyFrameHelper helper) {
        return helper.getReportParams();
    }

    public static String getKeyFrameUrl(KeyFrameHelper helper) {
        return helper.keyFrameUrl;
    }

    public static String getSvrIpParam(KeyFrameHelper helper) {
        return helper.svrIpParam;
    }

    /**
     * Setters return the value they were given.
     */
    public static String setSvrIpParam(KeyFrameHelper helper, String svrIpParam) {
        helper.svrIpParam = svrIpParam;
        return svrIpParam;
    }

    public static String setKeyFrameUrl(KeyFrameHelper helper, String keyFrameUrl) {
        helper.keyFrameUrl = keyFrameUrl;
        return keyFrameUrl;
    }

    public static void runGetSeekFile(KeyFrameHelper helper) {
        helper.getSeekFile();
    }

    public static int getMaxRetryCount(KeyFrameHelper helper) {
        return helper.maxRetryCount;
    }

    public static PlayStartInfo getPlayStartInfo(KeyFrameHelper helper) {
        return helper.playStartInfo;
    }

    public static int getDomainIndex(KeyFrameHelper helper) {
        return helper.domainIndex;
    }

    /**
     * Returns the value before the increment, as incrementRetryCount does.
     */
    public static int incrementDomainIndex(KeyFrameHelper helper) {
        return helper.domainIndex++;
    }

    public static boolean isSmooth(KeyFrameHelper helper) {
        return helper.smooth;
    }

    public static TaskStarter getTaskStarter(KeyFrameHelper helper) {
        return helper.taskStarter;
    }

    public static VodVideoHelper getVodVideoHelper(KeyFrameHelper helper) {
        return helper.vodHelper;
    }

    public static int getRetryCount(KeyFrameHelper helper) {
        return helper.retryCount;
    }

    public static int incrementRetryCount(KeyFrameHelper helper) {
        return helper.retryCount++;
    }
}
