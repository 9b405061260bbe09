/*
 * HTTP callback for the credits toast request. success and failed each wrap their arguments in an
 * AspectJ join point and hand a closure to LibTryCatchRuntimeAspect. handleCreditsSuccess holds
 * the logic: it records the request time, queues message 14 after creditsToastDuration seconds
 * and, when the response asks for it, sends the response with message 15. creditsToastRequestTime
 * and creditsToastDuration live on the fragment and carry over between requests.
 */
package com.cyvenor.ui.main;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 积分 toast 请求回调
 */
class MainFragment$3 extends ImgoHttpCallBack<CreditsSelectedToastEntity.DataBean> {
    private static JoinPoint.StaticPart staticPartSuccess = null;
    private static JoinPoint.StaticPart staticPartFailed = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$3.class);
        staticPartSuccess = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "com.cyvenor.ui.main.MainFragment$3", "com.cyvenor.ui.main.entity.CreditsSelectedToastEntity$DataBean", "resultData", "", "void"), 649);
        staticPartFailed = factory.makeSJP("method-execution", factory.makeMethodSig("1", "failed", "com.cyvenor.ui.main.MainFragment$3", "com.cyvenor.ui.main.entity.CreditsSelectedToastEntity$DataBean:int:int:java.lang.String:java.lang.Throwable", "resultData:httpStatus:code:info:e", "", "void"), 667);
    }
    final MainFragment fragment;

    MainFragment$3(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void previewCache(CreditsSelectedToastEntity.DataBean response) {
        handleCreditsPreview(response);
    }

    @Override
    @WithTryCatchRuntime
    public void success(CreditsSelectedToastEntity.DataBean response) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartSuccess, this, this, response);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment3Advice(new Object[]{this, response, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void failed(@Nullable CreditsSelectedToastEntity.DataBean response, int httpStatus, int code, @Nullable String message, @Nullable Throwable thr) {
        try {
            // Factory.makeJP takes at most two separate arguments, so the five failure arguments
            // go in an Object[]; Conversions.intObject boxes the two ints.
            JoinPoint joinPoint = Factory.makeJP(staticPartFailed, this, this, new Object[]{response, Conversions.intObject(httpStatus), Conversions.intObject(code), message, thr});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment3FullAdvice(new Object[]{this, response, Conversions.intObject(httpStatus), Conversions.intObject(code), message, thr, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleCreditsSuccess(MainFragment$3 fragment$3, CreditsSelectedToastEntity.DataBean response, JoinPoint joinPoint) {
        // Stamped before the null check, so even an empty response counts as a request made at
        // this time.
        fragment$3.fragment.creditsToastRequestTime = System.currentTimeMillis();
        if (response == null) {
            // With no response the previous duration is reused; for example, 30 left from the last
            // reply gives a 30000 ms delay.
            fragment$3.fragment.sendEmptyMessageDelayed(14, fragment$3.fragment.creditsToastDuration * 1000);
            return;
        }
        // The new duration is stored before scheduling, so a reply with duration 10 queues message
        // 14 for 10000 ms, and later null replies reuse 10.
        fragment$3.fragment.creditsToastDuration = response.duration;
        fragment$3.fragment.sendEmptyMessageDelayed(14, fragment$3.fragment.creditsToastDuration * 1000);
        // The toast is sent only when show equals 1 and the toast text is neither null nor empty;
        // any other show value skips it, while message 14 is still queued.
        if (response.show == 1 && !TextUtils.isEmpty(response.toast)) {
            fragment$3.fragment.sendObjectMessage(15, response);
        }
    }

    public void handleCreditsPreview(CreditsSelectedToastEntity.DataBean response) {

    }

    static final void handleCreditsFailed(MainFragment$3 fragment$3, @Nullable CreditsSelectedToastEntity.DataBean response, int httpStatus, int code, String message, Throwable thr, JoinPoint joinPoint) {
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
