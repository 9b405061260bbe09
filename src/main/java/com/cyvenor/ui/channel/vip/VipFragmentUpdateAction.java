/*
 * An AspectJ around closure that proceeds into VipFragment.requestChannelIndex for the captured
 * fragment.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentUpdateAction extends AroundClosure {
    public VipFragmentUpdateAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the fragment and slot 1 the JoinPoint. run always returns null.
        VipFragment.requestChannelIndex((VipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
