/*
 * Defers ErlangLiveGiftFragment.getSelectedGiftBean and replays the stored fragment, an int
 * argument and the JoinPoint when invoke runs.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GetSelectGiftBeanClosure extends JoinPointInvoker {
    public GetSelectGiftBeanClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 goes through ArgConverter.toInt to fill the int parameter; the direct casts of
        // slots 0 and 2 throw ClassCastException if the array holds other types.
        return ErlangLiveGiftFragment.getSelectedGiftBean((ErlangLiveGiftFragment) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
    }
}
