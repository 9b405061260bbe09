/*
 * Calls BarrageLayer$12.animationEndAdvice from an AspectJ AroundClosure's run, passing the
 * BarrageLayer$12 instance, an Animator and the join point from state.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;
import org.aspectj.runtime.internal.AroundClosure;

public class BarrageLayerAnimationEndAdvice extends AroundClosure {
	public BarrageLayerAnimationEndAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		BarrageLayer$12.animationEndAdvice((BarrageLayer$12) this.state[0], (Animator) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
		return null;
	}
}
