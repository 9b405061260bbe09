/*
 * An AspectJ around closure that proceeds into VipFragment.handleClick with the captured fragment
 * and clicked View.
 */
package com.cyvenor.ui.channel.vip;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentViewAction extends AroundClosure {
    public VipFragmentViewAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is fragment, View, JoinPoint. run's own args parameter is never read.
        VipFragment.handleClick((VipFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
