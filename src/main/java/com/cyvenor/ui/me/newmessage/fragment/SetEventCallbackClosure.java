package com.cyvenor.ui.me.newmessage.fragment;

import com.cyvenor.ui.me.newmessage.fragment.MessageCenterFantuanFragment.FantuanEventCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.setEventCallback}: runs its body,
 * {@code setEventCallbackBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, callback, the join point.
 */
public class SetEventCallbackClosure extends AroundClosure {
    public SetEventCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.setEventCallbackBody((MessageCenterFantuanFragment) st[0], (FantuanEventCallback) st[1], (JoinPoint) st[2]);
        return null;
    }
}
