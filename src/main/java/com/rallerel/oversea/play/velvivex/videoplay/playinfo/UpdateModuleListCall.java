/*
 * Forwards a captured call to VelviVexInfoFragment.runUpdateModuleList with the fragment, a raw
 * List and the join point, read from slots 0 to 2.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import java.util.List;

public class UpdateModuleListCall extends aop.JoinPointInvoker{
    public UpdateModuleListCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runUpdateModuleList((VelviVexInfoFragment) this.args[0], (List) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
