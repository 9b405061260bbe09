package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.GiftShowEntityWrapper;
import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.ViewHodlerItem;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.setView}: runs its body, {@code setViewBody},
 * with the state the woven method packs, in order: the AudioLiveBigGiftHelper, wrapper, view,
 * setImage, the join point.
 */
public class SetViewClosure extends AroundClosure {
    public SetViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.setViewBody((AudioLiveBigGiftHelper) st[0], (GiftShowEntityWrapper) st[1], (ViewHodlerItem) st[2], Conversions.booleanValue(st[3]), (org.aspectj.lang.JoinPoint) st[4]);
        return null;
    }
}
