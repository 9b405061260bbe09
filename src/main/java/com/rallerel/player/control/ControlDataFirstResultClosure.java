/*
 * Around-closure that reads a ControlData and a JoinPoint from state slots 0 and 1 and returns the
 * result of firstResultBody unchanged. The args given to run are not used.
 */
package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControlDataFirstResultClosure extends AroundClosure {
    public ControlDataFirstResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlData controlData = (ControlData) this.state[0];
        JoinPoint proceedWithTryCatch = (JoinPoint) this.state[1];
        return ControlData.firstResultBody(controlData, proceedWithTryCatch);
    }
}
