/*
 * Forwards to VelviVexInfoFragment.runSetVideoFlag with the fragment, an Object array from slot 1,
 * a boolean converted by ArgConverter from slot 2, and the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

public class SetVideoFlagCall extends aop.JoinPointInvoker{
    public SetVideoFlagCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runSetVideoFlag((VelviVexInfoFragment) this.args[0], (Object[]) this.args[1], ArgConverter.booleanValue(this.args[2]), (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
