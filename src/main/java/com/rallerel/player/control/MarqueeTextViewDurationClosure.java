package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MarqueeTextView.calculateDuration}: runs its body,
 * {@code calculateDurationBody}, with the state the woven method packs, in order: the
 * MarqueeTextView, the join point.
 */
public class MarqueeTextViewDurationClosure extends AroundClosure {
    public MarqueeTextViewDurationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(MarqueeTextView.calculateDurationBody((MarqueeTextView) st[0], (JoinPoint) st[1]));
    }
}
