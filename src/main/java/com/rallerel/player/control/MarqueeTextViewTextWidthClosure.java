package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MarqueeTextView.getTextWidth}: runs its body,
 * {@code measureTextWidthBody}, with the state the woven method packs, in order: the
 * MarqueeTextView, the join point.
 */
public class MarqueeTextViewTextWidthClosure extends AroundClosure {
    public MarqueeTextViewTextWidthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.floatObject(MarqueeTextView.measureTextWidthBody((MarqueeTextView) st[0], (JoinPoint) st[1]));
    }
}
