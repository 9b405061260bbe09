/*
 * Replays ErlangGiftPackageFragment.applyFullScreenChange with the stored fragment, a flag
 * converted by ArgConverter.toBoolean, and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentPackageInvoker extends JoinPointInvoker {
    public GiftPackageFragmentPackageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The flag is read from slot 1 only when invoke runs; exceptions from the target
        // propagate.
        ErlangGiftPackageFragment.applyFullScreenChange((ErlangGiftPackageFragment) this.args[0], ArgConverter.toBoolean(this.args[1]), (JoinPoint) this.args[2]);
        return null;
    }
}
