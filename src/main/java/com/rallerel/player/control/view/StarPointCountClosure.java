/*
 * Deferred count call for the try-catch aspect. run reads the StarPointView and JoinPoint from
 * state slots 0 and 1 and returns performCount's result without converting it.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarPointCountClosure extends AroundClosure {
    public StarPointCountClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return StarPointView.performCount((StarPointView)state[0], (JoinPoint) state[1]);
    }
}
