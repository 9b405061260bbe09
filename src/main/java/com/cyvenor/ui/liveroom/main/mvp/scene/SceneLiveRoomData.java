/*
 * Issues the live-room HTTP requests (info, star list, camera list, source and config) through the
 * inherited httpTask, with callbacks that report results through notifyData. Each requestX method
 * builds an AspectJ join point and a closure holding this and its arguments, then runs the closure
 * through LibTryCatchRuntimeAspect.excuteWithTryCatch. The closure calls back into the matching
 * static fetchX method with the same values. The info, star-list, camera-list and source fetches
 * return without a request when their ids are empty; the config fetch always sends.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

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
import com.cyvenor.ui.liveroom.base.LiveBaseData;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SceneLiveRoomData extends LiveBaseData {

    private static final String LOG_TAG = "SceneLiveRoomData";
    /**
     * Static join-point metadata for each request method, filled once by initJoinPoints and shared
     * by every instance.
     */
    private static JoinPoint.StaticPart liveInfoPart;
    private static JoinPoint.StaticPart starListPart;
    private static JoinPoint.StaticPart cameraListPart;
    private static JoinPoint.StaticPart liveSourcePart;
    private static JoinPoint.StaticPart liveConfigPart;

    static {
        // This must run before any requestX call, because each one passes its part to
        // Factory.makeJP.
        initJoinPoints();
    }

    // Join point metadata used by the crash-catching aspect
    private static void initJoinPoints() {
        // Each part records the method name, parameter types and names, and return type as the
        // aspect will see them. These must stay in step with the real signatures, or the join
        // point describes the wrong method.
        Factory factory = new Factory("SceneLiveRoomData.java", SceneLiveRoomData.class);
        liveInfoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveInfo", "com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String:java.lang.String", "aid:cid", "", "void"), 52);
        starListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestStarList", "com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String", "cid", "", "void"), 83);
        cameraListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestCameraList", "com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String", "aid", "", "void"), 110);
        liveSourcePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveSource", "com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.String", "aid:cid:definition:vf", "",
                "void"), 139);
        liveConfigPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestLiveConfig", "com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveRoomData",
                "java.lang.String:java.lang.String", "activityId:cameraId", "", "void"), 244);
    }

    /**
     * Passes both arguments to LiveBaseData; every fetch later sends its request through the
     * inherited httpTask.
     */
    SceneLiveRoomData(@NonNull HttpTask task, @NonNull Handler uiHandler) {
        super(task, uiHandler);
    }

    /**
     * Called by LiveInfoClosure. It returns without a request only when both ids are null or
     * empty; otherwise it sends just the non-empty ones. For example, aid "a1" with an empty cid
     * sends only activityId=a1.
     */
    static final void fetchLiveInfo(SceneLiveRoomData data, String aid, String cid, JoinPoint joinPoint) {

        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(aid)) {
            return;
        }

        LiveHttpParam params = new LiveHttpParam();
        if (!TextUtils.isEmpty(aid)) {
            params.put("activityId", aid);
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cameraId", cid);
        }

        // configure(false) is applied before the request, and the response goes to
        // SceneLiveRoomData$1, which reports under code 2.
        data.httpTask.configure(false)
                .request("https://stream.example/v1/live/info", params, new SceneLiveRoomData$1(data));
    }

    // Runs the request body through the crash-catching aspect
    @WithTryCatchRuntime
    void requestLiveInfo(@Nullable String aid, @Nullable String cid) {
        // The state order {this, aid, cid, joinPoint} is the contract with LiveInfoClosure, which
        // reads it back by index; reordering either side breaks its casts.
        try {
            JoinPoint joinPoint = Factory.makeJP(liveInfoPart, this, this, aid, cid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, aid, cid, joinPoint};
            aspect.excuteWithTryCatch(new LiveInfoClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Any throwable that escapes the aspect, checked or not, is rethrown unchanged rather
            // than wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Called by StarListClosure. It requires cid, since TextUtils.isEmpty treats null and "" alike
     * and both return silently. The result goes to SceneLiveRoomData$2 under code 3.
     */
    static final void fetchStarList(SceneLiveRoomData data, String cid, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }

        LiveHttpParam params = new LiveHttpParam();
        params.put("cameraId", cid);

        data.httpTask.configure(false)
                .request("https://stream.example/v1/star/list", params, new SceneLiveRoomData$2(data));
    }

    @WithTryCatchRuntime
    void requestStarList(@Nullable String cid) {
        // The state order {this, cid, joinPoint} must match the indexes StarListClosure reads.
        try {
            JoinPoint joinPoint = Factory.makeJP(starListPart, this, this, cid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, cid, joinPoint};
            aspect.excuteWithTryCatch(new StarListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called by CameraListClosure. It requires aid, which is sent as activityId; a null or empty
     * aid returns with no request. The result is reported by SceneLiveRoomData$3 under code 4.
     */
    static final void fetchCameraList(SceneLiveRoomData data, String aid, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        LiveHttpParam params = new LiveHttpParam();
        params.put("activityId", aid);

        data.httpTask.configure(false)
                .request("https://stream.example/v1/camera/list", params, new SceneLiveRoomData$3(data));

    }

    @WithTryCatchRuntime
    void requestCameraList(@Nullable String aid) {
        // The state order {this, aid, joinPoint} must match the indexes CameraListClosure reads.
        try {
            JoinPoint joinPoint = Factory.makeJP(cameraListPart, this, this, aid);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, aid, joinPoint};
            aspect.excuteWithTryCatch(new CameraListClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Builds the live-source request. activityId, cameraId, definition, hdts and vf are each added
     * only when non-empty, followed by the fixed _support value and the device oaid, and finally a
     * sign over all of them.
     */
    static final void fetchLiveSource(SceneLiveRoomData data, String aid, String cid, String definition, String vf,
            JoinPoint joinPoint) {
        // The log runs before the empty-id check, so calls that send nothing are still logged.
        MLog.d("170", "SceneLiveRoomData", "start request livesource : aid=" + aid + "，cid " + cid + ",definition=" + definition+",vf="+vf);

        if (TextUtils.isEmpty(cid) && TextUtils.isEmpty(aid)) {

            return;
        }

        // This start time is taken before the params are built and is handed to
        // SceneLiveRoomData$4 along with the request.
        final long requestChannelTime = System.currentTimeMillis();

        LiveHttpParam params = new LiveHttpParam();
        if (!TextUtils.isEmpty(aid)) {
            params.put("activityId", aid);
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cameraId", cid);
        }
        if (!TextUtils.isEmpty(definition)) {
            params.put("definition", definition);
        }

        // hdts comes from the codec helper for the app context and is omitted when it returns
        // empty.
        String tempHdts = MediaCodecHelp.getSupportHDST(AppContextHolder.getContext());
        if (!TextUtils.isEmpty(tempHdts)) {
            params.put("hdts", tempHdts);
        }

        if(!TextUtils.isEmpty(vf)){
            params.put("vf", vf);
        }

        params.put("_support", "10100001");
        params.put("oaid", DeviceInfo.getOaid());

        // The sign is computed from params.getParams() as they stand here, so any param added
        // after this point is left outside the signature. If signing throws, the trace is printed
        // and the request still goes out without a sign param.
        try{
            String sign = SignUtils.signStringRequest(params.getParams(), "YOUR_SIGN_SECRET");
            params.put("sign", sign);
        }catch (Exception e){
            e.printStackTrace();
        }

        // An empty or null definition reaches the callback as "1" (for example, null gives "1"
        // while "3" stays "3"), even though no definition param was sent in that case.
        String tempDefination = TextUtils.isEmpty(definition) ? "1" : definition;

        data.httpTask.configure(false)
                .request("https://stream.example/v1/live/source", params,
                new SceneLiveRoomData$4(data, tempDefination, requestChannelTime));
    }

    @WithTryCatchRuntime
    void requestLiveSource(@Nullable String aid, @Nullable String cid, @Nullable String definition, @Nullable String vf) {
        try {
            // With four arguments the join point takes them as an Object[], because makeJP's
            // fixed-arity forms stop at two. The state order {this, aid, cid, definition, vf,
            // joinPoint} must match LiveSourceClosure.
            JoinPoint joinPoint = Factory.makeJP(liveSourcePart, this, this, new Object[]{aid, cid, definition, vf});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, aid, cid, definition, vf, joinPoint};
            aspect.excuteWithTryCatch(new LiveSourceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Unlike the other fetches, this one has no empty-id guard and no configure(false) step; with
     * both ids empty it still sends a request with no id params. The result goes to
     * SceneLiveRoomData$5 under code 10.
     */
    static final void fetchLiveConfig(SceneLiveRoomData data, String activityId, String cameraId, JoinPoint joinPoint) {
        HttpParams httpParams = new LiveHttpParam();
        if (!TextUtils.isEmpty(activityId)) {
            httpParams.put("activityId", activityId);
        }
        if (!TextUtils.isEmpty(cameraId)) {
            httpParams.put("cameraId", cameraId);
        }

        data.httpTask.request("https://rooms.example/room/config", httpParams, new SceneLiveRoomData$5(data));
    }

    @WithTryCatchRuntime
    void requestLiveConfig(@Nullable String activityId, @Nullable String cameraId) {
        try {
            // The state order {this, activityId, cameraId, joinPoint} must match the indexes
            // LiveConfigClosure reads.
            JoinPoint joinPoint = Factory.makeJP(liveConfigPart, this, this, activityId, cameraId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, activityId, cameraId, joinPoint};
            aspect.excuteWithTryCatch(new LiveConfigClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable itself is thrown; the
        // RuntimeException return type only lets callers write throw rethrow(...) so their branch
        // ends in a throw.
        throw (T) thrown;
    }
}
