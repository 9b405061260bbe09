/*
 * Replays ErlangLiveGiftFragment.applySendCountChange with the fragment, a flag converted by
 * ArgConverter.toBoolean, and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentSendCountInvoker extends JoinPointInvoker {
    public LiveGiftFragmentSendCountInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Null is returned because the target has no result.
        ErlangLiveGiftFragment.applySendCountChange((ErlangLiveGiftFragment) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
