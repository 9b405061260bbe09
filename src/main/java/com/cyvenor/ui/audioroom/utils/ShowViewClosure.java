package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.GiftShowEntityWrapper;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.showView}: runs its body, {@code showViewBody},
 * with the state the woven method packs, in order: the AudioLiveBigGiftHelper, wrapper, isFirst,
 * the join point.
 */
public class ShowViewClosure extends AroundClosure {
    public ShowViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.showViewBody((AudioLiveBigGiftHelper) st[0], (GiftShowEntityWrapper) st[1], Conversions.booleanValue(st[2]), (org.aspectj.lang.JoinPoint) st[3]);
        return null;
    }
}
