package com.cyvenor.ui.me.newmessage;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.onInitializeUI}: runs its body,
 * {@code bindViewsAndListeners}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, view, bundle, the join point.
 */
public class OnInitializeUIClosure extends AroundClosure {
    public OnInitializeUIClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.bindViewsAndListeners((MessageCenterNewFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
