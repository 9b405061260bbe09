package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterNewFragment.setNotifyfailed}: runs its body,
 * {@code setNotifyfailedBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, type, singnal, isShowBottomMenu, the join point.
 */
public class LiveHostView extends AroundClosure {
    public LiveHostView(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.setNotifyfailedBody((MessageCenterNewFragment) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
