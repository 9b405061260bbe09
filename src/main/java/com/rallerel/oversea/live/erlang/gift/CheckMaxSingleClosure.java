/*
 * Defers a call to ErlangLiveGiftFragment.canIncreaseSendCount: the arguments are captured at
 * construction and replayed when AspectJ advice calls invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CheckMaxSingleClosure extends JoinPointInvoker {
    /**
     * The slot order of the array must match the order that invoke reads and casts from.
     */
    public CheckMaxSingleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 0 holds the fragment and slot 1 the JoinPoint; ArgConverter.toObject converts the
        // result into the Object that invoke returns.
        return ArgConverter.toObject(ErlangLiveGiftFragment.canIncreaseSendCount((ErlangLiveGiftFragment) this.args[0], (JoinPoint) this.args[1]));
    }
}
