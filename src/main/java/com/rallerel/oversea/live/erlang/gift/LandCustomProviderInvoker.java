/*
 * Replays ErlangLiveGiftFragment.CustomProvider.applyMargins with the provider, a flag, a View, a
 * second flag and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.View;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LandCustomProviderInvoker extends JoinPointInvoker {
    public LandCustomProviderInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The two booleans sit in slots 1 and 3 with the View between them; both are converted
        // with ArgConverter.toBoolean.
        ErlangLiveGiftFragment.CustomProvider.applyMargins((ErlangLiveGiftFragment.CustomProvider) this.args[0], ArgConverter.toBoolean(this.args[1]), (View) this.args[2], ArgConverter.toBoolean(this.args[3]), (JoinPoint) this.args[4]);
        return null;
    }
}
