/*
 * Deferred dismiss call for the try-catch aspect. run ignores its arguments, reads state slot 0 as
 * the DropToast and slot 1 as the JoinPoint, calls performDismiss and returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DropToastDismissClosure extends AroundClosure {

    public DropToastDismissClosure(Object[] state){
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object [] state = (Object[]) this.state;
        DropToast.performDismiss((DropToast)state[0], (JoinPoint) state[1]);
        return null;
    }

}
