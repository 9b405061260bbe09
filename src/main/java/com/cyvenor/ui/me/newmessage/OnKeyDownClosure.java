package com.cyvenor.ui.me.newmessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MessageCenterNewFragment.onKeyDown}: runs its body,
 * {@code onKeyDownBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, keyCode, the join point.
 */
public class OnKeyDownClosure extends AroundClosure {
    public OnKeyDownClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(MessageCenterNewFragment.onKeyDownBody((MessageCenterNewFragment) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]));
    }
}
