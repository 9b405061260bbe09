package com.cyvenor.ui.liveroom.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code LiveSenderGiftHelper.startGiftViewAnim}: runs its body,
 * {@code loadGiftView}, with the state the woven method packs, in order: the LiveSenderGiftHelper,
 * imageUrl, the join point.
 */
public class LoadGiftViewClosure extends AroundClosure {
    public LoadGiftViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveSenderGiftHelper.loadGiftView((LiveSenderGiftHelper) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
