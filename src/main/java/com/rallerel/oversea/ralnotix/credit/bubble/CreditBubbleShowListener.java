/*
 * Prepares the container for the fade-in that showBubbleTipSecondsBody starts. When the show
 * animator starts, the container's alpha is set to 0 and it is made VISIBLE, so a container left
 * GONE by the previous hide appears again without a frame at full opacity. onAnimationStart
 * follows the same path as the hide listener: a JoinPoint built from the static part set at class
 * load is bundled with this and the animator. The bundle goes to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch in a BubbleAnimStartTask, and any Throwable is
 * rethrown as it is.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

class CreditBubbleShowListener extends AnimatorListenerAdapter {

    public final RalnotixCreditBubble bubble;

    public CreditBubbleShowListener(RalnotixCreditBubble bubble) {
        this.bubble = bubble;
    }

    // region aop notes
    public static JoinPoint.StaticPart onAnimationStartPoint;
    public static void initJoinPoints() {

        JoinPointFactory factory = new JoinPointFactory(
                "RalnotixCreditBubble.java", CreditBubbleShowListener.class);

        onAnimationStartPoint = factory.makeStaticPart(
                "method-execution", factory.makeMethodSignature("1",
                        "onAnimationStart", "com.rallerel.oversea.ralnotix.credit.bubble.CreditBubbleShowListener", "android.animation.Animator", "animation", "", "void"), 217);
    }

    static {
        // Fills onAnimationStartPoint before any instance exists, because onAnimationStart reads
        // it on every call.
        initJoinPoints();
    }
    // endregion

    public static final void onAnimationStartBody(CreditBubbleShowListener listener, Animator animation, JoinPoint joinPoint) {
        listener.super$onAnimationStart(animation);
        if (RalnotixCreditBubble.accessContainer(listener.bubble) != null) {
            // Alpha is set to 0 before VISIBLE so that the first visible frame matches the
            // animator's starting value of 0.
            RalnotixCreditBubble.accessContainer(listener.bubble).setAlpha(0f);
            RalnotixCreditBubble.accessContainer(listener.bubble).setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onAnimationStart(Animator animation) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onAnimationStartPoint, this, this, animation);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] argBundle = { this, animation, joinPoint };
            aspect.excuteWithTryCatch(new BubbleAnimStartTask(argBundle).linkJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

}
