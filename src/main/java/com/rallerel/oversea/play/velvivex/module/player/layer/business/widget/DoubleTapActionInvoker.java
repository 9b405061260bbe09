package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import b80.a_2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code NBDoubleTapSeekView.doubleTapAction}: runs its body,
 * {@code doubleTapActionBody}, with the state the woven method packs, in order: the
 * NBDoubleTapSeekView, x, y, fullScreen, tapCount, the join point.
 */
public class DoubleTapActionInvoker extends a_2 {
    public DoubleTapActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBDoubleTapSeekView.doubleTapActionBody((NBDoubleTapSeekView) st[0], Conversions.floatValue(st[1]), Conversions.floatValue(st[2]), Conversions.booleanValue(st[3]), Conversions.intValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
