/*
 * Closure that replays DropToast.stringBody with the captured toast, one String and the join
 * point; run returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class DropToastStringClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastStringClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casting null succeeds, so a null String at state[1] reaches the body as null.
        DropToast.stringBody((DropToast) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
