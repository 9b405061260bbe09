/*
 * An AspectJ around closure that proceeds into VipFragment.applyArgumentsAndLoad with the captured
 * fragment and Bundle.
 */
package com.cyvenor.ui.channel.vip;

import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentBundleAction extends AroundClosure {
    public VipFragmentBundleAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is fragment, Bundle, JoinPoint. The casts must follow that order.
        VipFragment.applyArgumentsAndLoad((VipFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
