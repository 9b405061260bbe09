package com.rallerel.oversea.login.main;

import org.aspectj.lang.JoinPoint;

import app.login.view.LoginViewContracts;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// AspectJ around-closure that runs the woven body of ImgoLoginFragmentMain.handleThirdLoginAgreement
public class ImgoLoginFragmentMainListenerAspect extends AroundClosure {
    public ImgoLoginFragmentMainListenerAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the fragment, a value passed through Conversions.intValue, the page view, and then the join
     * point.
     */
    @Override
    public Object run(Object[] args) {
        ImgoLoginFragmentMain.handleThirdLoginAgreement_aroundBody((ImgoLoginFragmentMain) state[0], Conversions.intValue(state[1]), (LoginViewContracts.LoginPageView) state[2], (JoinPoint) state[3]);
        return null;
    }
}
