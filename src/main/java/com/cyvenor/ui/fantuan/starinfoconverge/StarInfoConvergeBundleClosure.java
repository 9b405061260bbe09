/*
 * Passes its captured fragment, Bundle and join point to
 * StarInfoConvergeFragment.onBundleAroundBody.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarInfoConvergeBundleClosure extends AroundClosure {

    public StarInfoConvergeBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument of run is ignored; the Bundle comes from state.
        StarInfoConvergeFragment.onBundleAroundBody((StarInfoConvergeFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
