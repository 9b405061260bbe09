package com.cyvenor.ui.main;

import android.animation.Animator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$17.onAnimationEnd}: runs its body,
 * {@code showVipFloatAfterAnim}, with the state the woven method packs, in order: the
 * MainFragment$17, animation, the join point.
 */
public class MainFragment17Advice extends AroundClosure {
    public MainFragment17Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$17.showVipFloatAfterAnim((MainFragment$17) st[0], (Animator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
