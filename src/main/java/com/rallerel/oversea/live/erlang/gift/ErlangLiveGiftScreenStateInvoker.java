/*
 * Runs ScreenStateCallback.handleScreenState for AspectJ around advice and passes its result back
 * as the closure's result.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftScreenStateInvoker extends AroundClosure {
    public ErlangLiveGiftScreenStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Slot 0 holds the callback, slot 1 the ScreenState and slot 2 the JoinPoint; any
        // Throwable from the handler propagates.
        return ErlangLiveGiftFragment.ScreenStateCallback.handleScreenState((ErlangLiveGiftFragment.ScreenStateCallback) state[0], (ScreenState) state[1], (JoinPoint) state[2]);
    }
}
