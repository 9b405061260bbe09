/*
 * Forwards a stored fragment, int, Bundle and join point to
 * ImgoLoginFragmentMain2.dispatchLoginType when invoked.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class Fragment2DispatchLoginTypeAdvice extends JoinPointInvoker {
    public Fragment2DispatchLoginTypeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // The int comes from slot 1 through ArgConverter.toInt, and the Bundle must follow in slot
        // 2.
        ImgoLoginFragmentMain2.dispatchLoginType((ImgoLoginFragmentMain2) state[0], ArgConverter.toInt(state[1]), (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
