/*
 * AspectJ around closure whose run casts its captured state to a MainFragment, a Bundle and a join
 * point, passes them to MainFragment.a and returns null.
 */
package com.cyvenor.ui.main;

import android.os.Bundle;

public class BundleClosure extends org.aspectj.runtime.internal.AroundClosure {
    public BundleClosure(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        MainFragment.a((MainFragment) state[0], (Bundle) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
