/*
 * Calls VelviVexInfoFragment.runIndexOfModule with the fragment, a String, a raw List and the join
 * point, read from slots 0 to 3.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import aop.ArgConverter;

import java.util.List;

public class IndexOfModuleCall extends aop.JoinPointInvoker{
    public IndexOfModuleCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int result is boxed by ArgConverter.intObject so that run can hand it back as an
        // Object.
        return ArgConverter.intObject(VelviVexInfoFragment.runIndexOfModule((VelviVexInfoFragment) this.args[0], (String) this.args[1], (List) this.args[2], (org.aspectj.lang.JoinPoint) this.args[3]));
    }
}
