package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.Animator;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code CreditBubbleShowListener.onAnimationStart}: runs its body,
 * {@code onAnimationStartBody}, with the state the woven method packs, in order: the
 * CreditBubbleShowListener, animation, the join point.
 */
public class BubbleAnimStartTask extends JoinPointInvoker {
    public BubbleAnimStartTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditBubbleShowListener.onAnimationStartBody((CreditBubbleShowListener) st[0], (Animator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
