/*
 * Replays a captured call to ImgoLoginPasswordFragment.handleLogin, taking the fragment from state
 * slot 0 and the AspectJ JoinPoint from slot 1; run returns null.
 */
package com.rallerel.oversea.login.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginPasswordFragmentResumeInvoker extends JoinPointInvoker {

    public ImgoLoginPasswordFragmentResumeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args$ = this.state;
        ImgoLoginPasswordFragment.handleLogin((ImgoLoginPasswordFragment)args$[0],(JoinPoint)args$[1]);
        return null;
    }
}
