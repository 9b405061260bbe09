package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterMainFragment.setNotifyFailed}: runs its body,
 * {@code applySetNotifyFailed}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, messagetype, notifyType, setting, the join point.
 */
public class SetNotifyFailedClosure extends AroundClosure {
    public SetNotifyFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applySetNotifyFailed((MessageCenterMainFragment) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
