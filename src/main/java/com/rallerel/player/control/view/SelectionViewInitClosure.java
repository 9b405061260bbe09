/*
 * Deferred init call for the try-catch aspect. run ignores its arguments, reads state slot 0 as
 * the SelectionView and slot 1 as the JoinPoint, calls performInit and returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectionViewInitClosure extends AroundClosure {
    public SelectionViewInitClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SelectionView.performInit((SelectionView)state[0], (JoinPoint) state[1]);
        return null;
    }
}
