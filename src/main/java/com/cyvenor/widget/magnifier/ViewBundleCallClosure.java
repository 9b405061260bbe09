/*
 * Wraps a call in an AspectJ AroundClosure. run ignores its argument array and forwards the
 * fragment, View, Bundle and JoinPoint, held in that order in state, to
 * MagnifierPhotoFragment.onViewCreatedAroundBody, then returns null.
 */
package com.cyvenor.widget.magnifier;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewBundleCallClosure extends AroundClosure {

    public ViewBundleCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] parms) {
        MagnifierPhotoFragment.onViewCreatedAroundBody((MagnifierPhotoFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
