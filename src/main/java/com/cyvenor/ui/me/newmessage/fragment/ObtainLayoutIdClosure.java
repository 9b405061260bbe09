package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterFantuanFragment.obtainLayoutResourceId}: runs its body,
 * {@code obtainLayoutResourceIdBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, the join point.
 */
public class ObtainLayoutIdClosure extends AroundClosure {
    public ObtainLayoutIdClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(MessageCenterFantuanFragment.obtainLayoutResourceIdBody((MessageCenterFantuanFragment) st[0], (JoinPoint) st[1]));
    }
}
