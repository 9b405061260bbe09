/*
 * Closure for the AspectJ runtime that replays DropToast.contextBody with the captured Context and
 * join point, and returns that body's result unchanged.
 */
package com.rallerel.player.control.view;

import android.content.Context;

import org.aspectj.lang.JoinPoint;

public class DropToastContextClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DropToastContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own args; the Context must sit at state[0] and the join point at
        // state[1], or these casts fail.
        return DropToast.contextBody((Context) this.state[0], (JoinPoint) this.state[1]);
    }
}
