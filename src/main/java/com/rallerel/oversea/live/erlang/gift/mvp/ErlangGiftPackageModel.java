/*
 * Builds the request parameters for listing and for sending backpack gifts in a live room. Each
 * public method packs its arguments and a join point into a JoinPointInvoker subclass and hands it
 * to LibTryCatchRuntimeAspect. That invoker calls back into the matching static body method, which
 * fills an ErlangLiveHttpParam with the ids and sets the method to POST. The static parts the join
 * points need are made once in the class initializer, so they exist before any instance method
 * runs.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Handler;

import androidx.annotation.NonNull;

import livebase.BaseLiveData;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveHttpParam;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import reflect.JoinPointFactory;
import runtime.ArgConverter;

/**
 * 直播间背包礼物请求数据
 */
public class ErlangGiftPackageModel extends BaseLiveData {
    /**
     * Describes getGift for its join points. It and sendGiftStaticPart are set by initJoinPoints
     * from the static initializer.
     */
    public static JoinPoint.StaticPart getGiftStaticPart;
    public static JoinPoint.StaticPart sendGiftStaticPart;

    public ErlangGiftPackageModel(@NonNull HttpClient httpClient, @NonNull Handler handler) {
        super(httpClient, handler);
    }

    /**
     * 请求背包礼物列表
     *
     * @param cameraId   直播间id
     * @param activityId 活动id
     */
    @WithTryCatchRuntime
    public void getGift(String cameraId, String activityId) throws Throwable {
        // The join point records this as both this and target, plus the two arguments in
        // declaration order.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getGiftStaticPart, this, this, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // This order is the contract with ErlangGetGiftCall.invoke, which casts by index: 0 model,
        // 1 cameraId, 2 activityId, 3 join point.
        Object[] args = {this, cameraId, activityId, joinPoint};
        aspect.excuteWithTryCatch(new ErlangGetGiftCall(args).linkJoinPoint(69648));
    }

    /**
     * Reached through ErlangGetGiftCall. The instance and joinPoint arguments are not read;
     * cameraId and activityId go into the parameters under keys of the same names.
     */
    public static final void getGiftBody(ErlangGiftPackageModel instance, String cameraId, String activityId, JoinPoint joinPoint) {
        HttpParams params = new ErlangLiveHttpParam();
        params.put("cameraId", cameraId);
        params.put("activityId", activityId);
        params.setMethod("POST");
    }

    /**
     * 赠送背包礼物
     *
     * @param cameraId   直播间id
     * @param activityId 活动id
     * @param giftId     礼物id
     * @param num        礼物数量
     * @param targetId   送给userId
     */
    @WithTryCatchRuntime
    public void sendGift(String cameraId, String activityId, int giftId, int num, String targetId) throws Throwable {
        // Five arguments, so the array form of the factory is used. The ints are boxed because the
        // array holds objects.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArray(sendGiftStaticPart, this, this,
                new Object[]{cameraId, activityId, ArgConverter.box(giftId), ArgConverter.box(num), targetId});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The boxed giftId and num sit at indices 3 and 4, where ErlangSendGiftCall unboxes them
        // with ArgConverter.intValue. Reordering here breaks that cast sequence.
        Object[] args = {this, cameraId, activityId, ArgConverter.box(giftId), ArgConverter.box(num), targetId, joinPoint};
        aspect.excuteWithTryCatch(new ErlangSendGiftCall(args).linkJoinPoint(69648));
    }

    /**
     * Reached through ErlangSendGiftCall with giftId and num already unboxed. Each argument except
     * instance and joinPoint becomes one parameter, keyed by its own name.
     */
    public static final void sendGiftBody(ErlangGiftPackageModel instance, String cameraId, String activityId, int giftId, int num, String targetId, JoinPoint joinPoint) {
        HttpParams params = new ErlangLiveHttpParam();
        params.put("cameraId", cameraId);
        params.put("activityId", activityId);
        params.put("giftId", Integer.valueOf(giftId));
        params.put("num", Integer.valueOf(num));
        params.put("targetId", targetId);
        params.setMethod("POST");
    }

    /**
     * Each signature lists parameter types and names as colon-separated strings in the same order
     * as the Java method. They must change together with getGift's or sendGift's parameters.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangGiftPackageModel.java", ErlangGiftPackageModel.class);
        /**
         * 无返回值，有输入 Method: method-execution，MethodName：getGift，Params：java.lang.String:java.lang.String
         */
        getGiftStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getGift", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackageModel",
                        "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 37);

        /**
         * 无返回值，有输入 Method: method-execution，MethodName：sendGift，Params：String cameraId, String activityId, int giftId, int num, String targetId
         */
        sendGiftStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "sendGift", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackageModel",
                        "java.lang.String:java.lang.String:int:int:java.lang.String", "cameraId:activityId:giftId:num:targetId", "", "void"), 59);
    }

    static {
        // Runs at class load, so both static parts are set before getGift or sendGift builds a
        // join point. Without it the join points would get null static parts.
        ErlangGiftPackageModel.initJoinPoints();
    }
}
