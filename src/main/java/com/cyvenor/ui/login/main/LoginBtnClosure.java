package com.cyvenor.ui.login.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImgoLoginFragmentMobileMsg.onLoginBtnClicked}: runs its body,
 * {@code submitMobileLogin}, with the state the woven method packs, in order: the
 * ImgoLoginFragmentMobileMsg, the join point.
 */
public class LoginBtnClosure extends AroundClosure {
    public LoginBtnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoLoginFragmentMobileMsg.submitMobileLogin((ImgoLoginFragmentMobileMsg) st[0], (JoinPoint) st[1]);
        return null;
    }
}
