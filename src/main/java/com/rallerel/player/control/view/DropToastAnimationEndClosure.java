/*
 * Wraps a deferred animation-end call for the try-catch aspect. run ignores its arguments, reads
 * state slots 0 to 2 as handler, Animator and JoinPoint, calls DropToast$3.handleAnimationEnd and
 * returns null.
 */
package com.rallerel.player.control.view;

import android.animation.Animator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/*
* 带有 try catch 的闭包
*/
public class DropToastAnimationEndClosure extends AroundClosure {
    public DropToastAnimationEndClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DropToast$3.handleAnimationEnd((DropToast$3) state[0], (Animator) state[1], (JoinPoint) state[2]);
        return null;
    }
}
