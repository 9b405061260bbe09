/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.initializeFragmentViews with a View and a
 * Bundle between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneViewBundleCall extends JoinPointInvoker {
    
    public SceneViewBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Four slots are read in order: fragment, View, Bundle, JoinPoint; a shorter array throws
        // ArrayIndexOutOfBoundsException, and target exceptions propagate.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.initializeFragmentViews(
                (ErlangSceneLiveDetailFragment) args2[0],
                (View) args2[1],
                (Bundle) args2[2],
                (JoinPoint) args2[3]);
        return null;
    }
}
