/*
 * Forwards a captured ErlangLiveH5Fragment, String and JoinPoint to appendActivityParams and hands
 * back its String result.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class H5FragmentStringResultClosure extends JoinPointInvoker {
    public H5FragmentStringResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The slot order must match the casts: the fragment, then the String, then the JoinPoint.
        return ErlangLiveH5Fragment.appendActivityParams((ErlangLiveH5Fragment) capturedArgs[0], (String) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
    }
}
