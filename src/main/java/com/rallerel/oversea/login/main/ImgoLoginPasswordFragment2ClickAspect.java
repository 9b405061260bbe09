package com.rallerel.oversea.login.main;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of the password fragment's forget-password click
public class ImgoLoginPasswordFragment2ClickAspect extends AroundClosure {
    public ImgoLoginPasswordFragment2ClickAspect(Object[] args) {
        super(args);
    }

    /**
     * Slot order is the listener instance, the clicked View, and then the join point, matching the
     * woven call.
     */
    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginPasswordFragment$2.onForgetPasswordClick_aroundBody((ImgoLoginPasswordFragment$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
