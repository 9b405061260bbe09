/*
 * HTTP callback for the gift list request made by AudioLiveGiftData. A successful result is cast
 * to a List and, through a JoinPoint and closure handed to LibTryCatchRuntimeAspect, ends in
 * successBody sending it to the owning data object with code 6. Failures go straight to the
 * superclass failed handler, and cached previews are dropped.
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

class AudioLiveGiftData$1 extends ImgoHttpCallBack {
    /**
     * Static join point describing success(List); it stays null until the static block runs
     * initStaticParts, and success builds its JoinPoint from it.
     */
    private static JoinPoint.StaticPart successPart = null;
    final AudioLiveGiftData giftData;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("AudioLiveGiftData.java", AudioLiveGiftData$1.class);
        successPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.cyvenor.ui.audioroom.detail.mvp.AudioLiveGiftData$1", "java.util.List", "liveGiftEntities", "", "void"), 45);
    }

    AudioLiveGiftData$1(AudioLiveGiftData data) {
        giftData = data;
    }

    @Override
    public void failed(@Nullable Object result, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        onFailedList((List) result, i, i2, str, th);
    }

    @Override
    public void previewCache(Object result) {
        onPreview((List) result);
    }

    @Override
    @WithTryCatchRuntime
    public void success(Object result) {
        // The cast makes Java pick the more specific success(List) overload, so this call does not
        // recurse into success(Object).
        success((List) result);
    }

    static final void successBody(AudioLiveGiftData$1 callBack, List liveGiftEntities, JoinPoint joinPoint) {
        // Code 6 is the case AudioLiveGiftPresenter.handleMessageBody handles by passing a
        // non-null list to the view's callbackGift.
        callBack.giftData.send(6, liveGiftEntities);
    }

    @WithTryCatchRuntime
    public void success(List<LiveGiftEntity> liveGiftEntities) {
        try {
            // The array order this, list, joinPoint is what the closure receives as its state; the
            // work itself runs only if the aspect invokes that closure.
            JoinPoint joinPoint = Factory.makeJP(successPart, this, this, liveGiftEntities);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, liveGiftEntities, joinPoint};
            aspect.excuteWithTryCatch(new GiftDataListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onFailedList(@Nullable List<LiveGiftEntity> list, int i, int i2, @Nullable String str, @Nullable Throwable th) {
        // The result is only cast, so a null result reaches ImgoHttpCallBack.failed as a null
        // list.
        super.failed(list, i, i2, str, th);
    }

    /**
     * Left empty, so preview cache results are ignored and only success delivers gift data.
     */
    public void onPreview(List<LiveGiftEntity> list) {
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
