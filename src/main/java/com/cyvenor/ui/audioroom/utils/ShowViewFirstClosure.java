package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.GiftShowEntityWrapper;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.showViewFirst}: runs its body,
 * {@code showViewFirstBody}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper, wrapper, the join point.
 */
public class ShowViewFirstClosure extends AroundClosure {
    public ShowViewFirstClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.showViewFirstBody((AudioLiveBigGiftHelper) st[0], (GiftShowEntityWrapper) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
