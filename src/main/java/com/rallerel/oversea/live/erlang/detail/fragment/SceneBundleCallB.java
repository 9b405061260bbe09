/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.initializeFragmentData with a Bundle
 * between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneBundleCallB extends JoinPointInvoker {
    
    public SceneBundleCallB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads three slots in order: fragment, Bundle, JoinPoint; run always returns null.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.initializeFragmentData(
                (ErlangSceneLiveDetailFragment) args2[0],
                (Bundle) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
