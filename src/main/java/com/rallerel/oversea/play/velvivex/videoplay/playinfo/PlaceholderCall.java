/*
 * Forwards to VelviVexInfoFragment.runPlaceholder with the fragment in slot 0, slot 1 converted to
 * a primitive boolean by ArgConverter, and the join point in slot 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

public class PlaceholderCall extends aop.JoinPointInvoker{
    public PlaceholderCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runPlaceholder((VelviVexInfoFragment) this.args[0], ArgConverter.booleanValue(this.args[1]), (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
