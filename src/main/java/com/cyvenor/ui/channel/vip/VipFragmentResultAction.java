/*
 * An AspectJ around closure that proceeds into VipFragment.resolveCurrentTabId and returns its
 * result unchanged.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentResultAction extends AroundClosure {
    public VipFragmentResultAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds only the fragment and the JoinPoint. The args passed to run are ignored.
        return VipFragment.resolveCurrentTabId((VipFragment) state[0], (JoinPoint) state[1]);
    }
}
