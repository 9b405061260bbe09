/*
 * Runnable that moves the tab tip layout rlTab to a given left margin and makes it visible,
 * queuing nothing afterwards; MainFragment$9 has the same body. run passes this instance and a
 * join point to LibTryCatchRuntimeAspect in a MainFragment7Advice closure, and showTabLayout does
 * the view work on the instance it receives.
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
class MainFragment$7 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final int val$leftMargin;

    static {
        initStaticParts();
    }

    MainFragment$7(MainFragment mainFragment, int i) {
        this.fragment = mainFragment;
        this.val$leftMargin = i;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment7Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

     static final void showTabLayout(MainFragment$7 fragment$7, JoinPoint joinPoint) {
        // A null rlTab or null layout params leave the view exactly as it was.
        if (fragment$7.fragment.rlTab != null) {
            RelativeLayout.LayoutParams tabLayoutLParams = (RelativeLayout.LayoutParams) fragment$7.fragment.rlTab.getLayoutParams();
            if (tabLayoutLParams != null) {
                // The margin is in pixels and fixed when the Runnable was created.
                tabLayoutLParams.leftMargin = fragment$7.val$leftMargin;
                fragment$7.fragment.rlTab.setLayoutParams(tabLayoutLParams);
                fragment$7.fragment.rlTab.setVisibility(0);
            }
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$7.class);
        // Executed once from the static initializer, before any run can use staticPartRun.
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$7", "", "", "", "void"), 792);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
