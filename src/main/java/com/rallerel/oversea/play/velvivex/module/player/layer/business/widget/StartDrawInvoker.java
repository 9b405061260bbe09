package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NBDoubleTapSeekView.startDraw}: runs its body, {@code startDrawBody},
 * with the state the woven method packs, in order: the NBDoubleTapSeekView, the join point.
 */
public class StartDrawInvoker extends AroundClosure {
    public StartDrawInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NBDoubleTapSeekView.startDrawBody((NBDoubleTapSeekView) st[0], (JoinPoint) st[1]);
        return null;
    }
}
