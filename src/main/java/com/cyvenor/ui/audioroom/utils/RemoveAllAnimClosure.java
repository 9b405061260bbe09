package com.cyvenor.ui.audioroom.utils;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.removeAllAnim}: runs its body,
 * {@code removeAllAnimBody}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper, the join point.
 */
public class RemoveAllAnimClosure extends AroundClosure {
    public RemoveAllAnimClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.removeAllAnimBody((AudioLiveBigGiftHelper) st[0], (org.aspectj.lang.JoinPoint) st[1]);
        return null;
    }
}
