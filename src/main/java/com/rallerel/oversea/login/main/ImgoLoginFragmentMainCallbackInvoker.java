/*
 * Replays a captured call to ImgoLoginFragmentMain.loginThirdWithAgreement from state slots 0 to
 * 3: the fragment, an int through ArgConverter.intValue, the LoginContract.ImgoLoginHostAct host
 * and the JoinPoint.
 */
package com.rallerel.oversea.login.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import contract.LoginContract;

public class ImgoLoginFragmentMainCallbackInvoker extends JoinPointInvoker {

    public ImgoLoginFragmentMainCallbackInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        ImgoLoginFragmentMain.loginThirdWithAgreement((ImgoLoginFragmentMain)args$[0],ArgConverter.intValue(args$[1]),(LoginContract.ImgoLoginHostAct)args$[2],(JoinPoint)args$[3]);
        return null;
    }
}
