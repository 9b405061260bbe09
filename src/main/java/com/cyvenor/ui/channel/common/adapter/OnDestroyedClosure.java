/*
 * Closure that LibTryCatchRuntimeAspect runs for ChannelIndexAdapter.onDestroyed; it takes the
 * adapter and join point from the state array built there and calls destroyRenders with them.
 */
package com.cyvenor.ui.channel.common.adapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyedClosure extends AroundClosure {
    public OnDestroyedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelIndexAdapter.destroyRenders((ChannelIndexAdapter) state[0], (JoinPoint) state[1]);
        return null;
    }
}
