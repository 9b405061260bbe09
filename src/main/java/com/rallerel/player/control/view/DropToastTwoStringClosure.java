/*
 * Closure that replays DropToast.twoStringBody with the captured toast, two Strings and the join
 * point, and returns null because the body has no result.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class DropToastTwoStringClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastTwoStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The Strings are passed in the order they sit in state: index 1 first, then index 2.
        DropToast.twoStringBody((DropToast) this.state[0], (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
