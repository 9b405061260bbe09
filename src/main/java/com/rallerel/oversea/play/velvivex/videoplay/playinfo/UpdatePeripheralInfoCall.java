/*
 * Re-invokes VelviVexInfoFragment.runUpdatePeripheralInfo, casting slot 0 to the fragment, slot 1
 * to a PlayInfoData.Template.Module and slot 2 to the AspectJ join point, then returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay.playinfo;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

public class UpdatePeripheralInfoCall extends aop.JoinPointInvoker{
    public UpdatePeripheralInfoCall(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VelviVexInfoFragment.runUpdatePeripheralInfo((VelviVexInfoFragment) this.args[0], (PlayInfoData.Template.Module) this.args[1], (org.aspectj.lang.JoinPoint) this.args[2]);
        return null;
    }
}
