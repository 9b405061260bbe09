package com.rallerel.oversea.live.erlang.gift;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;

import b80.a_2;

public class ErlangLiveGiftScreenStateInvoker extends a_2 {
    public ErlangLiveGiftScreenStateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        // Returns handleScreenState's result as is; the slots hold the callback at 0, the
        // ScreenState at 1 and the JoinPoint at 2.
        return ErlangLiveGiftFragment.ScreenStateCallback.handleScreenState((ErlangLiveGiftFragment.ScreenStateCallback) state[0], (ScreenState) state[1], (JoinPoint) state[2]);
    }
}
