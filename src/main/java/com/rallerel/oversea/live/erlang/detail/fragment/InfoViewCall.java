/*
 * Replays a stored call to ErlangLiveInfoFragment.bindViews, passing a View between the fragment
 * and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InfoViewCall extends JoinPointInvoker {
    
    public InfoViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads three slots in order: fragment, View, JoinPoint; run always returns null.
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.bindViews((ErlangLiveInfoFragment) args2[0],
                (View) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
