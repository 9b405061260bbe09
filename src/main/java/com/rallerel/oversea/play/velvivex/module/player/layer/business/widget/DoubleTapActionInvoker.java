package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code NBDoubleTapSeekView.doubleTapAction}: runs its body,
 * {@code doubleTapActionBody}, with the state the woven method packs, in order: the
 * NBDoubleTapSeekView, x, y, fullScreen, tapCount, the join point.
 */
public class DoubleTapActionInvoker extends AroundClosure {
    public DoubleTapActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBDoubleTapSeekView.doubleTapActionBody((NBDoubleTapSeekView) st[0], Conversions.floatValue(st[1]), Conversions.floatValue(st[2]), Conversions.booleanValue(st[3]), Conversions.intValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
