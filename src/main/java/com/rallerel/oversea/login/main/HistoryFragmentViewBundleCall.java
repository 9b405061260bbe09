/*
 * Forwards the fragment, View, Bundle and JoinPoint from state slots 0 through 3 to
 * ImgoLoginFragmentHistory.initializeUi. The slot order must match these casts, and any Throwable
 * from the target propagates uncaught.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;
import android.view.View;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentViewBundleCall extends JoinPointInvoker {
    public HistoryFragmentViewBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImgoLoginFragmentHistory.initializeUi((ImgoLoginFragmentHistory) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
