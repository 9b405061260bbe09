package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper$3.onAnimationEnd}: runs its body,
 * {@code startHolderAnim}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper$3, completedAnimation, the join point.
 */
public class AnimationEndClosure3 extends AroundClosure {
    public AnimationEndClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper$3.startHolderAnim((AudioLiveBigGiftHelper$3) st[0], (Animation) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
