/*
 * Listener for the VIP float's show animation; when it ends, the fragment is marked as showing the
 * float, its animator reference is dropped, a dismiss task is scheduled and a VIP page view is
 * reported. onAnimationEnd routes through LibTryCatchRuntimeAspect with a MainFragment17Advice
 * closure, and showVipFloatAfterAnim does the work on the instance it receives.
 */
package com.cyvenor.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.util.AppInfoUtil;
import com.rallerel.imgo.util.TaskTimer;
import com.rallerel.mpdt.statistics.vip2.VipReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * vip 悬浮球动画结束
 */
class MainFragment$17 extends AnimatorListenerAdapter {
    private static JoinPoint.StaticPart staticPartAnimationEnd = null;
    final MainFragment fragment;

    static {
        initStaticParts();
    }

    MainFragment$17(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onAnimationEnd(Animator animation) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartAnimationEnd, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment17Advice(new Object[]{this, animation, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showVipFloatAfterAnim(MainFragment$17 fragment$17, Animator animation, JoinPoint joinPoint) {
        // Goes through superOnAnimationEnd because the static method has no this on which to call
        // super.
        fragment$17.superOnAnimationEnd(animation);
        fragment$17.fragment.vipFloatShowing = true;
        // Drops the fragment's reference to the animator that has just finished.
        fragment$17.fragment.vipFloatAnimator = null;

        if (fragment$17.fragment.vipFloatTimer == null) {
            fragment$17.fragment.vipFloatTimer = new TaskTimer(fragment$17.fragment.handler);
        }
        // Any earlier dismiss task is cancelled first, so only the new one stays pending on the
        // shared vipFloatTimer.
        if (fragment$17.fragment.vipFloatTask != null) {
            fragment$17.fragment.vipFloatTask.cancel();
        }
        fragment$17.fragment.vipFloatTask = new MainFragment.FloatDismissTask(fragment$17.fragment, 0);
        // Scheduled with a delay of 0, unlike the promotion float in MainFragment$15, which waits
        // promotionDisplayTime seconds.
        fragment$17.fragment.vipFloatTimer.postDelayed(0, fragment$17.fragment.vipFloatTask);
        VipReporter.setClocation("1");
        VipReporter.getInstance(fragment$17.fragment.getActivity()).reportPv(GlobalConfig.vipFrom, AppInfoUtil.getUuid(), AppInfoUtil.getVersionName(), "VIP_F", "", "", "", "", "", "", "", "vippv", "0", "", "");
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$17.class);
        staticPartAnimationEnd = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAnimationEnd", "com.cyvenor.ui.main.MainFragment$17", "android.animation.Animator", "animation", "", "void"), 1594);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridge to AnimatorListenerAdapter.onAnimationEnd, needed because super can only be
     * named from an instance method of this class.
     */
    private void superOnAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
