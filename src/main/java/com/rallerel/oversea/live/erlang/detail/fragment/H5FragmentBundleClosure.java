/*
 * Forwards a captured ErlangLiveH5Fragment, Bundle and JoinPoint to
 * ErlangLiveH5Fragment.proceedIntentAction when it is invoked through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class H5FragmentBundleClosure extends JoinPointInvoker {
    public H5FragmentBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Values come from capturedArgs, not from the invoke parameter, and a slot of the wrong
        // type throws ClassCastException.
        ErlangLiveH5Fragment.proceedIntentAction((ErlangLiveH5Fragment) capturedArgs[0], (Bundle) capturedArgs[1],  (JoinPoint) capturedArgs[2]);
        return null;
    }
}
