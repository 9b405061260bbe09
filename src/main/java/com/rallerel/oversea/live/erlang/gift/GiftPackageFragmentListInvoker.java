/*
 * Replays ErlangGiftPackageFragment.applyStarData with the stored fragment, a raw List and the
 * JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentListInvoker extends JoinPointInvoker {
    public GiftPackageFragmentListInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The List cast is unchecked, so the types of its elements are not verified at this point.
        ErlangGiftPackageFragment.applyStarData((ErlangGiftPackageFragment) this.args[0], (List) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
