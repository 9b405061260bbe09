package com.cyvenor.ui.login.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImgoLoginFragmentMobileMsg.onLoginModeClicked}: runs its body,
 * {@code handleLoginMode}, with the state the woven method packs, in order: the
 * ImgoLoginFragmentMobileMsg, loginType, the join point.
 */
public class LoginModeClosure extends AroundClosure {
    public LoginModeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoLoginFragmentMobileMsg.handleLoginMode((ImgoLoginFragmentMobileMsg) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
