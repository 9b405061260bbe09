/*
 * Issues the live room's HTTP requests (live info, star list, camera list, live source and live
 * config) and routes each successful response back through postResult with a per-request result
 * code. Each public request method runs inside LibTryCatchRuntimeAspect. It builds a JoinPoint
 * from a static part created at class load, packs the instance, its arguments and the join point
 * into an array, and hands a closure over that array to excuteWithTryCatch. The matching static
 * Impl method holds the request logic: it checks the ids, fills a LiveHttpParam and passes a
 * callback that calls a deliver method.
 */
package com.rallerel.oversea.live.scene.main.mvp.scene;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.oversea.live.scene.bean.LiveHttpParam;
import com.rallerel.oversea.live.scene.utils.LiveDefinitionHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.HttpClient;
import livebase.BaseLiveData;
import app.log4.LogController;
import app.util7.DeviceInfo;
import com.cyvenor.live.tools.utils.SignUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SceneLiveRoomData extends BaseLiveData {

    public static final String TAG = "SceneLiveRoomData";
    /**
     * Static parts for the five wrapped request methods, filled once by initJoinPoints and read by
     * each wrapper when it builds its JoinPoint.
     */
    public static JoinPoint.StaticPart liveInfoJoinPoint;
    public static JoinPoint.StaticPart starListJoinPoint;
    public static JoinPoint.StaticPart cameraListJoinPoint;
    public static JoinPoint.StaticPart liveSourceJoinPoint;
    public static JoinPoint.StaticPart liveConfigJoinPoint;

    static {
        // Runs at class load, before any instance exists, so the static parts are set before any
        // wrapper calls Factory.makeJP.
        initJoinPoints();
    }

    public SceneLiveRoomData(@NonNull HttpClient client, @NonNull Handler uiHandler) {
        super(client, uiHandler);
    }

    /**
     * The deliver methods are static and each only forwards to postResult; the result code comes
     * from the caller, e.g. SceneLiveInfoCallback passes 2, the star list 3, the camera list 4 and
     * the config 10.
     */
    public static void deliverLiveInfo(SceneLiveRoomData data, int what, Object obj) {
        data.postResult(what, obj);
    }

    public static void deliverStarList(SceneLiveRoomData data, int what, Object obj) {
        data.postResult(what, obj);
    }

    public static void deliverCameraList(SceneLiveRoomData data, int what, Object obj) {
        data.postResult(what, obj);
    }

    public static void deliverLiveSource(SceneLiveRoomData data, int what, Object obj) {
        data.postResult(what, obj);
    }

    public static void deliverLiveSourceFailure(SceneLiveRoomData data, int what, Object obj) {
        data.postResult(what, obj);
    }

    public static void deliverLiveConfig(SceneLiveRoomData data, int what, Object obj) {
        data.postResult(what, obj);
    }

    // 初始化切面所需的连接点静态信息
    private static void initJoinPoints() {
        Factory factory = new Factory("SceneLiveRoomData.java", SceneLiveRoomData.class);
        // Each signature gives colon-separated parameter types and names that must match the
        // wrapped method, e.g. requestLiveSource's four Strings named aid:cid:definition:vf; if
        // they drift apart, the join point describes a different signature.
        liveInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveInfo", "com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String:java.lang.String", "aid:cid", "", "void"), 51);
        starListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestStarList", "com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String", "cid", "", "void"), 82);
        cameraListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestCameraList", "com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String", "aid", "", "void"), 109);
        liveSourceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveSource", "com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "aid:cid:definition:vf", "",
                "void"), 138);
        liveConfigJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveConfig", "com.rallerel.oversea.live.scene.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String:java.lang.String", "activityId:cameraId", "", "void"), 249);
    }

    /**
     * Returns without a request when aid is null or empty. Otherwise it asks for the camera list
     * with caching off, sending aid as activityId.
     */
    public static final void requestCameraListImpl(SceneLiveRoomData data, String aid, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(aid)) return;
        HttpParams params = new LiveHttpParam();
        params.put("activityId", aid);
        data.httpClient.setCacheEnabled(false).request("https://live.example/v1/camera/list", params, new SceneLiveCameraListCallback(data));
    }

    @WithTryCatchRuntime
    public void requestCameraList(@Nullable String aid) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(cameraListJoinPoint, this, this, aid);
        // 由 LibTryCatchRuntimeAspect 包裹 try-catch 后执行实际请求
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The array order (instance, then aid, then join point) matches requestCameraListImpl's
        // parameters. All five wrappers pass the same flag 69648 to linkClosureAndJoinPoint.
        Object[] args = {this, aid, joinPoint};
        aspect.excuteWithTryCatch(new SceneLiveRoomDataCameraListInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Same pattern as the camera list, but keyed on cid, which is sent as cameraId; an empty cid
     * skips the request, and success is posted as code 3.
     */
    public static final void requestStarListImpl(SceneLiveRoomData data, String cid, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(cid)) return;
        HttpParams params = new LiveHttpParam();
        params.put("cameraId", cid);
        data.httpClient.setCacheEnabled(false).request("https://live.example/v1/star/list", params, new SceneLiveStarListCallback(data));
    }

    @WithTryCatchRuntime
    public void requestStarList(@Nullable String cid) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(starListJoinPoint, this, this, cid);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, cid, joinPoint};
        aspect.excuteWithTryCatch(new SceneLiveRoomDataStarListInvoker(args).linkClosureAndJoinPoint(69648));
    }

    public static final void requestLiveSourceImpl(SceneLiveRoomData data, String aid, String cid, String definition, String vf,
            JoinPoint joinPoint) throws Throwable {
        // Logging comes before the id check, so a skipped call is still logged.
        LogController.logDebug("170", TAG, "start request livesource : aid=" + aid + "，cid " + cid + ",definition=" + definition + ",vf=" +vf);
        // Skips only when both ids are empty; one id is enough, e.g. aid set and cid null sends
        // just activityId.
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(aid)) return;
        // Captured before the parameters are built and signed, and handed to
        // SceneLiveSourceCallback at the end.
        long startTime = System.currentTimeMillis();
        // Built with true here, unlike the other requests, which use the no-argument
        // LiveHttpParam.
        HttpParams params = new LiveHttpParam(true);
        if (!TextUtils.isEmpty(aid))
            params.put("activityId", aid);
        if (!TextUtils.isEmpty(cid))
            params.put("cameraId", cid);
        if (!TextUtils.isEmpty(definition))
            params.put("definition", definition);
        String hdst = MediaCodecHelp.getSupportHDST(AppContext.getContext());
        if (!TextUtils.isEmpty(hdst))
            params.put("hdts", hdst); // 如果支持 HDST，增加相应标识
        if (!TextUtils.isEmpty(vf)) {
            params.put("vf", vf);
        }
        // These four are sent on every call, whatever the input, and are put before signing so the
        // signature covers them.
        params.put("_support", "10100001");
        params.put("oaid", DeviceInfo.getOaid());
        params.put("local_definition", LiveDefinitionHelper.getUserLiveDefinition());
        params.put("auth_mode", 1);
        try {
            // Signing runs over every parameter added so far, so any parameter put later falls
            // outside the signature. If signing throws, the trace is printed and the request still
            // goes out without a sign parameter.
            String sign = SignUtils.signStringRequest(params.getParams(), "YOUR_SIGN_KEY");
            params.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to "1" when no definition was given; e.g. a null definition sends no
        // definition parameter, but the callback still receives "1".
        final String finalDefinition = TextUtils.isEmpty(definition) ? "1" : definition;
        data.httpClient.setCacheEnabled(false).request("https://live.example/v1/live/source", params,
                new SceneLiveSourceCallback(data, finalDefinition, startTime));
    }

    @WithTryCatchRuntime
    public void requestLiveSource(@Nullable String aid, @Nullable String cid, @Nullable String definition, @Nullable String vf)
            throws Throwable {
        // The four arguments go in an Object[] because Factory.makeJP takes at most two separate
        // arguments.
        JoinPoint joinPoint = Factory.makeJP(liveSourceJoinPoint, this, this, new Object[]{aid, cid, definition, vf});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aid, cid, definition, vf, joinPoint};
        aspect.excuteWithTryCatch(new SceneLiveRoomDataLiveSourceInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Has no early return, so with both ids empty the request goes out with neither id. Unlike the
     * other requests here, it does not call setCacheEnabled(false).
     */
    public static final void requestLiveConfigImpl(SceneLiveRoomData data, String activityId, String cameraId, JoinPoint joinPoint) {
        HttpParams params = new LiveHttpParam();
        if (!TextUtils.isEmpty(activityId))
            params.put("activityId", activityId);
        if (!TextUtils.isEmpty(cameraId))
            params.put("cameraId", cameraId);
        data.httpClient.request("https://live.example/room/config", params, new SceneLiveConfigCallback(data));
    }

    @WithTryCatchRuntime
    public void requestLiveConfig(@Nullable String activityId, @Nullable String cameraId) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(liveConfigJoinPoint, this, this, activityId, cameraId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, activityId, cameraId, joinPoint};
        aspect.excuteWithTryCatch(new SceneLiveRoomDataLiveConfigInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Like the live source request, it needs at least one of aid and cid and sends each non-empty
     * one.
     */
    public static final void requestLiveInfoImpl(SceneLiveRoomData data, String aid, String cid, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(aid)) return;
        HttpParams params = new LiveHttpParam();
        if (!TextUtils.isEmpty(aid))
            params.put("activityId", aid);
        if (!TextUtils.isEmpty(cid))
            params.put("cameraId", cid);
        data.httpClient.setCacheEnabled(false).request("https://live.example/v1/live/info", params, new SceneLiveInfoCallback(data));
    }

    @WithTryCatchRuntime
    public void requestLiveInfo(@Nullable String aid, @Nullable String cid) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(liveInfoJoinPoint, this, this, aid, cid);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, aid, cid, joinPoint};
        aspect.excuteWithTryCatch(new SceneLiveRoomDataLiveInfoInvoker(args).linkClosureAndJoinPoint(69648));
    }

}
