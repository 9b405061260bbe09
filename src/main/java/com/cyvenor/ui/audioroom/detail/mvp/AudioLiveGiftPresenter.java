/*
 * Presenter linking AudioLiveGiftView to AudioLiveGiftData. requestGiftList and sendGift delegate
 * to the data object, and onHandleMessage turns handler messages into view callbacks. Each entry
 * point builds a JoinPoint and closure and passes them to LibTryCatchRuntimeAspect, with the logic
 * in the static ...Body methods. giftData is built during construction from the presenter's task
 * manager, or a new HttpTask if there is none, and from the presenter's handler.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpTask;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class AudioLiveGiftPresenter extends BasePresenter<AudioLiveGiftView> {
    private static JoinPoint.StaticPart requestGiftListPart = null;
    private static JoinPoint.StaticPart sendGiftPart = null;
    private static JoinPoint.StaticPart handleMessagePart = null;
    /**
     * Field initializers run after super(view) returns, so getTaskManager() and getHandler() see
     * what BasePresenter set up; a null task manager is replaced by a new HttpTask on the
     * application context.
     */
    private final AudioLiveGiftData giftData = new AudioLiveGiftData(getTaskManager() == null ? new HttpTask(AppContextHolder.getContext()) : getTaskManager(), getHandler());

    static final void requestGiftListBody(AudioLiveGiftPresenter presenter, String starId, JoinPoint joinPoint) {
        // The data object wraps its own call in the aspect again, so a gift list request passes
        // through two closures.
        presenter.giftData.requestGiftList(starId);
    }

    @WithTryCatchRuntime
    public void requestGiftList(@NonNull String starId) {
        try {
            // The array this, starId, joinPoint is the closure's state; its order must stay in
            // step with the JoinPoint built from requestGiftListPart.
            JoinPoint joinPoint = Factory.makeJP(requestGiftListPart, this, this, starId);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, starId, joinPoint};
            aspect.excuteWithTryCatch(new GiftPresenterStringClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void sendGiftBody(AudioLiveGiftPresenter presenter, LiveGiftEntity giftEntity, int costType, String targetUuid, String chatFlag, String chatKey, String activityId, String cameraId, int count, JoinPoint joinPoint) {
        // This path marks giftEntity @NonNull, yet AudioLiveGiftData.sendGiftBody still checks it
        // and sends nothing when it is null or targetUuid is empty.
        presenter.giftData.sendGift(giftEntity, costType, targetUuid, chatFlag, chatKey, activityId, cameraId, count);
    }

    @WithTryCatchRuntime
    public void sendGift(@NonNull LiveGiftEntity giftEntity, int costType, @NonNull String targetUuid, @NonNull String chatFlag, @NonNull String chatKey, @NonNull String activityId, @NonNull String cameraId, int count) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sendGiftPart, this, this, new Object[]{giftEntity, Conversions.intObject(costType), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, giftEntity, Conversions.intObject(costType), targetUuid, chatFlag, chatKey, activityId, cameraId, Conversions.intObject(count), joinPoint};
            aspect.excuteWithTryCatch(new GiftPresenterSendClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleMessageBody(AudioLiveGiftPresenter presenter, Message msg, JoinPoint joinPoint) {
        // With no view attached, every message is dropped.
        if (presenter.getView() == null) {
            return;
        }
        switch (msg.what) {
            case 6:
                // Code 6 carries the gift list from the data layer; a null list is ignored rather
                // than passed to the view.
                if (msg.obj != null) {
                    presenter.getView().callbackGift((List) msg.obj);
                }
                break;
            case 7:
                // Code 7 expects an Object array holding the gift at index 0 and an Integer at
                // index 1, so {gift, 3} gives callbackSendGift(gift, 3); other shapes fail their
                // casts, and a null obj falls through to callbackSendGift(null, 0).
                if (msg.obj != null) {
                    presenter.getView().callbackSendGift((LiveGiftEntity) ((Object[]) msg.obj)[0], (Integer) ((Object[]) msg.obj)[1]);
                    break;
                }
                presenter.getView().callbackSendGift(null, 0);
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        try {
            // The message becomes the single argument of a JoinPoint built from handleMessagePart,
            // and the array this, msg, joinPoint becomes the closure's state.
            JoinPoint joinPoint = Factory.makeJP(handleMessagePart, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new GiftPresenterMessageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void initStaticParts() {
        // Creates the static parts for requestGiftList, sendGift and onHandleMessage; the static
        // block runs this before any instance can call them.
        Factory factory = new Factory("AudioLiveGiftPresenter.java", AudioLiveGiftPresenter.class);
        requestGiftListPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestGiftList", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftPresenter", "java.lang.String", "starId", "", "void"), 30);
        sendGiftPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendGift", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftPresenter", "com.rallerel.oversea.live.scene.bean.LiveGiftEntity:int:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:int", "giftEntity:type:targetUuid:chatFlag:chatKey:activityId:cameraId:count", "", "void"), 44);
        handleMessagePart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onHandleMessage", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftPresenter", "android.os.Message", "msg", "", "void"), 50);
    }

    static {
        initStaticParts();
    }

    public AudioLiveGiftPresenter(@NonNull AudioLiveGiftView view) {
        super(view);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
