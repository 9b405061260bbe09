/*
 * Talks to the server for the live room's gift list and for sending a gift, and posts each outcome
 * as a handler message: 6 for the list, 7 for a send. Public methods wrap their arguments in a
 * join point and an invoker and pass them to LibTryCatchRuntimeAspect. The aspect path calls the
 * static body methods here, which build ErlangLiveHttpParam parameters and call the inherited
 * httpClient. A successful send also updates ErlangLiveBalanceManager from the reply before the
 * message goes out. The static parts are made once at class load.
 */
package com.rallerel.oversea.live.erlang.gift.mvp;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import livebase.BaseLiveData;
import com.rallerel.imgo.net.ApiEndpoints;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveHttpParam;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.http.trace.HttpClient;
import app.util7.ToastUtils;
import org.aspectj.lang.JoinPoint;
import reflect.JoinPointFactory;
import runtime.ArgConverter;

/**
 * 赠送礼物
 */
class ErlangLiveGiftData extends BaseLiveData {
    /**
     * These two static parts are set by initJoinPoints at class load.
     */
    public static JoinPoint.StaticPart requestGiftListStaticPart;
    public static JoinPoint.StaticPart sendGiftStaticPart;

    public ErlangLiveGiftData(@NonNull HttpClient httpClient, @NonNull Handler handler) {
        super(httpClient, handler);
    }

    /**
     * 请求直播间礼物信息
     */
    @WithTryCatchRuntime
    public void requestGiftList(@NonNull String cameraId, @NonNull String activityId, ErlangLiveViewModel erlangLiveViewModel) throws Throwable {
        // All three arguments go in one array in parameter order, including the view model.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArray(requestGiftListStaticPart, this, this,
                new Object[]{cameraId, activityId, erlangLiveViewModel});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // This order is the contract with ErlangRequestGiftListCall: data, cameraId, activityId,
        // view model, join point.
        Object[] args = {this, cameraId, activityId, erlangLiveViewModel, joinPoint};
        aspect.excuteWithTryCatch(new ErlangRequestGiftListCall(args).linkJoinPoint(69648));
    }

    /**
     * 发送礼物
     *
     * @param giftEntity 礼物实体类
     * @param activityId 活动id
     * @param cameraId   直播间cameraId
     * @param coinType   金币类型
     * @param num        数量
     * @param count      连击次数
     */
    @WithTryCatchRuntime
    public void sendGift(@Nullable ErlangMgNightLiveGiftEntity.GiftListBean giftEntity, @NonNull String activityId, @NonNull String cameraId, int coinType, int num, @NonNull String targetId, int count) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointArray(sendGiftStaticPart, this, this, new Object[]{
                giftEntity, activityId, cameraId, ArgConverter.box(coinType), ArgConverter.box(num), targetId, ArgConverter.box(count)
        });
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The nine slots follow the order ErlangLiveSendGiftCall reads: 0 data, 1 gift, 2
        // activityId, 3 cameraId, 4 coinType, 5 num, 6 targetId, 7 count, 8 join point. The ints
        // are boxed here and unboxed there.
        Object[] args = {this, giftEntity, activityId, cameraId, ArgConverter.box(coinType), ArgConverter.box(num), targetId, ArgConverter.box(count), joinPoint};
        aspect.excuteWithTryCatch(new ErlangLiveSendGiftCall(args).linkJoinPoint(69648));
    }

    /**
     * Asks for the room's gift list with cameraId and activityId; the list goes to the presenter
     * as message 6. erlangLiveViewModel is not read here.
     */
    public static final void requestGiftListBody(ErlangLiveGiftData instance, String cameraId, String activityId, ErlangLiveViewModel erlangLiveViewModel, JoinPoint joinPoint) {
        HttpParams params = new ErlangLiveHttpParam();
        params.put("cameraId", cameraId);
        params.put("activityId", activityId);
        // Only success is overridden here, so this code posts no message 6 when the list request
        // fails.
        instance.httpClient.get(ApiEndpoints.liveGiftList, params, new ImgoHttpCallBack<ErlangMgNightLiveGiftEntity>() {
            @Override
            public void success(ErlangMgNightLiveGiftEntity data) {
                // Message 6 carries the whole entity. ErlangLiveGiftPresenter checks its type
                // before passing it on.
                instance.sendMessage(6, data);
            }
        });
    }

    public static final void sendGiftBody(ErlangLiveGiftData instance, ErlangMgNightLiveGiftEntity.GiftListBean giftEntity, String activityId, String cameraId, int coinType, int num, String targetId, int count, JoinPoint joinPoint) {
        try {
            // With no target or no gift, no request is made and no message 7 goes out, so no send
            // callback follows. For example, a null giftEntity returns here.
            if (TextUtils.isEmpty(targetId) || giftEntity == null) {
                return;
            }
            HttpParams params = new ErlangLiveHttpParam();
            params.put("activityId", activityId);
            params.put("cameraId", cameraId);
            params.put("coinType", Integer.valueOf(coinType));
            // The gift id comes from the entity, which is why a null entity must be stopped above.
            params.put("giftId", Integer.valueOf(giftEntity.giftId));
            params.put("num", Integer.valueOf(num));
            params.put("targetId", targetId);
            params.setMethod("POST");
            // count is not sent to the server. It only travels back in message 7 alongside the
            // gift.
            instance.httpClient.post(ApiEndpoints.liveSendGift, params, new ImgoHttpCallBack<ErlangLiveSendGiftResultEntity>() {
                @Override
                public void success(ErlangLiveSendGiftResultEntity data) {
                    // The answer carries the balance left in the coin type spent.
                    ErlangLiveBalanceManager.getInstance().updateCoin(data.coin, data.coinShow, data.coinType);
                    // The array layout [gift, count, reply] is what ErlangLiveGiftPresenter casts
                    // by index; count is autoboxed to Integer. The balance update above runs
                    // before the message is queued.
                    instance.sendMessage(7, new Object[]{giftEntity, count, data});
                }

                @Override
                public void failed(@Nullable ErlangLiveSendGiftResultEntity data, int httpStatus, int code, @Nullable String errorMsg, @Nullable Throwable e) {
                    super.failed(data, httpStatus, code, errorMsg, e);
                    // A refused send is no send: the panel gets no result, the viewer the server's
                    // message.
                    instance.sendMessage(7, null);
                    // For example, code 1001 with a non-empty message shows a toast. Code 0 or
                    // 200, or an empty message, shows none.
                    if (code != 200 && code != 0 && !TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showBottomToast(errorMsg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The nested GiftListBean is written with $ in its binary name. Each type and name list must
     * stay in step with the Java signature.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveGiftData.java", ErlangLiveGiftData.class);
        /**
         * 无返回值，有输入 Method: method-execution，MethodName：requestGiftList，Params：java.lang.String:java.lang.String:com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
         */
        requestGiftListStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "requestGiftList", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftData",
                        "java.lang.String:java.lang.String:com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel", "cameraId:activityId:erlangLiveViewModel", "", "void"), 37);

        /**
         * 无返回值，有输入 Method: method-execution，MethodName：sendGift，Params：com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity.GiftListBean:java.lang.String:java.lang.String:int:int:java.lang.String:int
         */
        sendGiftStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "sendGift", "com.rallerel.oversea.live.erlang.gift.mvp.ErlangLiveGiftData",
                        "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity$GiftListBean:java.lang.String:java.lang.String:int:int:java.lang.String:int", "giftEntity:activityId:cameraId:coinType:num:targetId:count", "", "void"), 85);
    }

    static {
        // Runs once at class load, so the static parts exist before requestGiftList or sendGift
        // builds a join point.
        ErlangLiveGiftData.initJoinPoints();
    }

}
