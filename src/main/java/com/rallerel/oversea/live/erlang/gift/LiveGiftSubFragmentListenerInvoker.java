/*
 * Replays ErlangLiveGiftSubFragment$1.handlePageSelected with the stored object, an int and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LiveGiftSubFragmentListenerInvoker extends JoinPointInvoker {
    public LiveGiftSubFragmentListenerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // ArgConverter.toInt turns the value in slot 1 into the int parameter.
        ErlangLiveGiftSubFragment$1.handlePageSelected((ErlangLiveGiftSubFragment$1) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
