package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterFantuanFragment.setNotifySuccess}: runs its body,
 * {@code setNotifySuccessBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, messageType, notifyType, setting, the join point.
 */
public class SetNotifySuccessClosure2 extends AroundClosure {
    public SetNotifySuccessClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.setNotifySuccessBody((MessageCenterFantuanFragment) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
