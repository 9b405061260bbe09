package com.rallerel.player.barrage.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageTextView.onMeasure}: runs its body, {@code measureContent}, with
 * the state the woven method packs, in order: the BarrageTextView, widthMeasureSpec,
 * heightMeasureSpec, the join point.
 */
public class BarrageTextViewOnMeasureClosure extends AroundClosure {
    public BarrageTextViewOnMeasureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageTextView.measureContent((BarrageTextView) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
