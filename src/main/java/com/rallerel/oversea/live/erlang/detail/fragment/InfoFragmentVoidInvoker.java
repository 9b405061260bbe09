/*
 * On invoke, forwards the fragment and JoinPoint from state slots 0 and 1 to hideAvatarAndShadow,
 * then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class InfoFragmentVoidInvoker extends AdviceBase {
    public InfoFragmentVoidInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.hideAvatarAndShadow((ErlangLiveInfoFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
