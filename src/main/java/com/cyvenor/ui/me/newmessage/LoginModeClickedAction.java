package com.cyvenor.ui.me.newmessage;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.setArguments}: runs its body,
 * {@code readArguments}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, args, the join point.
 */
public class LoginModeClickedAction extends AroundClosure {
    public LoginModeClickedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.readArguments((MessageCenterNewFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
