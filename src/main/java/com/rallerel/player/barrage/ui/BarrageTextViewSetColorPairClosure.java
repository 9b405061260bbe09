package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageTextView.setColor}: runs its body, {@code applyGradient}, with
 * the state the woven method packs, in order: the BarrageTextView, startColor, endColor, the join
 * point.
 */
public class BarrageTextViewSetColorPairClosure extends AroundClosure {
    public BarrageTextViewSetColorPairClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageTextView.applyGradient((BarrageTextView) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
