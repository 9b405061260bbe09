/*
 * Runnable that moves the fragment's tab-notice view to a given left margin, shows it and queues
 * message 10 for 8000 ms later. run does no view work itself: it packs this instance and an
 * AspectJ join point into a MainFragment10Advice closure and hands it to LibTryCatchRuntimeAspect,
 * while showNoticeLong holds the view logic and reads the fragment and margin from the instance
 * passed to it. staticPartRun is filled once by the static initializer, so it is set before any
 * run call builds a join point from it.
 */
package com.cyvenor.ui.main;

import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * tab 提示 tip 显示(长时间)
 */
class MainFragment$10 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final int val$leftMargin;

    static {
        initStaticParts();
    }

    MainFragment$10(MainFragment mainFragment, int i) {
        this.fragment = mainFragment;
        this.val$leftMargin = i;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment10Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void showNoticeLong(MainFragment$10 fragment$10, JoinPoint joinPoint) {
        if (fragment$10.fragment.mIvTabNotice != null) {
            RelativeLayout.LayoutParams tabNoticeLParams = (RelativeLayout.LayoutParams) fragment$10.fragment.mIvTabNotice.getLayoutParams();
            if (tabNoticeLParams != null) {
                tabNoticeLParams.leftMargin = fragment$10.val$leftMargin;
                fragment$10.fragment.mIvTabNotice.setLayoutParams(tabNoticeLParams);
                fragment$10.fragment.mIvTabNotice.setVisibility(0);
            }
            // Queued whenever the notice view exists, even when its layout params were null and it
            // was not made visible; MainFragment$12 uses 4000 ms instead.
            fragment$10.fragment.sendEmptyMessageDelayed(10, 8000L);
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$10.class);
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$10", "", "", "", "void"), 869);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
