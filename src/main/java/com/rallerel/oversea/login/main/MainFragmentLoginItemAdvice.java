/*
 * Forwards a stored fragment, int and join point to ImgoLoginFragmentMain.handleLoginItem when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import closure.ArgConverter;
import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentLoginItemAdvice extends JoinPointInvoker {
    public MainFragmentLoginItemAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is unboxed through ArgConverter.toInt, and because the target is void, invoke
        // returns null.
        ImgoLoginFragmentMain.handleLoginItem((ImgoLoginFragmentMain) state[0], ArgConverter.toInt(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
