/*
 * Around-closure whose run unpacks a ControlData, an int and a JoinPoint from state slots 0 to 2,
 * unboxing the int with Conversions. It calls firstIntBody and returns null, and the args given to
 * run are ignored.
 */
package com.rallerel.player.control;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ControlDataFirstIntClosure extends AroundClosure {
    public ControlDataFirstIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlData controlData = (ControlData) this.state[0];
        int i = Conversions.intValue(this.state[1]);
        JoinPoint proceedWithTryCatch = (JoinPoint) this.state[2];
        ControlData.firstIntBody(controlData, i, proceedWithTryCatch);
        return null;
    }
}
