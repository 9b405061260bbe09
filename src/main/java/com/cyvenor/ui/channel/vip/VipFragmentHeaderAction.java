/*
 * An AspectJ around closure that proceeds into VipFragment.bindHeaderViews for the captured
 * fragment.
 */
package com.cyvenor.ui.channel.vip;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentHeaderAction extends AroundClosure {
    public VipFragmentHeaderAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are fragment and JoinPoint. The args given to run are ignored.
        VipFragment.bindHeaderViews((VipFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
