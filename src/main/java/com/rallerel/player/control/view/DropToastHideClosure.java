/*
 * Deferred hide call for the try-catch aspect. run ignores its arguments, reads state slot 0 as
 * the DropToast and slot 1 as the JoinPoint, calls performHide and returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropToastHideClosure extends AroundClosure {

    public DropToastHideClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object [] state = (Object[]) this.state;
        DropToast.performHide((DropToast)state[0], (JoinPoint) state[1]);
        return null;
    }

}
