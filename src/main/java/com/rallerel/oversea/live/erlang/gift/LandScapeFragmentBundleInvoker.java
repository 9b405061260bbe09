/*
 * Replays ErlangLandScapeFragment.proceedInitializeData with the stored fragment, a Bundle and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.os.Bundle;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LandScapeFragmentBundleInvoker extends JoinPointInvoker {
    public LandScapeFragmentBundleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // A null Bundle in slot 1 passes the cast and is handed on as null.
        ErlangLandScapeFragment.proceedInitializeData((ErlangLandScapeFragment) this.args[0], (Bundle) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
