/*
 * Forwards to ImgoAreaCodeFragment2.applyOnInitializeData, casting state slot 0 to the fragment,
 * slot 1 to a Bundle and slot 2 to the JoinPoint. A non-null entry of the wrong type fails with
 * ClassCastException.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AreaCodeFragmentBundleVoidCall extends JoinPointInvoker {
    public AreaCodeFragmentBundleVoidCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoAreaCodeFragment2.applyOnInitializeData((ImgoAreaCodeFragment2) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
