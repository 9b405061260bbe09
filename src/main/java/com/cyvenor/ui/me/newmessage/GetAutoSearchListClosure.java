package com.cyvenor.ui.me.newmessage;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.onInitializeData}: runs its body,
 * {@code loadInitialData}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, bundle, the join point.
 */
public class GetAutoSearchListClosure extends AroundClosure {
    public GetAutoSearchListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.loadInitialData((MessageCenterNewFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
