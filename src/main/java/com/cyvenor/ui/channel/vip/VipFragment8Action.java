/*
 * An AspectJ around closure that proceeds into VipFragment$8.animateNotifyIcon for the captured
 * instance.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragment8Action extends AroundClosure {
    public VipFragment8Action(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] is the VipFragment$8 instance and state[1] the JoinPoint.
        VipFragment$8.animateNotifyIcon((VipFragment$8) state[0], (JoinPoint) state[1]);
        return null;
    }
}
