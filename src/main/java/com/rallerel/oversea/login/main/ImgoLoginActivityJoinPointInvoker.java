/*
 * Replays a captured call to ImgoLoginActivity.performAction, taking the activity from state slot
 * 0 and the AspectJ JoinPoint from slot 1.
 */
package com.rallerel.oversea.login.main;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginActivityJoinPointInvoker extends JoinPointInvoker {

    public ImgoLoginActivityJoinPointInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginActivity.performAction((ImgoLoginActivity)args$[0],(JoinPoint)args$[1]);
        return null;
    }
}
