package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class ShareItemHolderEnableCall extends AroundClosure {
    public ShareItemHolderEnableCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is a ShareItemHolder; slot 1 passes through Conversions.intValue; the JoinPoint is third, and
        // null is always returned.
        Object[] a = this.state; ErlangLiveInfoFragment.ShareItemHolder._org_aspectj_lang_JoinPoint$applyTextColor$advice((ErlangLiveInfoFragment.ShareItemHolder)a[0], Conversions.intValue(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
