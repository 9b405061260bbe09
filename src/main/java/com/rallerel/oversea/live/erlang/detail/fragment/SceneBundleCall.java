/*
 * Replays a stored call to ErlangSceneLiveDetailFragment.afterActivityCreated with a Bundle
 * between the fragment and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class SceneBundleCall extends JoinPointInvoker {
    
    public SceneBundleCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads three slots in order: fragment, Bundle, JoinPoint; target exceptions propagate and
        // normal completion returns null.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.afterActivityCreated(
                (ErlangSceneLiveDetailFragment) args2[0],
                (Bundle) args2[1],
                (JoinPoint) args2[2]);
        return null;
    }
}
