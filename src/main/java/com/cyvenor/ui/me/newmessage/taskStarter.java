package com.cyvenor.ui.me.newmessage;

import android.text.Editable;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment$15.afterTextChanged}: runs its body,
 * {@code afterTextChangedBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment$15, s, the join point.
 */
public class taskStarter extends AroundClosure {
    public taskStarter(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment$15.afterTextChangedBody((MessageCenterNewFragment$15) st[0], (Editable) st[1], (JoinPoint) st[2]);
        return null;
    }
}
