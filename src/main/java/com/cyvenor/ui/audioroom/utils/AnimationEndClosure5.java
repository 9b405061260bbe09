package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper$5.onAnimationEnd}: runs its body,
 * {@code postClearAnim}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper$5, completedAnimation, the join point.
 */
public class AnimationEndClosure5 extends AroundClosure {
    public AnimationEndClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper$5.postClearAnim((AudioLiveBigGiftHelper$5) st[0], (Animation) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
