package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$11.onRefreshSpecialView}: runs its body, {@code ajc$inline
 * AccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onRefreshSpecialView}, with
 * the state the woven method packs, in order: the BarrageLayer$11, the join point.
 */
public class RefreshSpecialViewClosure extends JoinPointInvoker {
    public RefreshSpecialViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onRefreshSpecialView((BarrageLayer$11) st[0], (JoinPoint) st[1]);
        return null;
    }
}
