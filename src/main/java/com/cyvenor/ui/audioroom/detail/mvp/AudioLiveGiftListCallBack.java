/*
 * Receives the HTTP result of a gift-list request and routes it to an AudioLiveGiftData holder.
 * The untyped overrides cast the result to List and hand it to typed handlers: failures go to the
 * base class, and success runs through LibTryCatchRuntimeAspect with an AspectJ join point. That
 * join point is built from a static part that the static initializer creates once, so it exists
 * before any success call.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class AudioLiveGiftListCallBack extends ImgoHttpCallBack {
    /**
     * Describes execution of success(List); set by initPointcuts during class initialization and
     * read on every success call.
     */
    private static JoinPoint.StaticPart successPointcut = null;
    final AudioLiveGiftData giftData;

    AudioLiveGiftListCallBack(AudioLiveGiftData giftData) {
        this.giftData = giftData;
    }

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        Factory factory = new Factory("AudioLiveGiftData.java", AudioLiveGiftListCallBack.class);
        successPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "", "java.util.List", "liveGiftEntities", "", "void"), 45);
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void failed(@Nullable Object result, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
        // Unchecked cast: a null result passes, while a non-List result throws ClassCastException.
        handleFailed((List) result, httpStatus, code, msg, throwable);
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    public void previewCache(Object result) {
        handlePreviewCache((List) result);
    }

    @Override // com.rallerel.imgo.net.ImgoHttpCallBack
    @WithTryCatchRuntime
    public void success(Object result) {
        // The cast makes this call the success(List) overload, so it does not call itself again.
        success((List) result);
    }

    static final void dispatchGiftList_aroundBody2(AudioLiveGiftListCallBack callBack, List list, JoinPoint joinPoint) {
        // Hands the list to the holder as message code 6.
        callBack.giftData.sendMessage(6, list);
    }

    public void handleFailed(@Nullable List<LiveGiftEntity> list, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
        super.failed(list, httpStatus, code, msg, throwable);
    }

    public void handlePreviewCache(List<LiveGiftEntity> list) {
    }

    @WithTryCatchRuntime
    public void success(List<LiveGiftEntity> list) {
        try {
            // Records this object as both caller and target, and the list as the only argument.
            JoinPoint joinPoint = Factory.makeJP(successPointcut, this, this, list);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GiftListSuccessClosure(new Object[]{this, list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // Writing throw here ends the method for Java's flow rules; rethrow itself already
            // throws e unchanged.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, no cast check happens, so checked exceptions pass through without
        // being wrapped.
        throw (T) thrown;
    }
}
