package com.cyvenor.ui.liveroom.utils;

import android.widget.ImageView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveSenderGiftHelper.startGiftViewAnim}: runs its body,
 * {@code playGiftAnimation}, with the state the woven method packs, in order: the
 * LiveSenderGiftHelper, imageView, the join point.
 */
public class PlayGiftAnimationClosure extends AroundClosure {
    public PlayGiftAnimationClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveSenderGiftHelper.playGiftAnimation((LiveSenderGiftHelper) st[0], (ImageView) st[1], (JoinPoint) st[2]);
        return null;
    }
}
