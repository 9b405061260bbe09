/*
 * An AspectJ around closure that proceeds into VipFragment.requestVipDynamicEntry for the captured
 * fragment.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentDynamicEntryAction extends AroundClosure {
    public VipFragmentDynamicEntryAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the VipFragment and state[1] the JoinPoint. The call's void result becomes
        // null.
        VipFragment.requestVipDynamicEntry((VipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
