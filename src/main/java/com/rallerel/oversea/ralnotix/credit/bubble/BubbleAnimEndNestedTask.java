package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.Animator;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Runs onAnimationEndBody for a CreditBubbleHideEndListener instance. The slots are {instance,
 * Animator, joinPoint}.
 */
public class BubbleAnimEndNestedTask extends JoinPointInvoker {

    public BubbleAnimEndNestedTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args0) {
        CreditBubbleHideEndListener.onAnimationEndBody((CreditBubbleHideEndListener) args[0], (Animator) args[1], (JoinPoint) args[2]);
        return null;
    }


}
