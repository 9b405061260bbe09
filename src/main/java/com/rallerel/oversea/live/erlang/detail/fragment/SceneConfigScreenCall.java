/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.handleScreenConfigChange, passing an
 * Android Configuration and a ScreenState between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.content.res.Configuration;

import aop.JoinPointInvoker;

import com.cyvenor.erlang.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;

public class SceneConfigScreenCall extends JoinPointInvoker {
    
    public SceneConfigScreenCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Four slots are read in order: fragment, Configuration, ScreenState, JoinPoint; a type
        // mismatch throws ClassCastException, a short array ArrayIndexOutOfBoundsException.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.handleScreenConfigChange(
                (ErlangSceneLiveDetailFragment) args2[0],
                (Configuration) args2[1],
                (ScreenState) args2[2],
                (JoinPoint) args2[3]);
        return null;
    }
}
