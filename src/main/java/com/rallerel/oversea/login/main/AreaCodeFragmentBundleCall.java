/*
 * Calls ImgoAreaCodeFragment2.applyOnCreate with the fragment, Bundle and JoinPoint read from
 * state slots 0, 1 and 2. The args parameter of run goes unused, and run returns null.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AreaCodeFragmentBundleCall extends JoinPointInvoker {
    public AreaCodeFragmentBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoAreaCodeFragment2.applyOnCreate((ImgoAreaCodeFragment2) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
