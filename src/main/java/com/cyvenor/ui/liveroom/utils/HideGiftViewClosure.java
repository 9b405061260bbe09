package com.cyvenor.ui.liveroom.utils;

import android.view.animation.Animation;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveSenderGiftHelper$1.onAnimationEnd}: runs its body,
 * {@code hideGiftView}, with the state the woven method packs, in order: the
 * LiveSenderGiftHelper$1, animation, the join point.
 */
public class HideGiftViewClosure extends AroundClosure {
    public HideGiftViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveSenderGiftHelper$1.hideGiftView((LiveSenderGiftHelper$1) st[0], (Animation) st[1], (JoinPoint) st[2]);
        return null;
    }
}
