package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onRefreshSpecialView}: runs its body,
 * {@code onRefreshSpecialView_agroundBody5}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, the join point.
 */
public class BarrageLayer$11$RefreshSpecialViewClosure extends JoinPointInvoker {
    public BarrageLayer$11$RefreshSpecialViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerFeedbackListener.onRefreshSpecialView_agroundBody5((BarrageLayerFeedbackListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
