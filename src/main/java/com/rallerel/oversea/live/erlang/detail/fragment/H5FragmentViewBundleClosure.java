/*
 * Forwards a captured ErlangLiveH5Fragment, View, Bundle and JoinPoint to proceedInitializeUI
 * through JoinPointInvoker.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class H5FragmentViewBundleClosure extends JoinPointInvoker {
    public H5FragmentViewBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Four slots are read from capturedArgs, and the JoinPoint sits last, at index 3.
        ErlangLiveH5Fragment.proceedInitializeUI((ErlangLiveH5Fragment) capturedArgs[0], (View) capturedArgs[1], (Bundle) capturedArgs[2],  (JoinPoint) capturedArgs[3]);
        return null;
    }
}
