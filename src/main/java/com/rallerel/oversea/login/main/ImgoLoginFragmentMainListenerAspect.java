package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import app.login.view.LoginViewContracts;
import org.aspectj.runtime.internal.AroundClosure;
import y00.e_2;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.handleThirdLoginAgreement
public class ImgoLoginFragmentMainListenerAspect extends AroundClosure {
    public ImgoLoginFragmentMainListenerAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment, a value passed through e_2.l, the page view, and then the join
     * point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImgoLoginFragmentMain.handleThirdLoginAgreement_aroundBody((ImgoLoginFragmentMain) state[0], e_2.l(state[1]), (LoginViewContracts.LoginPageView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
