/*
 * Closure that returns, boxed for the aspect's caller to unbox, the boolean from
 * ErlangLiveGiftFragment.isRealVisible called with the fragment and join point in state slots 0
 * and 1.
 */
package com.rallerel.oversea.live.erlang.gift;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class IsShowClosure extends JoinPointInvoker {
    public IsShowClosure(Object[] arr) {
        super(arr);
    }

    @Override
    public Object run(Object[] ovs) {
        return ArgConverter.booleanObject(ErlangLiveGiftFragment.isRealVisible((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]));
    }
}
