package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BarrageLayer$11.onPraise}: runs its body,
 * {@code ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onPraise},
 * with the state the woven method packs, in order: the BarrageLayer$11, the join point.
 */
public class PraiseClosure extends JoinPointInvoker {
    public PraiseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(BarrageLayer$11.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onPraise((BarrageLayer$11) st[0], (JoinPoint) st[1]));
    }
}
