/*
 * Runs StarInfoConvergeFragment.onViewCreatedAroundBody with the captured root View and
 * saved-state Bundle.
 */
package com.cyvenor.ui.fantuan.starinfoconverge;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StarInfoConvergeViewCreatedClosure extends AroundClosure {

    public StarInfoConvergeViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The Bundle slot may hold null, which the cast passes through unchanged.
        StarInfoConvergeFragment.onViewCreatedAroundBody((StarInfoConvergeFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
