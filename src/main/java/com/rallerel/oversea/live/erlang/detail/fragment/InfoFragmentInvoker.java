/*
 * On invoke, passes the fragment in state slot 0 and the JoinPoint in slot 1 to applyInfoData,
 * then returns null.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class InfoFragmentInvoker extends AdviceBase {
    public InfoFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.applyInfoData((ErlangLiveInfoFragment) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
