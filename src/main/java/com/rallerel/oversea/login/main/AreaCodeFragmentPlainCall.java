/*
 * Invokes ImgoAreaCodeFragment2.scrollToSelectedCode on the fragment in state slot 0 with the
 * JoinPoint from slot 1, and returns null rather than any result.
 */
package com.rallerel.oversea.login.main;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AreaCodeFragmentPlainCall extends JoinPointInvoker {
    public AreaCodeFragmentPlainCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoAreaCodeFragment2.scrollToSelectedCode((ImgoAreaCodeFragment2) state[0], (JoinPoint) state[1]);
        return null;
    }
}
