/*
 * Forwards a stored fragment, View and join point to ImgoLoginFragmentMain.setupBottomList when
 * invoked.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

import closure.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MainFragmentBottomListAdvice extends JoinPointInvoker {
    public MainFragmentBottomListAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The View sits in slot 1, between the fragment and the join point.
        ImgoLoginFragmentMain.setupBottomList((ImgoLoginFragmentMain) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
