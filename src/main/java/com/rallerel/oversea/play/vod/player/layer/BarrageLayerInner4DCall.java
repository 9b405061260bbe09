package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$4.prepared}: runs its body, {@code preparedBody}, with the
 * state the woven method packs, in order: the BarrageLayer$4, the join point.
 */
public class BarrageLayerInner4DCall extends JoinPointInvoker {
    public BarrageLayerInner4DCall(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$4.preparedBody((BarrageLayer$4) st[0], (JoinPoint) st[1]);
        return null;
    }
}
