/*
 * Calls GuidanceLogic.setupGuide with the GuidanceLogic instance from state slot 0 and the
 * JoinPoint from slot 1, then returns null.
 */
package com.rallerel.oversea.starter.ui.splash;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AdviceBase;

public class GuidanceLogicClosure extends AdviceBase {

    public GuidanceLogicClosure(Object[] par) {
        super(par);
    }

    @Override
    public Object run(Object[] objs) {
        // The slot order must match how the array was packed, or these casts throw
        // ClassCastException.
        GuidanceLogic guidanceLogic = (GuidanceLogic) this.state[0];
        GuidanceLogic.setupGuide(guidanceLogic, (JoinPoint) this.state[1]);
        return null;
    }

}
