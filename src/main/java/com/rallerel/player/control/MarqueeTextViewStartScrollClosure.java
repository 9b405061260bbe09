package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MarqueeTextView.startScroll}: runs its body, {@code startScrollBody},
 * with the state the woven method packs, in order: the MarqueeTextView, the join point.
 */
public class MarqueeTextViewStartScrollClosure extends AroundClosure {
    public MarqueeTextViewStartScrollClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MarqueeTextView.startScrollBody((MarqueeTextView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
