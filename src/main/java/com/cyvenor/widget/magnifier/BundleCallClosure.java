/*
 * Wraps a call in an AspectJ AroundClosure. run ignores its argument array and calls
 * MagnifierPhotoFragment.onCreateAroundBody with the fragment, the Bundle and the JoinPoint held
 * in state, in that order.
 */
package com.cyvenor.widget.magnifier;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleCallClosure extends AroundClosure {

    public BundleCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        MagnifierPhotoFragment.onCreateAroundBody((MagnifierPhotoFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
