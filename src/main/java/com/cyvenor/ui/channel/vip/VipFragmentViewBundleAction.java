/*
 * An AspectJ around closure that proceeds into VipFragment.setupViews with the captured fragment,
 * root View and saved Bundle.
 */
package com.cyvenor.ui.channel.vip;

import android.os.Bundle;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipFragmentViewBundleAction extends AroundClosure {
    public VipFragmentViewBundleAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are fragment, View, Bundle and JoinPoint. The Bundle slot is cast without a
        // null check.
        VipFragment.setupViews((VipFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
