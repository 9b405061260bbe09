/*
 * Replays ErlangLiveGiftFragment$10.handleFlag with a stored flag and JoinPoint; exceptions from
 * the target propagate.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentTenthInvoker extends JoinPointInvoker {
    public LiveGiftFragmentTenthInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 1 goes through ArgConverter.toBoolean before the call.
        ErlangLiveGiftFragment$10.handleFlag((ErlangLiveGiftFragment$10) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
