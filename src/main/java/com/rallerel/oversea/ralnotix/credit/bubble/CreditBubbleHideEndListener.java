/*
 * Finishes the fade-out that CreditBubbleHideRunnable starts. When the hide animator ends, the
 * bubble's showing flag is cleared, its container is set GONE and next() is called on its lock
 * list. onAnimationEnd builds a JoinPoint from the static part prepared at class load and passes
 * it, with this and the animator, to LibTryCatchRuntimeAspect.excuteWithTryCatch inside a
 * BubbleAnimEndNestedTask. That bundle holds the same three values that onAnimationEndBody takes,
 * and any Throwable coming back out is rethrown unchanged.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

class CreditBubbleHideEndListener extends AnimatorListenerAdapter {

    /**
     * Reaches the owning bubble through outer.bubble; each run of the hide Runnable creates a new
     * listener.
     */
    public final CreditBubbleHideRunnable outer;

    public CreditBubbleHideEndListener(CreditBubbleHideRunnable outer) {
        this.outer = outer;
    }

    // region aop notes
    public static JoinPoint.StaticPart onAnimationEndPoint;
    public static void initJoinPoints() {

        JoinPointFactory factory = new JoinPointFactory(
                "RalnotixCreditBubble.java", CreditBubbleHideEndListener.class);

        onAnimationEndPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature("1",
                        "onAnimationEnd", "com.rallerel.oversea.ralnotix.credit.bubble.CreditBubbleHideEndListener", "android.animation.Animator", "animation", "", "void"), 234);
    }

    static {
        // Runs once when the class loads, so onAnimationEndPoint is set before any onAnimationEnd
        // call builds a JoinPoint from it.
        initJoinPoints();
    }
    // endregion

    public static final void onAnimationEndBody(CreditBubbleHideEndListener listener, Animator animation, JoinPoint joinPoint) {
        listener.super$onAnimationEnd(animation);
        RalnotixCreditBubble.accessSetShowing(listener.outer.bubble, false);
        // These null checks cover a bubble built with a null container, and a lock list that was
        // never created or was set to null by destroy().
        if (RalnotixCreditBubble.accessContainer(listener.outer.bubble) != null) {
            RalnotixCreditBubble.accessContainer(listener.outer.bubble).setVisibility(View.GONE);
        }
        if (RalnotixCreditBubble.accessPopLockList(listener.outer.bubble) != null) {
            RalnotixCreditBubble.accessPopLockList(listener.outer.bubble).next();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onAnimationEndPoint, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] argBundle = { this, animation, joinPoint };
            aspect.excuteWithTryCatch(new BubbleAnimEndNestedTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * The cast to T is erased, so a checked Throwable leaves onAnimationEnd, which declares none,
     * without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }

}
