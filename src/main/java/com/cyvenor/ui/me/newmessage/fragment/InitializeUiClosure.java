package com.cyvenor.ui.me.newmessage.fragment;

import android.os.Bundle;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, contentView, savedInstanceState, the join point.
 */
public class InitializeUiClosure extends AroundClosure {
    public InitializeUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.onInitializeUIBody((MessageCenterFantuanFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
