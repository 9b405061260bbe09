package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper$4.onAnimationEnd}: runs its body,
 * {@code startSetAnim}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper$4, completedAnimation, the join point.
 */
public class AnimationEndClosure4 extends AroundClosure {
    public AnimationEndClosure4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper$4.startSetAnim((AudioLiveBigGiftHelper$4) st[0], (Animation) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
