/*
 * Runs ErlangLiveGiftFragment.showGiftPackageInternal for AspectJ around advice, passing the
 * fragment, the list and the JoinPoint from state.
 */
package com.rallerel.oversea.live.erlang.gift;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ShowMyPackageClosure extends AroundClosure {
    public ShowMyPackageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The list in slot 1 is cast to a raw List, so its element type is not checked here.
        ErlangLiveGiftFragment.showGiftPackageInternal((ErlangLiveGiftFragment) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
