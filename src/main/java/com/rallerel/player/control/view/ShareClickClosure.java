/*
 * Deferred click handler for the try-catch aspect. run ignores its arguments, reads state slots as
 * listener, clicked View and JoinPoint in that order, calls ShareView$12.handleClick and returns
 * null.
 */
package com.rallerel.player.control.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareClickClosure extends AroundClosure {
    public ShareClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ShareView$12.handleClick((ShareView$12)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
