/*
 * Delayed task that ends the collect guide. Its run goes through LibTryCatchRuntimeAspect the same
 * way as the layout listener's. dismissGuideAndListeners closes the popup if it is still showing
 * and detaches both repositioning listeners from the anchor. After that, later layout passes no
 * longer move or reopen the popup.
 */
package com.rallerel.imgo.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

class UserVideoCollectUtil$2$3 implements Runnable {
    private static StaticPart joinPointStaticPart = null;
    final UserVideoCollectUtil$2 this$0;
    final View.OnLayoutChangeListener val$layoutListener;
    final ViewTreeObserver.OnGlobalLayoutListener val$globalListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("UserVideoCollectUtil.java", UserVideoCollectUtil$2$3.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "run", "", "", "", "", "void"), 206);
    }

    UserVideoCollectUtil$2$3(UserVideoCollectUtil$2 outer, View.OnLayoutChangeListener layoutListener,
            ViewTreeObserver.OnGlobalLayoutListener globalListener) {
        this.this$0 = outer;
        this.val$layoutListener = layoutListener;
        this.val$globalListener = globalListener;
    }

    @Override
    @WithTryCatchRuntime
    public void run() {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GuideDismissClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The popup is dismissed only while it is showing, and any exception from dismiss is printed
     * and swallowed. That way the listener removal below still runs.
     */
    static final void dismissGuideAndListeners(UserVideoCollectUtil$2$3 dismissTask, JoinPoint joinPoint) {
        if (dismissTask.this$0.val$menuPopupWindow != null && dismissTask.this$0.val$menuPopupWindow.isShowing()) {
            try {
                dismissTask.this$0.val$menuPopupWindow.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Both listeners are removed even if the popup was already closed, because otherwise they
        // would keep reacting to layout passes on the anchor.
        dismissTask.this$0.val$showAtView.removeOnLayoutChangeListener(dismissTask.val$layoutListener);
        dismissTask.this$0.val$showAtView.getViewTreeObserver().removeOnGlobalLayoutListener(dismissTask.val$globalListener);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
