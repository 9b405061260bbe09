package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.GiftShowEntityWrapper;
import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.LiveGiftViewHolder;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.setGiftAnimView}: runs its body,
 * {@code setGiftAnimViewBody}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper, wrapper, viewHolder, the join point.
 */
public class SetGiftAnimViewClosure extends AroundClosure {
    public SetGiftAnimViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.setGiftAnimViewBody((AudioLiveBigGiftHelper) st[0], (GiftShowEntityWrapper) st[1], (LiveGiftViewHolder) st[2], (org.aspectj.lang.JoinPoint) st[3]);
        return null;
    }
}
