/*
 * Runnable that places the tab tip layout at a given left margin, shows it together with the
 * header tip, and pins the tab bubble 45 dp from the left. Like the other Runnables here, run
 * routes the work through LibTryCatchRuntimeAspect via a MainFragment11Advice closure, and
 * showTabAndBubble does the view changes on the instance it is passed.
 */
package com.cyvenor.ui.main;

import android.content.Context;
import android.widget.RelativeLayout;

import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 显示 tab 提示、头像提示与气泡
 */
class MainFragment$11 implements Runnable {
    private static JoinPoint.StaticPart staticPartRun = null;
    final MainFragment fragment;
    final int val$leftMargin;

    static {
        initStaticParts();
    }

    MainFragment$11(MainFragment mainFragment, int i) {
        this.fragment = mainFragment;
        this.val$leftMargin = i;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPartRun, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new MainFragment11Advice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow is typed to return RuntimeException only so the call can sit after throw; it
            // never returns, and the original Throwable propagates as it is.
            throw rethrow(throwable);
        }
    }
    static final void showTabAndBubble(MainFragment$11 fragment$11, JoinPoint joinPoint) {
        if (fragment$11.fragment.rlTab != null) {
            RelativeLayout.LayoutParams tabLayoutLParams = (RelativeLayout.LayoutParams) fragment$11.fragment.rlTab.getLayoutParams();
            if (tabLayoutLParams != null) {
                // The header tip becomes visible only in this branch, so null layout params on
                // rlTab leave both the tab layout and the header as they were.
                tabLayoutLParams.leftMargin = fragment$11.val$leftMargin;
                fragment$11.fragment.rlTab.setLayoutParams(tabLayoutLParams);
                fragment$11.fragment.rlTab.setVisibility(0);
                fragment$11.fragment.mIvTipHeader.setVisibility(0);
            }
            RelativeLayout.LayoutParams bubbleLParams = (RelativeLayout.LayoutParams) fragment$11.fragment.tvTabBubble.getLayoutParams();
            if (bubbleLParams != null) {
                // The bubble margin ignores val$leftMargin: it is always 45 dp, converted to
                // pixels by ScreenUtil.dip2px for the current context.
                bubbleLParams.leftMargin = ScreenUtil.dip2px((Context) fragment$11.fragment.context, 45.0f);
                fragment$11.fragment.tvTabBubble.setLayoutParams(bubbleLParams);
            }
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainFragment.java", MainFragment$11.class);
        staticPartRun = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.cyvenor.ui.main.MainFragment$11", "", "", "", "void"), 896);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
