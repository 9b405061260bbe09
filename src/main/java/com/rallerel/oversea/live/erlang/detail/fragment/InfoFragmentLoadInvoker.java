/*
 * On invoke, calls buildShareViews with the fragment and JoinPoint from state slots 0 and 1; any
 * Throwable it raises propagates.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class InfoFragmentLoadInvoker extends AdviceBase {
    public InfoFragmentLoadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.buildShareViews((ErlangLiveInfoFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
