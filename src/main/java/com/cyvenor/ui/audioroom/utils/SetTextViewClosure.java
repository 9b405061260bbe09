package com.cyvenor.ui.audioroom.utils;

import com.cyvenor.ui.audioroom.utils.AudioLiveBigGiftHelper.ViewHodlerItem;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveBigGiftHelper.setTextView}: runs its body,
 * {@code setTextViewBody}, with the state the woven method packs, in order: the
 * AudioLiveBigGiftHelper, view, the join point.
 */
public class SetTextViewClosure extends AroundClosure {
    public SetTextViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveBigGiftHelper.setTextViewBody((AudioLiveBigGiftHelper) st[0], (ViewHodlerItem) st[1], (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
