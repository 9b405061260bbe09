/*
 * Replays a captured call to ImgoLoginActivity.switchFragment from state slots 0 to 4: the
 * activity, the target fragment, a String, a flag through ArgConverter.booleanValue, then the
 * JoinPoint.
 */
package com.rallerel.oversea.login.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImgoLoginActivityFragmentInvoker extends JoinPointInvoker {

    public ImgoLoginActivityFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginActivity.switchFragment((ImgoLoginActivity)args$[0],(ImgoLoginFragmentBase)args$[1],(String)args$[2],ArgConverter.booleanValue(args$[3]),(JoinPoint)args$[4]);
        return null;
    }
}
