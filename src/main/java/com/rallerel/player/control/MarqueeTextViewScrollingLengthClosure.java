package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MarqueeTextView.calculateScrollingLength}: runs its body,
 * {@code calculateScrollingLengthBody}, with the state the woven method packs, in order: the
 * MarqueeTextView, the join point.
 */
public class MarqueeTextViewScrollingLengthClosure extends AroundClosure {
    public MarqueeTextViewScrollingLengthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(MarqueeTextView.calculateScrollingLengthBody((MarqueeTextView) st[0], (JoinPoint) st[1]));
    }
}
