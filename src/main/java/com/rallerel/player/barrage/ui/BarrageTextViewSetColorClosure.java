package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageTextView.setColor}: runs its body, {@code applySolidColor}, with
 * the state the woven method packs, in order: the BarrageTextView, solidColor, the join point.
 */
public class BarrageTextViewSetColorClosure extends AroundClosure {
    public BarrageTextViewSetColorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageTextView.applySolidColor((BarrageTextView) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
