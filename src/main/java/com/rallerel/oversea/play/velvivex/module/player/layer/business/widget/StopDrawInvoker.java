package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBDoubleTapSeekView.stopDraw}: runs its body, {@code stopDrawBody},
 * with the state the woven method packs, in order: the NBDoubleTapSeekView, the join point.
 */
public class StopDrawInvoker extends AroundClosure {
    public StopDrawInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBDoubleTapSeekView.stopDrawBody((NBDoubleTapSeekView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
