/*
 * Runnable that moves the tab tip layout rlTab to a given left margin and makes it visible, with
 * the same steps as MainFragment$7 and no follow-up message. run hands this instance and a join
 * point to LibTryCatchRuntimeAspect in a MainFragment9Advice closure, and showTabLayoutLate does
 * the work on the instance it receives.
 */
package com.cyvenor.ui.main;

import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 显示 tab 提示栏
 */
class MainFragment$9 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final int val$leftMargin;

    static {
        initStaticParts();
    }


    MainFragment$9(MainFragment mainFragment, int i) {
        this.fragment = mainFragment;
        this.val$leftMargin = i;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment9Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showTabLayoutLate(MainFragment$9 fragment$9, JoinPoint joinPoint) {
        // Both rlTab and its layout params must be non-null for anything to change; otherwise the
        // method returns with the view as it was.
        if (fragment$9.fragment.rlTab != null) {
            RelativeLayout.LayoutParams tabLayoutLParams = (RelativeLayout.LayoutParams) fragment$9.fragment.rlTab.getLayoutParams();
            if (tabLayoutLParams != null) {
                tabLayoutLParams.leftMargin = fragment$9.val$leftMargin;
                // The layout params are set back on the view so the new margin takes effect in the
                // next layout pass.
                fragment$9.fragment.rlTab.setLayoutParams(tabLayoutLParams);
                fragment$9.fragment.rlTab.setVisibility(0);
            }
        }
    }


    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$9.class);
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$9", "", "", "", "void"), 846);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
