/*
 * On invoke, forwards the fragment and JoinPoint from state slots 0 and 1 to hideShareLayout, then
 * returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class InfoFragmentRefreshInvoker extends AdviceBase {
    public InfoFragmentRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.hideShareLayout((ErlangLiveInfoFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
