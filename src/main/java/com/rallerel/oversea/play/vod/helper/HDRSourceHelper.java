/*
 * Requests an HDR source description for the video that is starting to play, and passes the parsed
 * result to a callback supplied by the caller. requestSource is the entry point. It builds an
 * AspectJ join point and runs the work through LibTryCatchRuntimeAspect, packing the receiver,
 * source, callback and join point in the same order as the parameters of doRequestSource, which
 * sends the request. The helper keeps one pending request in requestTask, and each new call
 * cancels the previous one first. Responses arrive in HdrResponseCallback, which calls
 * HDRSourceCallback only when the body carries data.
 */
package com.rallerel.oversea.play.vod.helper;

import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.task.PlayTaskParams;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import aopruntime.JoinPointFactory;
import play.aspect.HdrSourceInvoker;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util7.DeviceInfo;
import app.vod.VodPlayerState;

import org.aspectj.lang.JoinPoint;

public class HDRSourceHelper {
    /**
     * Static description of requestSource, built once in the static initializer and reused for
     * every join point.
     */
    public static JoinPoint.StaticPart requestSourceStaticPart;

    public HttpClient taskStarter;
    /**
     * Handle of the last request sent, kept so the next call can cancel it.
     */
    public ReservedStub requestTask;

    static {
        initStaticParts();
    }

    public HDRSourceHelper(HttpClient taskStarter) {
        this.taskStarter = taskStarter;
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("HDRSourceHelper.java", HDRSourceHelper.class);
        requestSourceStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestSource", "com.rallerel.oversea.play.vod.helper.HDRSourceHelper",
                        "java.lang.String:com.rallerel.oversea.play.vod.helper.HDRSourceHelper$HDRSourceCallback",
                        "source:callback", "", "void"), 38);
    }

    @WithTryCatchRuntime
    public void requestSource(String source, HDRSourceCallback callback) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestSourceStaticPart, this, this, source, callback);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, source, callback, joinPoint};
        aspect.excuteWithTryCatch(new HdrSourceInvoker(args).linkJoinPoint(69648));
    }

    public static final void doRequestSource(HDRSourceHelper thiz, String source, HDRSourceCallback callback, JoinPoint joinPoint) {
        // Without a play start info in the player state, nothing is sent and the callback is never
        // called; the video and clip ids come from this object.
        PlayStartInfo startInfo = (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        if (startInfo != null) {
            if (thiz.taskStarter != null) {
                if (thiz.requestTask != null) {
                    // Cancels the earlier pending request before the handle is replaced below, so
                    // each helper has at most one source request outstanding.
                    thiz.taskStarter.cancel(thiz.requestTask);
                }
                HttpParams params = new HttpParams();
                params.put("source", source);
                params.put("uuid", DeviceInfo.getUuid());
                params.put("mac", DeviceInfo.getDeviceId());
                params.put("invoker", "mobile-android");
                params.put("version", DeviceInfo.getAppVersion());
                params.put("abroad", PlayerSettings.getSoftLimitText());
                params.put("src", DeviceInfo.getSrc());
                params.put("video_id", startInfo.mVideoId);
                params.put("clip_id", startInfo.mClipId);
                // The response goes to HdrResponseCallback, which unwraps the entity before
                // calling the caller's callback.
                thiz.requestTask = thiz.taskStarter.setHttpClient(PlayTaskParams.httpClient)
                        .setFlag(true)
                        .request("https://dynamic.service.example/client/dynamic_entry", params, new HdrResponseCallback(thiz, callback));
            }
        }
    }

    public interface HDRSourceCallback {
        /**
         * Receives the data part of the response; HdrResponseCallback never calls it with null.
         */
        void onSourceReady(HdrEntity.Data source);
    }

}
