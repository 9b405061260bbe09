package com.rallerel.oversea.play.vod.player.layer;

import android.animation.Animator;

public class BarrageLayerAnimationEndAdvice extends b80.a_2 {
	public BarrageLayerAnimationEndAdvice(Object[] args) {
		super(args);
	}

	@Override
	public Object f(Object[] args) {
		// The Animator in slot 1 is passed through unchanged, and a null passes the cast.
		BarrageLayer$12.animationEndAdvice((BarrageLayer$12) this.a[0], (Animator) this.a[1], (org.aspectj.lang.JoinPoint) this.a[2]);
		return null;
	}
}
