/*
 * An AspectJ around closure that proceeds into VipFragment.selectJumpChannel for the captured
 * fragment.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentSelectJumpAction extends AroundClosure {
    public VipFragmentSelectJumpAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the VipFragment and state[1] the JoinPoint. The void call yields null.
        VipFragment.selectJumpChannel((VipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
