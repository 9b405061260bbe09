package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$11.onFollow}: runs its body,
 * {@code ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onFollow},
 * with the state the woven method packs, in order: the BarrageLayer$11, isFollow, the join point.
 */
public class FollowClosure extends JoinPointInvoker {
    public FollowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onFollow((BarrageLayer$11) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
