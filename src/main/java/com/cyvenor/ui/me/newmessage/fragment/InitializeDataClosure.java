package com.cyvenor.ui.me.newmessage.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.onInitializeData}: runs its body,
 * {@code onInitializeDataBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, savedInstanceState, the join point.
 */
public class InitializeDataClosure extends AroundClosure {
    public InitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.onInitializeDataBody((MessageCenterFantuanFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
