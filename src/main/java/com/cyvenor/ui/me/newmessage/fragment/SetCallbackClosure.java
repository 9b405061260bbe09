package com.cyvenor.ui.me.newmessage.fragment;

import com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment.MessageCenterMainFragmentCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.setCallback}: runs its body,
 * {@code applySetCallback}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, mCallback, the join point.
 */
public class SetCallbackClosure extends AroundClosure {
    public SetCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applySetCallback((MessageCenterMainFragment) st[0], (MessageCenterMainFragmentCallback) st[1], (JoinPoint) st[2]);
        return null;
    }
}
