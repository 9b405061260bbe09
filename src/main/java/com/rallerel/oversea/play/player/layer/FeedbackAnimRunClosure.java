package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$12$1.run}: runs its body,
 * {@code ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$12$1$run},
 * with the state the woven method packs, in order: the BarrageLayer$12$1, the join point.
 */
public class FeedbackAnimRunClosure extends JoinPointInvoker {
    public FeedbackAnimRunClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$12$1.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$12$1$run((BarrageLayer$12$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
