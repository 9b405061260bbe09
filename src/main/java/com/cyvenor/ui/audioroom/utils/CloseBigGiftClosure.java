package com.cyvenor.ui.audioroom.utils;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.closeBigGift}: runs its body,
 * {@code closeBigGiftBody}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper, the join point.
 */
public class CloseBigGiftClosure extends AroundClosure {
    public CloseBigGiftClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.closeBigGiftBody((AudioLiveBigGiftHelper) st[0], (org.aspectj.lang.JoinPoint) st[1]);
        return null;
    }
}
