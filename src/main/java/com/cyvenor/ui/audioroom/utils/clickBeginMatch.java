package com.cyvenor.ui.audioroom.utils;

import android.view.animation.Animation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code GiftAnimationListener.onAnimationEnd}: runs its body,
 * {@code finishGiftAnim}, with the state the woven method packs, in order: the
 * GiftAnimationListener, animation, the join point.
 */
public class clickBeginMatch extends AroundClosure {
    public clickBeginMatch(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        GiftAnimationListener.finishGiftAnim((GiftAnimationListener) st[0], (Animation) st[1], (JoinPoint) st[2]);
        return null;
    }
}
