package com.rallerel.oversea.play.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$11.onIvAvatar}: runs its body, {@code ajc$inlineAccessMeth
 * od$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onIvAvatar}, with the state the woven
 * method packs, in order: the BarrageLayer$11, jumpSchema, the join point.
 */
public class AvatarClickClosure extends JoinPointInvoker {
    public AvatarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$11.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$11$onIvAvatar((BarrageLayer$11) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
