package com.cyvenor.ui.audioroom.utils;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.showNext}: runs its body, {@code showNextBody},
 * with the state the woven method packs, in order: the AudioLiveBigGiftHelper, the join point.
 */
public class ShowNextClosure extends AroundClosure {
    public ShowNextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.showNextBody((AudioLiveBigGiftHelper) st[0], (org.aspectj.lang.JoinPoint) st[1]);
        return null;
    }
}
