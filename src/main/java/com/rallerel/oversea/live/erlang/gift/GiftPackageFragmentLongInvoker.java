/*
 * Replays ErlangGiftPackageFragment.refreshOnVisible and converts the stored flag in slot 1 with
 * ArgConverter.toBoolean.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentLongInvoker extends JoinPointInvoker {
    public GiftPackageFragmentLongInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Anything thrown by the target propagates out of invoke, which is declared to throw
        // Throwable.
        ErlangGiftPackageFragment.refreshOnVisible((ErlangGiftPackageFragment) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
