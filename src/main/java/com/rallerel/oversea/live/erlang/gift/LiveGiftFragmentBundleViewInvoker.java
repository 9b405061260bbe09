/*
 * Replays ErlangLiveGiftFragment.initViewListeners with the fragment, a View, a Bundle and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.os.Bundle;
import android.view.View;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentBundleViewInvoker extends JoinPointInvoker {
    public LiveGiftFragmentBundleViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The View comes before the Bundle in the array, matching the parameter order; exceptions
        // from the target propagate out of invoke.
        ErlangLiveGiftFragment.initViewListeners((ErlangLiveGiftFragment) this.args[0], (View) this.args[1], (Bundle) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
