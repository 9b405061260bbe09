package com.cyvenor.ui.me.newmessage.fragment;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.onInitializeUI}: runs its body,
 * {@code applyOnInitializeUI}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, contentView, savedInstanceState, the join point.
 */
public class OnInitializeUIClosure extends AroundClosure {
    public OnInitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applyOnInitializeUI((MessageCenterMainFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
