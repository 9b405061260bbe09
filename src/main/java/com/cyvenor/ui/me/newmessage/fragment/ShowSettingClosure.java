package com.cyvenor.ui.me.newmessage.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.showSetting}: runs its body,
 * {@code showSettingBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, type, the join point.
 */
public class ShowSettingClosure extends AroundClosure {
    public ShowSettingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.showSettingBody((MessageCenterFantuanFragment) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
