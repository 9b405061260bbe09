package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onDismiss}: runs its body,
 * {@code onDismiss_agroundBody1}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, the join point.
 */
public class BarrageLayer$11$DismissClosure extends JoinPointInvoker {
    public BarrageLayer$11$DismissClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerFeedbackListener.onDismiss_agroundBody1((BarrageLayerFeedbackListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
