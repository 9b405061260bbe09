/*
 * Replays a captured call to ImgoLoginFragmentMain.loginDefault, taking the fragment from state
 * slot 0 and the AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.login.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginFragmentMainStartInvoker extends JoinPointInvoker {

    public ImgoLoginFragmentMainStartInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginFragmentMain.loginDefault((ImgoLoginFragmentMain)args$[0],(JoinPoint)args$[1]);
        return null;
    }
}
