/*
 * Deferred click handler for the try-catch aspect. run reads state slots as listener, clicked View
 * and JoinPoint in that order, calls ScreenRecordShareView$10.handleClick and returns null.
 */
package com.rallerel.player.control.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScreenRecordShareClickClosure extends AroundClosure {
    public ScreenRecordShareClickClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ScreenRecordShareView$10.handleClick((ScreenRecordShareView$10)state[0], (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
