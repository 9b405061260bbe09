package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import b80.a_2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBDoubleTapSeekView.stopDraw}: runs its body, {@code stopDrawBody},
 * with the state the woven method packs, in order: the NBDoubleTapSeekView, the join point.
 */
public class StopDrawInvoker extends a_2 {
    public StopDrawInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBDoubleTapSeekView.stopDrawBody((NBDoubleTapSeekView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
