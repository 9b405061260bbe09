package com.cyvenor.ui.audioroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveSenderGiftHelper.startGiftViewAnim}: runs its body,
 * {@code loadGiftImage}, with the state the woven method packs, in order: the
 * AudioLiveSenderGiftHelper, imageUrl, the join point.
 */
public class useScore extends AroundClosure {
    public useScore(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveSenderGiftHelper.loadGiftImage((AudioLiveSenderGiftHelper) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
