package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper$2.onAnimationRepeat}: runs its body,
 * {@code noOpRepeat}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper$2, animation, the join point.
 */
public class AnimationRepeatClosure2 extends AroundClosure {
    public AnimationRepeatClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper$2.noOpRepeat((AudioLiveBigGiftHelper$2) st[0], (Animation) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
