/*
 * Data layer for gifts: builds request parameters and starts HTTP calls on the inherited httpTask.
 * requestGiftList and sendGift each wrap their call in an around closure passed to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static doRequestGiftList and doSendGift hold
 * the request-building work. Results come back through LiveGiftData$1 for the list and
 * LiveGiftData$2 for a sent gift.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.liveroom.base.LiveBaseData;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 送礼物
 *
 */
class LiveGiftData extends LiveBaseData {
    /**
     * Static descriptions of the two wrapped methods, built once in initJoinPoints and reused for
     * each join point.
     */
    private static JoinPoint.StaticPart requestGiftListPart = null;
    private static JoinPoint.StaticPart sendGiftPart = null;

    static {
        // This block must stay below the field declarations. Their = null initializers run in
        // textual order and would otherwise wipe out the parts set here.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveGiftData.java", LiveGiftData.class);
        // The signature strings must match the wrapped method's name, declaring class, parameter
        // types and names, or the join point will describe the wrong method.
        requestGiftListPart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "requestGiftList", "com.cyvenor.ui.liveroom.detail.mvp.LiveGiftData", "java.lang.String", "starId", "", "void"), 35);
        sendGiftPart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "sendGift", "com.cyvenor.ui.liveroom.detail.mvp.LiveGiftData", "com.rallerel.oversea.live.scene.bean.LiveGiftEntity:int:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:int", "giftEntity:type:targetUuid:chatFlag:chatKey:activityId:cameraId:count", "", "void"), 68);
    }

    LiveGiftData(@NonNull HttpTask httpTask, @NonNull Handler handler) {
        super(httpTask, handler);
    }

    static final void doRequestGiftList(LiveGiftData data, String starId, JoinPoint joinPoint) {
        LiveHttpParam params = new LiveHttpParam();
        params.put("artistId", starId);
        // Each request creates a new LiveGiftData$1 bound to this data object, so its success can
        // dispatch back here.
        data.httpTask.startRequest("https://service.example/v2/live/giftlist", params, new LiveGiftData$1(data));
    }

    @WithTryCatchRuntime
    void requestGiftList(@NonNull String starId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestGiftListPart, this, this, starId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, starId, joinPoint};
            aspect.excuteWithTryCatch(new GiftListRequestInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void doSendGift(LiveGiftData data, LiveGiftEntity giftEntity, int type, String targetUuid, String chatFlag, String chatKey, String activityId, String cameraId, int count, JoinPoint joinPoint) {
        try {
            // A null or empty targetUuid, or a null gift, returns before any request is made, so
            // no callback and no message follows.
            if (TextUtils.isEmpty(targetUuid) || giftEntity == null) {
                return;
            }
            final LiveHttpParam params = new LiveHttpParam();
            params.put("product_id", giftEntity.gid);
            params.put("target_uuid", targetUuid);
            params.put("flag", chatFlag);
            params.put("key", chatKey);
            params.put("cameraId", cameraId);
            params.put("activityId", activityId);
            params.put("cost_type", type);
            params.put("count", count);
            // Only the gift's gid is sent from the entity; the whole entity, type and count go to
            // LiveGiftData$2 instead.
            data.httpTask.configure(true).startRequest("https://service.example/live/sendgift", params, new LiveGiftData$2(data, type, giftEntity, count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    void sendGift(@Nullable LiveGiftEntity giftEntity, int type, @NonNull String targetUuid, @NonNull String chatFlag, @NonNull String chatKey, @NonNull String activityId, @NonNull String cameraId, int count) {
        try {
            // The ints are boxed with Conversions.intObject because join-point arguments and
            // closure state are Object arrays.
            JoinPoint joinPoint = Factory.makeJP(sendGiftPart, this, this, new Object[]{giftEntity, Conversions.intObject(type), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order is this, then the eight arguments in declared order, then the join point,
            // which linkClosureAndJoinPoint takes from the last slot.
            Object[] args = {this, giftEntity, Conversions.intObject(type), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count), joinPoint};
            aspect.excuteWithTryCatch(new SendGiftInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
