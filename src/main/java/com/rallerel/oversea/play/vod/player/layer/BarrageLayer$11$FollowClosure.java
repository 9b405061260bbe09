package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onFollow}: runs its body,
 * {@code onFollow_agroundBody2}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, z, the join point.
 */
public class BarrageLayer$11$FollowClosure extends JoinPointInvoker {
    public BarrageLayer$11$FollowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerFeedbackListener.onFollow_agroundBody2((BarrageLayerFeedbackListener) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
