/*
 * Runnable that moves the tab-notice view to a given left margin, shows it and queues message 10
 * after 4000 ms, half the 8000 ms used by MainFragment$10 and MainFragment$8. run packs this
 * instance and a join point into a MainFragment12Advice closure for LibTryCatchRuntimeAspect, and
 * showNoticeShort does the view work on the instance it receives.
 */
package com.cyvenor.ui.main;

import android.widget.RelativeLayout;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * tab 提示 tip 显示(短时间)
 */
class MainFragment$12 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final int val$leftMargin;

    static {
        initStaticParts();
    }

    MainFragment$12(MainFragment mainFragment, int i) {
        this.fragment = mainFragment;
        this.val$leftMargin = i;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment12Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    static final void showNoticeShort(MainFragment$12 fragment$12, JoinPoint joinPoint) {
        // Nothing happens at all when the notice view is null; no message is queued in that case.
        if (fragment$12.fragment.mIvTabNotice != null) {
            RelativeLayout.LayoutParams tabNoticeLParams = (RelativeLayout.LayoutParams) fragment$12.fragment.mIvTabNotice.getLayoutParams();
            if (tabNoticeLParams != null) {
                tabNoticeLParams.leftMargin = fragment$12.val$leftMargin;
                fragment$12.fragment.mIvTabNotice.setLayoutParams(tabNoticeLParams);
                fragment$12.fragment.mIvTabNotice.setVisibility(0);
            }
            // Queued even if the layout params were null and the view was not shown.
            fragment$12.fragment.sendEmptyMessageDelayed(10, 4000L);
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$12.class);
        // Runs from the static initializer, so staticPartRun is ready before the first run call
        // passes it to Factory.makeJP.
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$12", "", "", "", "void"), 924);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
