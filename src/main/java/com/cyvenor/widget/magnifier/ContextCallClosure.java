/*
 * Wraps a call in an AspectJ AroundClosure. run ignores its argument array and passes the
 * fragment, Context and JoinPoint held in state, in that index order, to
 * MagnifierPhotoFragment.onAttachAroundBody.
 */
package com.cyvenor.widget.magnifier;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextCallClosure extends AroundClosure {

    public ContextCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        MagnifierPhotoFragment.onAttachAroundBody((MagnifierPhotoFragment) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
