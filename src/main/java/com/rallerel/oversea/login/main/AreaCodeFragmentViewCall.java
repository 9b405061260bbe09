/*
 * Hands the fragment, View, Bundle and JoinPoint stored in state slots 0 to 3 to
 * ImgoAreaCodeFragment2.applyOnInitializeUI. The state array needs at least four entries, or the
 * read fails with an index error.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.view.View;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AreaCodeFragmentViewCall extends JoinPointInvoker {
    public AreaCodeFragmentViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoAreaCodeFragment2.applyOnInitializeUI((ImgoAreaCodeFragment2) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
