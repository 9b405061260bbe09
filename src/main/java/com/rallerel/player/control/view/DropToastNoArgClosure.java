/*
 * Closure that replays DropToast.noArgBody for the captured toast and join point; the body gives
 * no result, so run always returns null.
 */
package com.rallerel.player.control.view;

import org.aspectj.lang.JoinPoint;

public class DropToastNoArgClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Expected state order: the DropToast at index 0, the join point at index 1.
        DropToast.noArgBody((DropToast) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
