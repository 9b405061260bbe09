package com.rallerel.imgo.redpacket.util;

import android.app.Activity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code RedPacketUtil.bringToFront}: runs its body,
 * {@code bringToFrontInternal}, with the state the woven method packs, in order: activity, the
 * join point.
 */
public class BringToFrontClosure extends AroundClosure {
    public BringToFrontClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        RedPacketUtil.bringToFrontInternal((Activity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
