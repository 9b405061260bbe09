/*
 * Replays ErlangLiveGiftSubFragment.highlightCursor with the sub-fragment, an int and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftSubFragmentLongInvoker extends JoinPointInvoker {
    public LiveGiftSubFragmentLongInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 is converted with ArgConverter.toInt when invoke runs, not at construction.
        ErlangLiveGiftSubFragment.highlightCursor((ErlangLiveGiftSubFragment) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
