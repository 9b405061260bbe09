/*
 * Fetches key-frame (seek) data for the playing video in two HTTP steps. requestKeyFrame saves the
 * smooth flag and task starter, builds a second-level URL from the current video domain, the
 * router info's seek path and any svrip list, and requests it. PlayerUrlCallback then stores the
 * returned key-frame URL and calls getSeekFile, which downloads the file into
 * KeyFrameDataCallback. Both callbacks retry through requestKeyFrame, the first by advancing
 * domainIndex and the second by growing svrIpParam, and reset clears both. Each private step runs
 * through LibTryCatchRuntimeAspect with an args array ordered like the matching static method, and
 * the static accessors give the callbacks access to this shared state.
 */
package com.rallerel.oversea.play.vod.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.media.report.ReportParams;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.task.PlayTaskParams;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import aopconversion.ArgConverter;
import aopruntime.JoinPointFactory;
import play.aspect.KeyFrameQueryInvoker;
import play.aspect.KeyFrameResetInvoker;
import play.aspect.KeyFrameUpdateInvoker;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.log4.LogController;
import app.util7.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class KeyFrameHelper {
    public static final String TAG = "KeyFrameHelper";
    public static JoinPoint.StaticPart getRequestUrlStaticPart;
    public static JoinPoint.StaticPart requestKeyFrameStaticPart;
    public static JoinPoint.StaticPart getSeekFileStaticPart;
    public PlayStartInfo startInfo;
    public VodVideoHelper videoHelper;
    public String keyFrameUrl;
    /**
     * Index into the auth entity's video domain list; PlayerUrlCallback advances it after a failed
     * URL request.
     */
    public int domainIndex; // 域名序号
    /**
     * Count of failed key-frame downloads, advanced by KeyFrameDataCallback and compared with
     * maxRetries.
     */
    public int svrAttempt; // svrip参数请求失败重试尝试次数
    /**
     * smooth and taskStarter are saved by doRequestKeyFrame so the callbacks can repeat the
     * request with the same arguments.
     */
    public boolean smooth;
    /**
     * Last domain picked by buildRequestUrl; it keeps its value when domainIndex runs past the
     * list.
     */
    public String currentDomain;
    public HttpClient taskStarter;//请求任务处理对象

    public ReservedStub urlTask; // 二层url的请求对象
    public ReservedStub keyFrameTask; // 关键帧请求对象
    /**
     * Appended as-is to the second-level URL; it stays empty until a key-frame download fails.
     */
    public String svrIpParam = ""; // svrip参数
    /**
     * Limit shared by the domain retries and the svrip retries.
     */
    public int maxRetries = 2; // 最大的重试次数

    static {
        initStaticParts();
    }

    public KeyFrameHelper(@NonNull VodVideoHelper videoHelper, @NonNull PlayStartInfo startInfo) {
        this.videoHelper = videoHelper;
        this.startInfo = startInfo;
    }

    // Static accessors used by the request callbacks
    public static ReportParams reportParamsOf(KeyFrameHelper helper) {
        return helper.getReportParams();
    }

    public static String keyFrameUrlOf(KeyFrameHelper helper) {
        return helper.keyFrameUrl;
    }

    public static String svrIpParamOf(KeyFrameHelper helper) {
        return helper.svrIpParam;
    }

    public static String setSvrIpParam(KeyFrameHelper helper, String svrIpParam) {
        helper.svrIpParam = svrIpParam;
        return svrIpParam;
    }

    public static String setKeyFrameUrl(KeyFrameHelper helper, String keyFrameUrl) {
        helper.keyFrameUrl = keyFrameUrl;
        return keyFrameUrl;
    }

    public static void callGetSeekFile(KeyFrameHelper helper) {
        helper.getSeekFile();
    }

    public static int maxRetriesOf(KeyFrameHelper helper) {
        return helper.maxRetries;
    }

    public static PlayStartInfo startInfoOf(KeyFrameHelper helper) {
        return helper.startInfo;
    }

    public static int domainIndexOf(KeyFrameHelper helper) {
        return helper.domainIndex;
    }

    public static int nextDomainIndex(KeyFrameHelper helper) {
        // Post-increment: returns the index from before the step, which callers ignore.
        return helper.domainIndex++;
    }

    public static boolean isSmooth(KeyFrameHelper helper) {
        return helper.smooth;
    }

    public static HttpClient taskStarterOf(KeyFrameHelper helper) {
        return helper.taskStarter;
    }

    public static VodVideoHelper videoHelperOf(KeyFrameHelper helper) {
        return helper.videoHelper;
    }

    public static int svrAttemptOf(KeyFrameHelper helper) {
        return helper.svrAttempt;
    }

    public static int nextSvrAttempt(KeyFrameHelper helper) {
        return helper.svrAttempt++;
    }

    /**
     * Builds the static join point descriptions once per class load; the wrapper methods reuse
     * them on every call.
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("KeyFrameHelper.java", KeyFrameHelper.class);
        getRequestUrlStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getRequestUrl", "com.rallerel.oversea.play.vod.helper.KeyFrameHelper", "", "", "",
                        "java.lang.String"), 72);
        requestKeyFrameStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestKeyFrame", "com.rallerel.oversea.play.vod.helper.KeyFrameHelper",
                        "boolean:com.cyvenor.task.TaskStarter", "smooth:taskStarter", "", "void"), 103);
        getSeekFileStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getSeekFile", "com.rallerel.oversea.play.vod.helper.KeyFrameHelper", "", "", "", "void"), 188);
    }

    @WithTryCatchRuntime
    private String getRequestUrl() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getRequestUrlStaticPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.excuteWithTryCatch(new KeyFrameQueryInvoker(args).linkJoinPoint(69648));
    }

    /**
     * Creates the report params on the start info when they are missing, so all callbacks write
     * into the same object; with no start info, a fresh object is returned each time and anything
     * written to it is lost.
     */
    public final ReportParams getReportParams() {
        if (startInfo == null) {
            return new ReportParams();
        }
        if (startInfo.mVideoReportParams == null) {
            startInfo.mVideoReportParams = new ReportParams();
        }
        return startInfo.mVideoReportParams;
    }

    /**
     * 获取流的支持文件
     */
    @WithTryCatchRuntime
    private void getSeekFile() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getSeekFileStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new KeyFrameResetInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }


    @WithTryCatchRuntime
    public void requestKeyFrame(boolean smooth, HttpClient taskStarter) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestKeyFrameStaticPart, this, this, ArgConverter.toObject(smooth), taskStarter);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.toObject(smooth), taskStarter, joinPoint};
            aspect.excuteWithTryCatch(new KeyFrameUpdateInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Example: with domains ["d0","d1"], domainIndex 1, seek "/s" and svrIpParam "&svrip=h1", the
     * result is "d1/s&svrip=h1". Returns "" when the auth entity, its domain list or the router
     * info is missing, or when seek is empty; an empty seek also marks the key info as absent.
     */
    public static final String buildRequestUrl(KeyFrameHelper thiz, JoinPoint joinPoint) {
        if (thiz.startInfo.mAuthEntity != null && thiz.startInfo.mAuthEntity.videoDomains != null && thiz.startInfo.mCurrentRouterInfo != null) {
            // An index past the end of the list leaves currentDomain at its previous value.
            if (thiz.domainIndex < thiz.startInfo.mAuthEntity.videoDomains.size()) {
                thiz.currentDomain = thiz.startInfo.mAuthEntity.videoDomains.get(thiz.domainIndex);
            }
            ReportParams.KeyInfo keyInfo = thiz.getReportParams().getKeyInfo();
            String seek = thiz.startInfo.mCurrentRouterInfo.seek;
            if (!TextUtils.isEmpty(seek)) {
                if (keyInfo != null) {
                    keyInfo.keyInfoExist = true;
                }
                return thiz.currentDomain + seek + thiz.svrIpParam;
            } else {
                if (keyInfo != null) {
                    keyInfo.keyInfoExist = false;
                }
            }
        }
        return "";
    }

    public static final void doGetSeekFile(KeyFrameHelper thiz, JoinPoint joinPoint) {
        thiz.logInfo("下载关键帧,url=" + thiz.keyFrameUrl);
        final String vid = thiz.startInfo.mVideoId;
        final int definition = thiz.startInfo.getCurrentDefinition();
        // taskStarter is not null-checked here; it was set by the requestKeyFrame call whose URL
        // response led to this download.
        if (thiz.keyFrameTask != null) {
            thiz.taskStarter.cancel(thiz.keyFrameTask);
        }
        HttpParams params = new HttpParams();
        Map<String, String> headerParam = new HashMap<>();
        // Sent as a request header rather than a query parameter.
        headerParam.put("Content-Type", "text/keyinfo");
        params.putParams(headerParam, HttpParams.Type.HEADER);
        // The callback captures the video id and definition read above, so it can discard a file
        // for a video that is no longer current.
        thiz.keyFrameTask = thiz.taskStarter.request(thiz.keyFrameUrl, params, new KeyFrameDataCallback(thiz, definition, vid));
    }

    public static final void doRequestKeyFrame(KeyFrameHelper thiz, boolean smooth, HttpClient taskStarter, JoinPoint joinPoint) throws Throwable {
        // Stored before the URL is built, so retries from either callback reuse the same values.
        thiz.taskStarter = taskStarter;
        thiz.smooth = smooth;
        String requestUrl = thiz.getRequestUrl();
        thiz.logInfo("关键帧二层,url=" + requestUrl);
        // Nothing is sent when the URL is empty or no task starter was passed.
        if (!TextUtils.isEmpty(requestUrl) && thiz.taskStarter != null) {
            final String vid = thiz.startInfo.mVideoId;
            final int definition = thiz.startInfo.getCurrentDefinition();
            if (thiz.urlTask != null) {
                thiz.taskStarter.cancel(thiz.urlTask);
            }
            HttpParams httpParams = new ImgoHttpParams();
            httpParams.put("version", DeviceInfo.getAppVersionCode());
            httpParams.put("oaid", DeviceInfo.getOaid());
            thiz.urlTask = thiz.taskStarter.setHttpClient(PlayTaskParams.httpClient)
                    .setFlag(true)
                    .request(requestUrl, httpParams, new PlayerUrlCallback(thiz, definition, vid));

        }
    }

    /**
     * Starts a new retry chain: first domain, no svrip attempts and an empty svrip list.
     */
    public void reset() {
        domainIndex = 0;
        svrAttempt = 0;
        svrIpParam = "";
    }

    public final void logInfo(String info) {
        LogController.logInfo("00", TAG, info);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
