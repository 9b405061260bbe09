/*
 * Animation listener whose end event finishes dismissing the picker. onAnimationEnd builds an
 * AspectJ join point and passes an AnimationEndInvoker closure to LibTryCatchRuntimeAspect, and
 * that closure calls handleAnimationEnd, which hides the picker's parts, notifies the listener and
 * then completes the dismissal. Start and repeat events do nothing.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.view.View;
import android.view.animation.Animation;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import joinpoints.JoinPointFactory;

class NBDeriveClipPickerView$4 implements Animation.AnimationListener {
    public final NBDeriveClipPickerView view;

    public NBDeriveClipPickerView$4(final NBDeriveClipPickerView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    /**
     * Steps run in this order: the bottom layout and empty background become INVISIBLE, which
     * keeps their layout space, then onDismissed fires if a listener is set, and
     * superDismissAfterAnimation runs last.
     */
    public static final void handleAnimationEnd(final NBDeriveClipPickerView$4 listener, final Animation animation,
                                                final JoinPoint joinPoint) {
        NBDeriveClipPickerView.getBottomLayout(listener.view).setVisibility(View.INVISIBLE);
        NBDeriveClipPickerView.getEmptyBackground(listener.view).setVisibility(View.INVISIBLE);
        if (NBDeriveClipPickerView.getListener(listener.view) != null) {
            NBDeriveClipPickerView.getListener(listener.view).onDismissed();
        }
        NBDeriveClipPickerView.superDismissAfterAnimation(listener.view);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    /** ============ AspectJ ============ */
    public static JoinPoint.StaticPart onAnimationEndJoinPoint;

    static {
        // Built once at class load; every onAnimationEnd call reuses this static part describing
        // onAnimationEnd(Animation).
        JoinPointFactory factory = new JoinPointFactory("NBDeriveClipPickerView.java",
                NBDeriveClipPickerView$4.class);
        onAnimationEndJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onAnimationEnd", "com.rallerel.oversea.play.velvivex.module" +
                                ".playinfo.widget.NBDeriveClipPickerView$4",
                        "android.view.animation.Animation", "animation", "", "void"), 174);
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onAnimationEndJoinPoint, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // AnimationEndInvoker reads this array by index, so the order listener, animation,
            // join point must stay as is.
            Object[] params = new Object[]{this, animation, joinPoint};
            aspect.excuteWithTryCatch(new AnimationEndInvoker(params).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Same rethrow pattern as the adapter: sneakyThrow never returns and the throwable
            // leaves unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /** Rethrows any throwable without wrapping or declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
