/*
 * Builds and sends the audio scene's live-room HTTP requests: live info, star list, live source,
 * camera list and live config. Each package-private requestX method runs inside
 * LibTryCatchRuntimeAspect around advice by packing itself, its arguments and a JoinPoint into a
 * closure, in the same order as the parameters of the matching static fetchX method. A fetchX
 * method builds a LiveHttpParam from the non-empty ids, and four of the five return early when
 * their required ids are empty. Each hands the response to a numbered callback class that forwards
 * results to send on this EventSender, through the HttpTask held by the base class.
 */
package com.cyvenor.ui.audioroom.main.mvp.scene;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.tools.utils.SignUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.audioroom.event.EventSender;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AudioSceneLiveRoomData extends EventSender {

    private static final String TAG = "AudioSceneLiveRoomData";

    /**
     * One static join point per request method, created once by preClinit; each requestX passes
     * its own field to Factory.makeJP.
     */
    private static JoinPoint.StaticPart JP_REQUEST_LIVE_INFO;
    private static JoinPoint.StaticPart JP_REQUEST_STAR_LIST;
    private static JoinPoint.StaticPart JP_REQUEST_LIVE_SOURCE;
    private static JoinPoint.StaticPart JP_REQUEST_CAMERA_LIST;
    private static JoinPoint.StaticPart JP_REQUEST_LIVE_CONFIG;

    static {
        // Runs during class initialization, so the join point fields are set before any requestX
        // can read them.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("AudioSceneLiveRoomData.java", AudioSceneLiveRoomData.class);
        // Each signature gives modifiers, method name, declaring type, colon-separated parameter
        // types, parameter names, no exceptions and a void return; these must be kept in step if a
        // request method's parameters change.
        JP_REQUEST_LIVE_INFO = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveInfo", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomData",
                "java.lang.String:java.lang.String", "aid:cid", "", "void"), 51);
        JP_REQUEST_STAR_LIST = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestStarList", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomData",
                "java.lang.String", "cid", "", "void"), 82);
        JP_REQUEST_LIVE_SOURCE = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveSource", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomData",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "aid:cid:definition:vf", "",
                "void"), 112);
        JP_REQUEST_CAMERA_LIST = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestCameraList", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomData",
                "java.lang.String", "aid", "", "void"), 215);
        JP_REQUEST_LIVE_CONFIG = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveConfig", "com.cyvenor.ui.audioroom.main.mvp.scene.AudioSceneLiveRoomData",
                "java.lang.String:java.lang.String", "activityId:cameraId", "", "void"), 242);
    }

    /**
     * The task and handler go to EventSender; the fetchX methods reach the task as that.task.
     */
    AudioSceneLiveRoomData(@NonNull HttpTask task, @NonNull Handler handler) {
        super(task, handler);
    }

    /**
     * Query keys shared by the requests; activityId and cameraId carry the aid/cid values.
     */
    private static final String HTTP_KEY_ACTID = "activityId";
    private static final String HTTP_KEY_CID = "cameraId";
    private static final String HTTP_KEY_DEF = "definition";
    private static final String HTTP_KEY_VF = "vf";

    /**
     * HTTP_DEF_VALUE is the definition given to the live-source callback when none is supplied,
     * and HTTP_SUPPORT_ION is sent as "_support" on every live-source request.
     */
    private static final String HTTP_DEF_VALUE = "1";
    private static final String HTTP_SUPPORT_ION = "10100001";

    /**
     * Builds the JoinPoint with this as both this and target, packs {this, aid, cid, joinPoint} in
     * fetchLiveInfo's parameter order, and hands the linked closure to the aspect.
     */
    @WithTryCatchRuntime
    void requestLiveInfo(@Nullable String aid, @Nullable String cid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_REQUEST_LIVE_INFO, this, this, aid, cid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, aid, cid, joinPoint};
            aspect.excuteWithTryCatch(new LiveInfoClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable escape unchanged even though this method declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * At least one id is needed; for example aid "A" with cid null sends only activityId=A, and
     * both empty returns with no request and no event.
     */
    static final void fetchLiveInfo(AudioSceneLiveRoomData that, String aid, String cid, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(aid)) {
            return;
        }
        LiveHttpParam params = new LiveHttpParam();
        if (!TextUtils.isEmpty(aid)) {
            params.put(HTTP_KEY_ACTID, aid);
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put(HTTP_KEY_CID, cid);
        }
        // Caching is turned off for this request, and the result reaches send as code 2 through
        // AudioSceneLiveRoomData$1.
        that.task.setCache(false).request("https://live-api.example/v1/live/info", params, new AudioSceneLiveRoomData$1(that));
    }

    @WithTryCatchRuntime
    void requestStarList(@Nullable String cid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_REQUEST_STAR_LIST, this, this, cid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, cid, joinPoint};
            aspect.excuteWithTryCatch(new StarListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void fetchStarList(AudioSceneLiveRoomData that, String cid, JoinPoint joinPoint) {
        // cameraId is required: with an empty or null cid nothing is sent and no event follows.
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        LiveHttpParam params = new LiveHttpParam();
        params.put(HTTP_KEY_CID, cid);
        that.task.setCache(false).request("https://live-api.example/v1/star/list", params, new AudioSceneLiveRoomData$2(that));
    }

    @WithTryCatchRuntime
    void requestLiveSource(@Nullable String activityId, @Nullable String cameraId, @Nullable String definition, @Nullable String vf) {
        try {
            // With more than two arguments, makeJP takes them as an Object array; the state holds
            // six slots ending with the JoinPoint.
            JoinPoint joinPoint = Factory.makeJP(JP_REQUEST_LIVE_SOURCE, this, this, new Object[]{activityId, cameraId, definition, vf});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, activityId, cameraId, definition, vf, joinPoint};
            aspect.excuteWithTryCatch(new LiveSourceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void fetchLiveSource(AudioSceneLiveRoomData that, String activityId, String cameraId, String definition, String vf, JoinPoint joinPoint) {
        // The log comes before the guard, so calls skipped for missing ids still appear in the
        // log.
        MLog.d("170", TAG, "start request livesource : aid=" + activityId + "，cid " + cameraId + ",definition=" + definition + ",vf=" + vf);
        // Returns only when both ids are empty; either one alone is enough to send the request.
        if (TextUtils.isEmpty(cameraId) && TextUtils.isEmpty(activityId)) {
            return;
        }
        // The time is taken before the parameters are built and passed to the callback together
        // with the definition.
        final long time = System.currentTimeMillis();
        LiveHttpParam params = new LiveHttpParam();
        if (!TextUtils.isEmpty(activityId)) {
            params.put(HTTP_KEY_ACTID, activityId);
        }
        if (!TextUtils.isEmpty(cameraId)) {
            params.put(HTTP_KEY_CID, cameraId);
        }

        if (!TextUtils.isEmpty(definition)) {
            params.put(HTTP_KEY_DEF, definition);
        }

        // hdts is added only when the helper returns a non-empty value.
        String hdst = MediaCodecHelp.getSupportHDST(AppContextHolder.getContext());
        if (!TextUtils.isEmpty(hdst)) {
            params.put("hdts", hdst);
        }

        if (!TextUtils.isEmpty(vf)) {
            params.put(HTTP_KEY_VF, vf);
        }

        // _support and oaid are put on every live-source request, whatever ids were given.
        params.put("_support", HTTP_SUPPORT_ION);
        params.put("oaid", DeviceInfo.getOaid());
        try {
            // The sign is computed over the parameters gathered so far, so it must stay after
            // every other put; a parameter added later would not be covered. If signing throws,
            // the request is still sent, just without "sign".
            String sign = SignUtils.signStringRequest(params.getParams(), "SIGN_KEY_PLACEHOLDER");
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //直播流地址的definition参数为空时，默认取1
        if (TextUtils.isEmpty(definition)) {
            // For example, with definition null no definition parameter is sent, but the callback
            // still receives "1".
            definition = HTTP_DEF_VALUE;
        }

        final String realDefinition = definition;

        // The callback receives the defaulted definition and the start time alongside the
        // response.
        that.task.setCache(false).request("https://live-api.example/v1/live/source", params, new AudioSceneLiveRoomData$3(that, realDefinition, time));
    }

    @WithTryCatchRuntime
    void requestCameraList(@Nullable String aid) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_REQUEST_CAMERA_LIST, this, this, aid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, aid, joinPoint};
            aspect.excuteWithTryCatch(new CameraListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void fetchCameraList(AudioSceneLiveRoomData that, String aid, JoinPoint joinPoint) {
        // activityId is required here; an empty aid sends nothing.
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        LiveHttpParam params = new LiveHttpParam();
        params.put(HTTP_KEY_ACTID, aid);
        // Results reach send as code 4 through AudioSceneLiveRoomData$4.
        that.task.setCache(false).request("https://live-api.example/v1/camera/list", params, new AudioSceneLiveRoomData$4(that));
    }

    @WithTryCatchRuntime
    void requestLiveConfig(@Nullable String activityId, @Nullable String cameraId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_REQUEST_LIVE_CONFIG, this, this, activityId, cameraId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, activityId, cameraId, joinPoint};
            aspect.excuteWithTryCatch(new LiveConfigClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void fetchLiveConfig(AudioSceneLiveRoomData that, String activityId, String cameraId, JoinPoint joinPoint) {
        // No early return guards this request: with both ids empty it is still sent, carrying
        // neither key.
        HttpParams params = new LiveHttpParam();
        if (!TextUtils.isEmpty(activityId)) {
            params.put(HTTP_KEY_ACTID, activityId);
        }
        if (!TextUtils.isEmpty(cameraId)) {
            params.put(HTTP_KEY_CID, cameraId);
        }
        // Unlike the other four requests, this one makes no setCache(false) call before
        // requesting; success and failure both reach send as code 10.
        that.task.request("https://room-api.example/room/config", params, new AudioSceneLiveRoomData$5(that));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so any checked Throwable escapes without
        // a throws clause. The method never returns normally, and callers write throw
        // rethrow$(...) only so the compiler sees the path end.
        throw (T) thrown;
    }
}
