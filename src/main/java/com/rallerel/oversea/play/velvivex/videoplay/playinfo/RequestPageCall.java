/*
 * Forwards to VelviVexInfoFragment.runRequestPage with the fragment, an Object array from slot 1,
 * a boolean converted by ArgConverter from slot 2, and the join point in slot 3.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

public class RequestPageCall extends aop.JoinPointInvoker{
    public RequestPageCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VelviVexInfoFragment.runRequestPage((VelviVexInfoFragment) this.args[0], (Object[]) this.args[1], ArgConverter.booleanValue(this.args[2]), (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
