/*
 * Drives the live room gift panel: it forwards list and send requests to an ErlangLiveGiftData and
 * maps handler messages 6, 7 and 18 to ErlangLiveGiftView callbacks. Every public method goes
 * through LibTryCatchRuntimeAspect with a join point and an invoker object. That path lands in a
 * static call or body method here. The data object is built with this presenter's handler. Message
 * 7 carries the array that ErlangLiveGiftData.sendGiftBody packs, or null. Static parts are made
 * once at class load.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.http.trace.HttpClient;
import org.aspectj.lang.JoinPoint;
import app.presenter.BasePresenter;
import reflect.JoinPointFactory;
import runtime.ArgConverter;

/**
 * 礼物相关的业务处理
 */
public class ErlangLiveGiftPresenter extends BasePresenter<ErlangLiveGiftView> {
    /**
     * These three static parts are set once by getOsVersion from the static initializer.
     */
    public static JoinPoint.StaticPart requestGiftListStaticPart;
    public static JoinPoint.StaticPart sendGiftStaticPart;
    public static JoinPoint.StaticPart handleMessageStaticPart;

    /**
     * Final and made in the constructor, so all requests go through this one data object and its
     * HTTP client.
     */
    public final ErlangLiveGiftData data;

    public ErlangLiveGiftPresenter(@NonNull ErlangLiveGiftView view) {
        super(view);
        // Falls back to a fresh HttpClient on the application context when the base presenter has
        // none. That way ErlangLiveGiftData never gets null.
        HttpClient httpClient = getRequestTask();
        if (httpClient == null) {
            httpClient = new HttpClient(AppContext.getContext());
        }
        data = new ErlangLiveGiftData(httpClient, getHandler());
    }

    /**
     * 获取礼物列表
     *
     * @param cameraId   直播间cameraId
     * @param activityId 活动Id
     */
    @WithTryCatchRuntime
    public void requestGiftList(String cameraId, String activityId) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestGiftListStaticPart, this, this, cameraId, activityId);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The order must match ErlangLiveRequestGiftCall: presenter, cameraId, activityId, join
        // point.
        Object[] args = {this, cameraId, activityId, joinPoint};
        aspect.excuteWithTryCatch(new ErlangLiveRequestGiftCall(args).linkJoinPoint(69648));
    }

    /**
     * Passes null for the view model, which requestGiftListBody does not read.
     */
    public static final void callRequestGiftList(ErlangLiveGiftPresenter instance, String cameraId, String activityId, JoinPoint joinPoint) throws Throwable {
        instance.data.requestGiftList(cameraId, activityId, null);
    }

    /**
     * 发送礼物
     *
     * @param giftEntity 单个礼物实体类
     * @param activityId 活动id
     * @param cameraId   直播间id
     * @param coinType   金币类型
     * @param num        礼物数量
     */
    @WithTryCatchRuntime
    public void sendGift(@Nullable ErlangMgNightLiveGiftEntity.GiftListBean giftEntity, @NonNull String activityId, @NonNull String cameraId,
                         int coinType, int num, @NonNull String targetId, int count) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArray(sendGiftStaticPart, this, this,
                new Object[]{giftEntity, activityId, cameraId, ArgConverter.box(coinType), ArgConverter.box(num), targetId, ArgConverter.box(count)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // Uses the same slot order that ErlangLiveGiftData.sendGift builds for its own invoker,
        // with this presenter at index 0 and the ints boxed.
        Object[] args = {this, giftEntity, activityId, cameraId, ArgConverter.box(coinType), ArgConverter.box(num), targetId, ArgConverter.box(count), joinPoint};
        aspect.excuteWithTryCatch(new ErlangLivePresenterSendGiftCall(args).linkJoinPoint(69648));
    }

    /**
     * Forwards unchanged. If giftEntity is null or targetId empty, ErlangLiveGiftData.sendGiftBody
     * returns without a request or message.
     */
    public static final void callSendGift(ErlangLiveGiftPresenter instance, ErlangMgNightLiveGiftEntity.GiftListBean giftEntity, String activityId, String cameraId, int coinType, int num, String targetId, int count, JoinPoint joinPoint) throws Throwable {
        instance.data.sendGift(giftEntity, activityId, cameraId, coinType, num, targetId, count);
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(@NonNull Message msg) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMessageStaticPart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new ErlangLiveHandleMessageCall(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws the original throwable and never returns. The throw keyword only
            // satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * No base class handling runs here, and a missing view drops the message.
     */
    public static final void handleMessageBody(ErlangLiveGiftPresenter instance, Message msg, JoinPoint joinPoint) {
        if (instance.getView() == null) {
            return;
        }
        switch (msg.what) {
            case 6: // 请求礼物列表
                // For message 6, an obj of another type, null included, is dropped with no
                // callback.
                if (msg.obj instanceof ErlangMgNightLiveGiftEntity) {
                    instance.getView().callbackGift((ErlangMgNightLiveGiftEntity) msg.obj);
                }
                break;
            case 7: // 送礼结果
                // For message 7, a non-null obj must be the three-element array from a successful
                // send. For example, [gift, 3, reply] gives callbackSendGift(gift, 3, reply),
                // while a null obj gives callbackSendGift(null, 0, null).
                if (msg.obj != null) {
                    instance.getView().callbackSendGift((ErlangMgNightLiveGiftEntity.GiftListBean) ((Object[]) msg.obj)[0], (Integer) ((Object[]) msg.obj)[1], (ErlangLiveSendGiftResultEntity) ((Object[]) msg.obj)[2]);
                } else {
                    instance.getView().callbackSendGift(null, 0, null);
                }
                break;
            case 18:
                // For message 18, only an Integer obj reaches showBalanceDialog. Other obj types,
                // and any unlisted what value, are ignored.
                if (msg.obj instanceof Integer) {
                    instance.getView().showBalanceDialog((Integer) msg.obj);
                }
                break;
        }
    }

    /**
     * Builds the three static parts. The modifier strings and the parameter lists must stay in
     * step with the methods they describe.
     */
    private static void getOsVersion() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveGiftPresenter.java", ErlangLiveGiftPresenter.class);
        /**
         * 无返回值，有输入 Method: method-execution，MethodName：requestGiftList，Params：java.lang.String:java.lang.String
         */
        requestGiftListStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestGiftList", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftPresenter",
                        "java.lang.String:java.lang.String", "cameraId:activityId", "", "void"), 32);

        /**
         * 无返回值，有输入 Method: method-execution，MethodName：sendGift，Params：com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity.GiftListBean:java.lang.String:java.lang.String:int:int:java.lang.String:int
         */
        sendGiftStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "sendGift", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftPresenter",
                        "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$GiftListBean:java.lang.String:java.lang.String:int:int:java.lang.String:int", "giftEntity:activityId:cameraId:coinType:num:targetId:count", "", "void"), 48);

        /**
         * 无返回值，有输入 Method: method-execution，MethodName：onHandleMessage，Params：Message
         */
        handleMessageStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onHandleMessage", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftPresenter",
                        "android.os.Message", "msg", "", "void"), 54);
    }

    static {
        // Runs once at class load, before any instance method can build a join point.
        ErlangLiveGiftPresenter.getOsVersion();
    }

    // Rethrows a checked throwable from a method that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
