/*
 * On invoke, calls ErlangLiveH5Fragment.bundleBody with the fragment, Bundle and JoinPoint stored
 * in state slots 0 to 2, returning null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class LiveH5BundleInvoker extends AdviceBase {
    public LiveH5BundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangLiveH5Fragment.bundleBody((ErlangLiveH5Fragment) args2[0], (Bundle) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
