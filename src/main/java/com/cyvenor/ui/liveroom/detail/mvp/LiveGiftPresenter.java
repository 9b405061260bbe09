/*
 * Presenter between LiveGiftView and LiveGiftData. requestGiftList and sendGift forward to the
 * data object, and onHandleMessage turns handler messages into view callbacks. Each public entry
 * builds a join point and hands an around closure to LibTryCatchRuntimeAspect, while the static
 * do-methods hold the actual work. The data object is created once in the constructor and shares
 * the presenter's handler. Message 6 reaches callbackGift and message 7 reaches callbackSendGift.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.base.mvp.BasePresenter;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * 礼物Presenter
 *
 */
public class LiveGiftPresenter extends BasePresenter<LiveGiftView> {
    /**
     * One static part per wrapped method, filled by initJoinPoints from the static block below.
     */
    private static JoinPoint.StaticPart requestGiftListPart = null;
    private static JoinPoint.StaticPart sendGiftPart = null;
    private static JoinPoint.StaticPart handleMessagePart = null;
    /**
     * Created once per presenter and never replaced; every request goes through it.
     */
    private final LiveGiftData data;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveGiftPresenter.java", LiveGiftPresenter.class);
        requestGiftListPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestGiftList", "com.cyvenor.ui.liveroom.detail.mvp.LiveGiftPresenter", "java.lang.String", "starId", "", "void"), 31);
        sendGiftPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendGift", "com.cyvenor.ui.liveroom.detail.mvp.LiveGiftPresenter", "com.rallerel.oversea.live.scene.bean.LiveGiftEntity:int:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:int", "giftEntity:type:targetUuid:chatFlag:chatKey:activityId:cameraId:count", "", "void"), 45);
        handleMessagePart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onHandleMessage", "com.cyvenor.ui.liveroom.detail.mvp.LiveGiftPresenter", "android.os.Message", "msg", "", "void"), 51);
    }

    public LiveGiftPresenter(@NonNull LiveGiftView view) {
        super(view);
        // Falls back to a new HttpTask on the app context when getTaskRunner returns null. When it
        // is non-null, getTaskRunner is called twice.
        data = new LiveGiftData(getTaskRunner() == null ? new HttpTask(AppContextHolder.getContext()) : getTaskRunner(), getHandler());
    }

    static final void doRequestGiftList(LiveGiftPresenter presenter, String starId, JoinPoint joinPoint) {
        // This call is itself wrapped by LiveGiftData, so the work passes through the aspect
        // twice.
        presenter.data.requestGiftList(starId);
    }

    @WithTryCatchRuntime
    public void requestGiftList(@NonNull String starId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(requestGiftListPart, this, this, starId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, starId, joinPoint};
            aspect.excuteWithTryCatch(new PresenterGiftListInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void doSendGift(LiveGiftPresenter presenter, LiveGiftEntity giftEntity, int type, String targetUuid, String chatFlag, String chatKey, String activityId, String cameraId, int count, JoinPoint joinPoint) {
        // Validation lives in LiveGiftData.doSendGift: an empty targetUuid or null gift sends
        // nothing and gives no view callback.
        presenter.data.sendGift(giftEntity, type, targetUuid, chatFlag, chatKey, activityId, cameraId, count);
    }

    @WithTryCatchRuntime
    public void sendGift(@NonNull LiveGiftEntity giftEntity, int type, @NonNull String targetUuid, @NonNull String chatFlag, @NonNull String chatKey, @NonNull String activityId, @NonNull String cameraId, int count) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendGiftPart, this, this, new Object[]{giftEntity, Conversions.intObject(type), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, giftEntity, Conversions.intObject(type), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count), joinPoint};
            aspect.excuteWithTryCatch(new PresenterSendGiftInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void doHandleMessage(LiveGiftPresenter presenter, Message msg, JoinPoint joinPoint) {
        // With no attached view the message is dropped, whatever its code.
        if (presenter.getView() == null) {
            return;
        }
        switch (msg.what) {
            // Code 6 is what LiveGiftData$1.dispatchSuccess sends with the gift list; a null list
            // skips the callback.
            case 6:
                if (msg.obj != null) {
                    presenter.getView().callbackGift((List<LiveGiftEntity>) msg.obj);
                }
                break;
            case 7:
                if (msg.obj != null) {
                    // Expects obj to be an Object[] with the LiveGiftEntity at index 0 and an
                    // Integer at index 1. For example, {gift, 3} gives callbackSendGift(gift, 3).
                    // Any other shape throws ClassCastException.
                    presenter.getView().callbackSendGift((LiveGiftEntity) ((Object[]) msg.obj)[0], (Integer) ((Object[]) msg.obj)[1]);
                } else {
                    // A null payload is still reported, as callbackSendGift(null, 0).
                    presenter.getView().callbackSendGift(null, 0);
                }
                break;
            // All other codes are ignored.
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(@NonNull Message msg) {
        try {
            // msg is the only join-point argument; the closure state places this before it and the
            // join point after it.
            JoinPoint joinPoint = Factory.makeJP(handleMessagePart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new PresenterMessageInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked or not, by casting to the inferred type T. The
     * declared return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
