package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterMainFragment.setNotifySuccess}: runs its body,
 * {@code applySetNotifySuccess}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, messagetype, notifyType, setting, the join point.
 */
public class SetNotifySuccessClosure extends AroundClosure {
    public SetNotifySuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applySetNotifySuccess((MessageCenterMainFragment) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
