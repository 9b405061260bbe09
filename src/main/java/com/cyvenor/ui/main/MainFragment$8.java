/*
 * Runnable that moves the tab-notice view to a given left margin, shows it and queues message 10
 * after 8000 ms. These are the same steps as MainFragment$10, with twice the delay of
 * MainFragment$12. run hands this instance and a join point to LibTryCatchRuntimeAspect in a
 * MainFragment8Advice closure, and showNoticeLongAlt does the work on the instance it receives.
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
class MainFragment$8 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final int val$leftMargin;

    static {
        initStaticParts();
    }

    MainFragment$8(MainFragment mainFragment, int i) {
        this.fragment = mainFragment;
        this.val$leftMargin = i;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment8Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; its RuntimeException return type only lets the call follow
            // throw, and the caught Throwable propagates unchanged.
            throw rethrow(throwable);
        }
    }


    static final void showNoticeLongAlt(MainFragment$8 fragment$8, JoinPoint joinPoint) {
        if (fragment$8.fragment.mIvTabNotice != null) {
            RelativeLayout.LayoutParams tabNoticeLParams = (RelativeLayout.LayoutParams) fragment$8.fragment.mIvTabNotice.getLayoutParams();
            // Null layout params skip the reposition and leave the view's visibility unchanged,
            // but the delayed message below is still queued.
            if (tabNoticeLParams != null) {
                tabNoticeLParams.leftMargin = fragment$8.val$leftMargin;
                fragment$8.fragment.mIvTabNotice.setLayoutParams(tabNoticeLParams);
                fragment$8.fragment.mIvTabNotice.setVisibility(0);
            }
            // Only reached when mIvTabNotice is not null.
            fragment$8.fragment.sendEmptyMessageDelayed(10, 8000L);
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$8.class);
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$8", "", "", "", "void"), 815);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
