/*
 * Calls ImgoLoginFragmentHistory.bindViews with the fragment in state slot 0, the View in slot 1
 * and the JoinPoint in slot 2, then returns null.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import runtime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class HistoryFragmentViewCall extends JoinPointInvoker {
    public HistoryFragmentViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ImgoLoginFragmentHistory.bindViews((ImgoLoginFragmentHistory) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
