/*
 * Adapter the try-catch aspect calls to reach a static body. run ignores its own parameter, reads
 * the inherited args slots, and returns null because the body is void.
 */
package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.Animator;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs onAnimationStartAdvice for a RalnotixCreditBubble$1 instance with {instance, Animator,
 * joinPoint}.
 */
public class BubbleAnimEndTask extends JoinPointInvoker {

    public BubbleAnimEndTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        RalnotixCreditBubble$1.onAnimationStartAdvice((RalnotixCreditBubble$1) args[0], (Animator) args[1], (JoinPoint) args[2]);
        return null;
    }


}
