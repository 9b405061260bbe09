package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onPraise}: runs its body,
 * {@code onPraise_agroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, the join point.
 */
public class BarrageLayer$11$PraiseClosure extends JoinPointInvoker {
    public BarrageLayer$11$PraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageLayerFeedbackListener.onPraise_agroundBody0((BarrageLayerFeedbackListener) st[0], (JoinPoint) st[1]));
    }
}
