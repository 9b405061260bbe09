package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class ShareItemHolderLongCall extends AroundClosure {
    public ShareItemHolderLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a ShareItemHolder; slot 1 goes through Conversions.intValue and the JoinPoint must be in
        // slot 2.
        Object[] a = this.state; ErlangLiveInfoFragment.ShareItemHolder._org_aspectj_lang_JoinPoint$applyVisibility$advice((ErlangLiveInfoFragment.ShareItemHolder)a[0], Conversions.intValue(a[1]), (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
