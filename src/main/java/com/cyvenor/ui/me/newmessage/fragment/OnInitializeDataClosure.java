package com.cyvenor.ui.me.newmessage.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.onInitializeData}: runs its body,
 * {@code applyOnInitializeData}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, savedInstanceState, the join point.
 */
public class OnInitializeDataClosure extends AroundClosure {
    public OnInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applyOnInitializeData((MessageCenterMainFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
