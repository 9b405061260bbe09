/*
 * An AspectJ around closure that proceeds into VipFragment.updateNotifyIcon for the captured
 * fragment.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentNotifyIconAction extends AroundClosure {
    public VipFragmentNotifyIconAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the fragment and slot 1 the JoinPoint. null is returned.
        VipFragment.updateNotifyIcon((VipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
