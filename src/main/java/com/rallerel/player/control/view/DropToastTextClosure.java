/*
 * Deferred text-show call for the try-catch aspect. run ignores its arguments, reads state slots
 * as DropToast, String and JoinPoint in that order, calls performShowText and returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropToastTextClosure extends AroundClosure {

    public DropToastTextClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object [] state = (Object[]) this.state;
        DropToast.performShowText((DropToast)state[0], (java.lang.String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
