/*
 * Lets AspectJ around advice run ErlangLiveGiftFragment.sendHideMessage, with the fragment in
 * state slot 0 and the JoinPoint in slot 1.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ErlangLiveGiftFragmentInvoker extends AroundClosure {
    public ErlangLiveGiftFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ErlangLiveGiftFragment.sendHideMessage((ErlangLiveGiftFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
