/*
 * Runs ErlangLiveGiftFragment.hideFragmentInternal for AspectJ around advice, with the fragment
 * and JoinPoint in state slots 0 and 1.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class HideGiftFragmentInternalClosure extends AroundClosure {
    public HideGiftFragmentInternalClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ErlangLiveGiftFragment.hideFragmentInternal((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
