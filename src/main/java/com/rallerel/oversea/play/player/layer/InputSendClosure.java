package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$10.send}: runs its body,
 * {@code ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$10$send}, with
 * the state the woven method packs, in order: the BarrageLayer$10, the join point.
 */
public class InputSendClosure extends JoinPointInvoker {
    public InputSendClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$10.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$10$send((BarrageLayer$10) st[0], (JoinPoint) st[1]);
        return null;
    }
}
