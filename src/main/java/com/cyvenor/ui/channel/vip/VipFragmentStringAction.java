/*
 * An AspectJ around closure that proceeds into VipFragment.loadAvatar with the captured fragment
 * and string.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentStringAction extends AroundClosure {
    public VipFragmentStringAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is fragment, String, JoinPoint. Nothing is returned to the advice.
        VipFragment.loadAvatar((VipFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
