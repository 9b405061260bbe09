/*
 * Forwards a stored fragment, int and join point to ImgoLoginFragmentMain.computeListPadding and
 * returns its result.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentListPaddingAdvice extends JoinPointInvoker {
    public MainFragmentListPaddingAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter.boxInt boxes the int result, because invoke must return an Object.
        return ArgConverter.boxInt(ImgoLoginFragmentMain.computeListPadding((ImgoLoginFragmentMain) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]));
    }
}
