/*
 * HTTP callback for the gift-list request. Failures go to the base class and preview-cache data is
 * dropped. Success is wrapped in a GiftListSuccessInvoker closure handed to
 * LibTryCatchRuntimeAspect. dispatchSuccess forwards the list to the owning LiveGiftData as
 * message code 6, the code LiveGiftPresenter treats as a gift list.
 */
package com.cyvenor.ui.liveroom.detail.mvp;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class LiveGiftData$1 extends ImgoHttpCallBack {
    private static JoinPoint.StaticPart successPart = null;
    /**
     * Owning LiveGiftData; dispatchSuccess reaches its dispatchMessage through this reference.
     */
    final /* synthetic */ LiveGiftData giftData;

    LiveGiftData$1(LiveGiftData giftData) {
        this.giftData = giftData;
    }

    @Override
    public void failed(@Nullable Object o, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable e) {
        callFailed((List) o, requestCode, errorCode, message, e);
    }

    @Override
    public void previewCache(Object o) {
        onPreviewCache((List) o);
    }

    @Override
    @WithTryCatchRuntime
    public void success(Object o) {
        // The (List) cast selects the List overload; without it this call would recurse into
        // itself. A non-List result throws ClassCastException.
        success((List) o);
    }

    @WithTryCatchRuntime
    public void success(List<LiveGiftEntity> liveGiftEntities) {
        try {
            JoinPoint joinPoint = Factory.makeJP(successPart, this, this, (Object) liveGiftEntities);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, liveGiftEntities, joinPoint};
            // The join point must be the last element of args, because linkClosureAndJoinPoint
            // reads it from the last state slot.
            aspect.excuteWithTryCatch(new GiftListSuccessInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void callFailed(@Nullable List<LiveGiftEntity> liveGiftEntities, int requestCode, int errorCode, @Nullable String message, @Nullable Throwable e) {
        super.failed(liveGiftEntities, requestCode, errorCode, message, e);
    }

    public void onPreviewCache(List<LiveGiftEntity> liveGiftEntities) {

    }

    static final void dispatchSuccess(LiveGiftData$1 callback, List<LiveGiftEntity> liveGiftEntities, JoinPoint thisJoinPoint) {
        callback.giftData.dispatchMessage(6, liveGiftEntities);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveGiftData.java", LiveGiftData$1.class);
        successPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.cyvenor.ui.liveroom.detail.mvp.LiveGiftData$1", "java.util.List", "liveGiftEntities", "", "void"), 46);
    }

    /**
     * Throws its argument as the inferred unchecked type T, so checked exceptions escape without
     * wrapping. It never returns; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
