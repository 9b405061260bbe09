/*
 * Calls ImgoLoginFragmentHistory.loadData with the fragment, Bundle and JoinPoint taken from state
 * slots 0 to 2. It ignores the args passed to run and returns null.
 */
package com.rallerel.oversea.login.main;

import android.os.Bundle;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentBundleCall extends JoinPointInvoker {
    public HistoryFragmentBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginFragmentHistory.loadData((ImgoLoginFragmentHistory) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
