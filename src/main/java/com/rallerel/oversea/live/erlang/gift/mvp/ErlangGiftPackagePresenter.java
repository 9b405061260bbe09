/*
 * Presents the live room's backpack gifts: it forwards list and send requests to an
 * ErlangGiftPackageModel and turns handler messages 15 and 16 into view callbacks. Each public
 * method builds a join point and an invoker object and runs it through LibTryCatchRuntimeAspect.
 * The path ends in a static method here: callGetGift, callSendGift or handleMessageBody. The model
 * is built with the presenter's own handler from getHandler(). Checked throwables coming out of
 * the aspect are rethrown unchecked, since the public methods declare none.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import app.core.AppContext;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import app.presenter.BasePresenter;
import reflect.JoinPointFactory;
import runtime.ArgConverter;

/**
 * 直播间背包礼物请求presenter
 */
public class ErlangGiftPackagePresenter extends BasePresenter<ErlangGiftPackageView> {
    /**
     * These three static parts are set once by getOsVersion from the static initializer. Each is
     * used when its method builds a join point.
     */
    public static JoinPoint.StaticPart requestUserGiftStaticPart;
    public static JoinPoint.StaticPart sendGiftFromPackageStaticPart;
    public static JoinPoint.StaticPart handleMessageStaticPart;
    /**
     * Made once in the constructor and final, so every request from this presenter goes through
     * one model with one HTTP client and handler.
     */
    public final ErlangGiftPackageModel model;

    public ErlangGiftPackagePresenter(ErlangGiftPackageView view) {
        super(view);
        // Reuses the base presenter's request client when it has one. Otherwise a new HttpClient
        // on the application context is made, so the model is never built with null.
        HttpClient httpClient = getRequestTask();
        if (httpClient == null) {
            httpClient = new HttpClient(AppContext.getContext());
        }
        model = new ErlangGiftPackageModel(httpClient, getHandler());
    }

    /**
     * 请求用户背包礼物
     *
     * @param cameraId   直播间id
     * @param activityId 活动id
     */
    @WithTryCatchRuntime
    public void requestUserGift(String cameraId, String activityId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestUserGiftStaticPart, this, this, cameraId, activityId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, cameraId, activityId, joinPoint};
            // The order must match ErlangRequestUserGiftCall: presenter, cameraId, activityId,
            // join point.
            aspect.excuteWithTryCatch(new ErlangRequestUserGiftCall(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow itself throws the original throwable and never returns. The throw keyword
            // only satisfies the compiler, so no wrapping happens.
            throw rethrow(thrown);
        }
    }

    /**
     * 赠送用户背包礼物礼物
     *
     * @param cameraId   直播间id
     * @param activityId 活动id
     * @param giftId     礼物id
     * @param num        礼物数量
     * @param targetId   目标用户id
     */
    @WithTryCatchRuntime
    public void sendGiftFromPackage(String cameraId, String activityId, int giftId, int num, String targetId) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointArray(sendGiftFromPackageStaticPart, this, this,
                    new Object[]{cameraId, activityId, ArgConverter.box(giftId), ArgConverter.box(num), targetId});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The boxed giftId and num sit at indices 3 and 4, which ErlangSendGiftFromPackageCall
            // unboxes before calling callSendGift.
            Object[] args = {this, cameraId, activityId, ArgConverter.box(giftId), ArgConverter.box(num), targetId, joinPoint};
            aspect.excuteWithTryCatch(new ErlangSendGiftFromPackageCall(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(@NonNull Message msg) {
        try {
            // The message is the single argument, so the one-argument factory form is used.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessageStaticPart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            // Slots are presenter, message, join point, as ErlangPackageHandleMessageCall reads
            // them.
            aspect.excuteWithTryCatch(new ErlangPackageHandleMessageCall(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs the base class message handling first, so it happens even when the view is gone. Only
     * after that does a missing view end processing.
     */
    public static final void handleMessageBody(ErlangGiftPackagePresenter instance, Message msg, JoinPoint joinPoint) {
        instance.superOnHandleMessage(msg);
        if (instance.getView() == null) {
            return;
        }
        // Any what value other than 15 and 16 is ignored after the base handling.
        switch (msg.what) {
            case 15:// 获取用户礼物列表
                // For message 15, any obj that is not a PackageGift, null included, reaches the
                // view as null.
                if (msg.obj instanceof ErlangPackageGiftEntity.PackageGift) {
                    instance.getView().callbackUserGift((ErlangPackageGiftEntity.PackageGift) msg.obj);
                } else {
                    instance.getView().callbackUserGift(null);
                }
                break;
            case 16://赠送用户背包礼物礼物
                // For message 16, obj is cast without a check, so it must be an
                // ErlangLiveSendGiftResultEntity or null. Anything else throws ClassCastException.
                instance.getView().sendGiftResult((ErlangLiveSendGiftResultEntity) msg.obj);
                break;
        }
    }

    /**
     * Reached via ErlangRequestUserGiftCall. The throws clause is needed because the model's
     * getGift declares Throwable.
     */
    public static final void callGetGift(ErlangGiftPackagePresenter instance, String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        instance.model.getGift(cameraId, activityId);
    }

    /**
     * Reached via ErlangSendGiftFromPackageCall with the ints already unboxed. It forwards
     * unchanged to the model.
     */
    public static final void callSendGift(ErlangGiftPackagePresenter instance, String cameraId, String activityId, int giftId, int num, String targetId, JoinPoint joinPoint) throws Throwable {
        instance.model.sendGift(cameraId, activityId, giftId, num, targetId);
    }

    /**
     * Builds the three static parts. The modifier strings and the parameter type and name lists
     * must stay in step with the methods they describe.
     */
    private static void getOsVersion() {
        JoinPointFactory factory = new JoinPointFactory("ErlangGiftPackagePresenter.java", ErlangGiftPackagePresenter.class);
        /**
         * 无返回值，有输入 Method: method-execution，MethodName：requestUserGift，Params：String cameraId, String activityId
         */
        requestUserGiftStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestUserGift", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackagePresenter",
                        "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 34);

        /**
         * 无返回值，有输入 Method: method-execution，MethodName：sendGiftFromPackage，Params：String cameraId, String activityId, int giftId, int num, String targetId
         */
        sendGiftFromPackageStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "sendGiftFromPackage", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackagePresenter",
                        "java.lang.String:java.lang.String:int:int:java.lang.String", "cameraId:activityId:giftId:num:targetId", "", "void"), 42);

        /**
         * 无返回值，有输入 Method: method-execution，MethodName：onHandleMessage，Params：Message
         */
        handleMessageStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onHandleMessage", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangGiftPackagePresenter",
                        "android.os.Message", "msg", "", "void"), 48);
    }

    static {
        // Runs once at class load, before any instance method can build a join point.
        ErlangGiftPackagePresenter.getOsVersion();
    }

    // Rethrows a checked throwable from a method that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged,
        // checked or not.
        throw (T) thrown;
    }

    /**
     * Lets the static handleMessageBody reach BasePresenter.onHandleMessage, which a static method
     * cannot call through super.
     */
    private void superOnHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Works the same way as sneakyThrow. The two request methods use it.
        throw (T) thrown;
    }
}
