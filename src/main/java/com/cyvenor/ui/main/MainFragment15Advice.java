package com.cyvenor.ui.main;

import android.view.animation.Animation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$15.onAnimationEnd}: runs its body,
 * {@code showPromotionFloat}, with the state the woven method packs, in order: the
 * MainFragment$15, animation, the join point.
 */
public class MainFragment15Advice extends AroundClosure {
    public MainFragment15Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$15.showPromotionFloat((MainFragment$15) st[0], (Animation) st[1], (JoinPoint) st[2]);
        return null;
    }
}
