/*
 * Model layer for audio room gifts. requestGiftList and sendGift each put their arguments into a
 * JoinPoint and a closure and pass them to LibTryCatchRuntimeAspect; the matching static ...Body
 * methods hold the request logic, which fills a LiveHttpParam and issues it through the inherited
 * task. Results come back through callback objects that hold this instance. The static join point
 * parts are set by the static block before either method can run.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.audioroom.event.EventSender;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class AudioLiveGiftData extends EventSender {
    /**
     * Static join points for the two wrapped methods, null until initStaticParts runs from the
     * static block.
     */
    private static JoinPoint.StaticPart requestGiftListPart = null;
    private static JoinPoint.StaticPart sendGiftPart = null;

    static final void requestGiftListBody(AudioLiveGiftData data, String starId, JoinPoint joinPoint) {
        LiveHttpParam params = new LiveHttpParam();
        // The star id is sent under the artistId key, and the AudioLiveGiftData$1 callback is
        // bound to this instance so a successful list comes back through send with code 6.
        params.put("artistId", starId);
        data.task.request("https://live-api.example/v2/live/giftlist", params, new AudioLiveGiftData$1(data));
    }

    @WithTryCatchRuntime
    void requestGiftList(@NonNull String starId) {
        try {
            // The JoinPoint is built from requestGiftListPart; the array this, starId, joinPoint
            // forms the closure's state, in that order.
            JoinPoint joinPoint = Factory.makeJP(requestGiftListPart, this, this, starId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, starId, joinPoint};
            aspect.excuteWithTryCatch(new GiftDataStringClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void sendGiftBody(AudioLiveGiftData data, LiveGiftEntity giftEntity, int costType, String targetUuid, String chatFlag, String chatKey, String activityId, String cameraId, int count, JoinPoint joinPoint) {
        try {
            // The request is sent only with a non-empty targetUuid and a non-null gift; for
            // example, targetUuid "" sends nothing and no callback or message follows.
            if (!TextUtils.isEmpty(targetUuid) && giftEntity != null) {
                LiveHttpParam params = new LiveHttpParam();
                // The gift's gid is boxed as a Long, and costType and count as Integers, before
                // being stored in the params.
                params.put("product_id", Long.valueOf(giftEntity.gid));
                params.put("target_uuid", targetUuid);
                params.put("flag", chatFlag);
                params.put("key", chatKey);
                params.put("cameraId", cameraId);
                params.put("activityId", activityId);
                params.put("cost_type", Integer.valueOf(costType));
                params.put("count", Integer.valueOf(count));
                // Loading is turned on for this request, and the AudioLiveGiftData$2 callback is
                // built with this instance, costType, the gift and count.
                data.task.setShowLoading(true).request("https://live-api.example/live/sendgift", params, new AudioLiveGiftData$2(data, costType, giftEntity, count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    void sendGift(@Nullable LiveGiftEntity giftEntity, int costType, @NonNull String targetUuid, @NonNull String chatFlag, @NonNull String chatKey, @NonNull String activityId, @NonNull String cameraId, int count) {
        try {
            // Both ints are boxed with Conversions.intObject because both arrays hold Objects; the
            // closure array repeats the join point's arguments with this first and the JoinPoint
            // last.
            JoinPoint joinPoint = Factory.makeJP(sendGiftPart, this, this, new Object[]{giftEntity, Conversions.intObject(costType), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, giftEntity, Conversions.intObject(costType), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count), joinPoint};
            aspect.excuteWithTryCatch(new GiftDataSendClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void initStaticParts() {
        // Creates the two static join point parts from method signatures; this must finish before
        // requestGiftList or sendGift builds a JoinPoint.
        Factory factory = new Factory("AudioLiveGiftData.java", AudioLiveGiftData.class);
        requestGiftListPart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "requestGiftList", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftData", "java.lang.String", "starId", "", "void"), 34);
        sendGiftPart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "sendGift", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftData", "com.rallerel.oversea.live.scene.bean.LiveGiftEntity:int:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:int", "giftEntity:type:targetUuid:chatFlag:chatKey:activityId:cameraId:count", "", "void"), 67);
    }

    static {
        initStaticParts();
    }

    AudioLiveGiftData(@NonNull HttpTask task, @NonNull Handler handler) {
        super(task, handler);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
