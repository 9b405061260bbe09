/*
 * On invoke, calls handleShareClick on ErlangLiveInfoFragment's inner AnonymousClass1, passing
 * that inner instance, a View and the JoinPoint from state slots 0 to 2.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import aop.AdviceBase;

public class InfoFragmentClickInvoker extends AdviceBase {
    public InfoFragmentClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.AnonymousClass1.handleShareClick((ErlangLiveInfoFragment.AnonymousClass1) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
