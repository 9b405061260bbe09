/*
 * Replays initViews from a four-slot captured array: the password fragment, its View, the
 * saved-state Bundle, and the join point.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the woven body of ImgoLoginPasswordFragment.initViews
public class ImgoLoginPasswordFragmentViewAspect extends AroundClosure {
    public ImgoLoginPasswordFragmentViewAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Casts state slots 0 to 3 in fixed order, so the capturing call site must build the array
        // the same way. Throwables propagate.
        ImgoLoginPasswordFragment.initViews_aroundBody((ImgoLoginPasswordFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
