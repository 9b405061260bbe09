/*
 * Replays ErlangGiftPackageFragment.switchToGiftFragment with the stored fragment, a flag and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentIdInvoker extends JoinPointInvoker {
    public GiftPackageFragmentIdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Slot 1 passes through ArgConverter.toBoolean to fill the boolean parameter; slots 0 and
        // 2 are cast directly.
        ErlangGiftPackageFragment.switchToGiftFragment((ErlangGiftPackageFragment) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
