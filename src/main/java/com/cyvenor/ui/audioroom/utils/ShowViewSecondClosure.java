package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.GiftShowEntityWrapper;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.showViewSecond}: runs its body,
 * {@code showViewSecondBody}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper, wrapper, the join point.
 */
public class ShowViewSecondClosure extends AroundClosure {
    public ShowViewSecondClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.showViewSecondBody((AudioLiveBigGiftHelper) st[0], (GiftShowEntityWrapper) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
