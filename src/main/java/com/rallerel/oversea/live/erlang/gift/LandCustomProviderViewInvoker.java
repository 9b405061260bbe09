/*
 * Replays ErlangLiveGiftFragment.LandCustomProvider.applyMargins with the same slot layout as the
 * CustomProvider closure: target, flag, View, flag, JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LandCustomProviderViewInvoker extends JoinPointInvoker {
    public LandCustomProviderViewInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 0 is cast to LandCustomProvider, so the array must hold that type there; null is
        // returned after the call.
        ErlangLiveGiftFragment.LandCustomProvider.applyMargins((ErlangLiveGiftFragment.LandCustomProvider) this.args[0], ArgConverter.toBoolean(this.args[1]), (View) this.args[2], ArgConverter.toBoolean(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
