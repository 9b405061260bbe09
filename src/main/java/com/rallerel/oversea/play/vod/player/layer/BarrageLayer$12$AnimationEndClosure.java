package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BarrageLayer$12.onAnimationEnd}: runs its body,
 * {@code onAnimationEnd_agroundBody0}, with the state the woven method packs, in order: the
 * BarrageLayer$12, animator, the join point.
 */
public class BarrageLayer$12$AnimationEndClosure extends JoinPointInvoker {
    public BarrageLayer$12$AnimationEndClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$12.onAnimationEnd_agroundBody0((BarrageLayer$12) st[0], (Animator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
