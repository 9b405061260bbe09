package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper$2.onAnimationEnd}: runs its body,
 * {@code startAnimations}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper$2, endedAnimation, the join point.
 */
public class AnimationEndClosure2 extends AroundClosure {
    public AnimationEndClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper$2.startAnimations((AudioLiveBigGiftHelper$2) st[0], (Animation) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
