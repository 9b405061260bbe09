package com.cyvenor.ui.login.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImgoLoginFragmentMobileMsg.onTouchIdLoginClick}: runs its body,
 * {@code showFingerprintLogin}, with the state the woven method packs, in order: the
 * ImgoLoginFragmentMobileMsg, the join point.
 */
public class OnInitializeDataClosure extends AroundClosure {
    public OnInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoLoginFragmentMobileMsg.showFingerprintLogin((ImgoLoginFragmentMobileMsg) st[0], (JoinPoint) st[1]);
        return null;
    }
}
