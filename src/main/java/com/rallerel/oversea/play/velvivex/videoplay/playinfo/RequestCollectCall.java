/*
 * Forwards to VelviVexInfoFragment.runRequestCollect with the fragment, an int converted by
 * ArgConverter, slot 2 passed as a plain Object without a cast, and the join point.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

public class RequestCollectCall extends aop.JoinPointInvoker{
    public RequestCollectCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runRequestCollect((VelviVexInfoFragment) this.args[0], ArgConverter.intValue(this.args[1]), this.args[2], (org.aspectj.lang.JoinPoint) this.args[3]);
        return null;
    }
}
