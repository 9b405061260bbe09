/*
 * Wraps a call in an AspectJ AroundClosure. run ignores its argument array and calls
 * MagnifierPhotoFragment.onDestroyAroundBody with the fragment at state[0] and the JoinPoint at
 * state[1].
 */
package com.cyvenor.widget.magnifier;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleCallClosure extends AroundClosure {

    public SingleCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        MagnifierPhotoFragment.onDestroyAroundBody((MagnifierPhotoFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
