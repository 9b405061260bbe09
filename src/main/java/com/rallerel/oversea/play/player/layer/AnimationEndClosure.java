package com.rallerel.oversea.play.player.layer;

import android.animation.Animator;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$12.onAnimationEnd}: runs its body, {@code ajc$inlineAccess
 * Method$com$rallerel$oversea$play$player$layer$BarrageLayer$12$onAnimationEnd}, with the state
 * the woven method packs, in order: the BarrageLayer$12, animator, the join point.
 */
public class AnimationEndClosure extends JoinPointInvoker {
    public AnimationEndClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$12.ajc$inlineAccessMethod$com$rallerel$oversea$play$player$layer$BarrageLayer$12$onAnimationEnd((BarrageLayer$12) st[0], (Animator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
