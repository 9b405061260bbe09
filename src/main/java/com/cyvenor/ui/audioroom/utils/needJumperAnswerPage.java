package com.cyvenor.ui.audioroom.utils;

import android.widget.ImageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioLiveSenderGiftHelper.startGiftViewAnim}: runs its body,
 * {@code playGiftAnim}, with the state the woven method packs, in order: the
 * AudioLiveSenderGiftHelper, imageView, the join point.
 */
public class needJumperAnswerPage extends AroundClosure {
    public needJumperAnswerPage(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioLiveSenderGiftHelper.playGiftAnim((AudioLiveSenderGiftHelper) st[0], (ImageView) st[1], (JoinPoint) st[2]);
        return null;
    }
}
