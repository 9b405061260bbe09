/*
 * An AspectJ around closure that proceeds into VipFragment.showDefaultAvatar for the captured
 * fragment.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentAvatarAction extends AroundClosure {
    public VipFragmentAvatarAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is fragment, then JoinPoint. Nothing is returned to the advice.
        VipFragment.showDefaultAvatar((VipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
