package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayerFeedbackListener.onIvAvatar}: runs its body,
 * {@code onIvAvatar_agroundBody4}, with the state the woven method packs, in order: the
 * BarrageLayerFeedbackListener, str, the join point.
 */
public class BarrageLayer$11$AvatarClosure extends JoinPointInvoker {
    public BarrageLayer$11$AvatarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayerFeedbackListener.onIvAvatar_agroundBody4((BarrageLayerFeedbackListener) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
