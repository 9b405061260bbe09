package com.rallerel.oversea.ralnotix.credit.bubble;

import android.animation.Animator;
import b80.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code RalnotixCreditBubble$1.onAnimationStart}: runs its body,
 * {@code onAnimationStartBody}, with the state the woven method packs, in order: the
 * RalnotixCreditBubble$1, animation, the join point.
 */
public class BubbleAnimStartTask extends JoinPointInvoker {
    public BubbleAnimStartTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RalnotixCreditBubble$1.onAnimationStartBody((RalnotixCreditBubble$1) st[0], (Animator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
