/*
 * Deferred refresh call for the try-catch aspect. run ignores its arguments, reads state slot 0 as
 * the StarPointView and slot 1 as the JoinPoint, calls performRefresh and returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarPointRefreshClosure extends AroundClosure {
    public StarPointRefreshClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        StarPointView.performRefresh((StarPointView)state[0], (JoinPoint) state[1]);
        return null;
    }
}
