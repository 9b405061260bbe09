package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/** Around closure that invokes the original body of the advised method. */
public class ShareItemHolderLongPairCall extends AroundClosure {
    public ShareItemHolderLongPairCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must be a ShareItemHolder, not the fragment; slots 1 and 2 both go through Conversions.intValue
        // before the call.
        Object[] a = this.state; ErlangLiveInfoFragment.ShareItemHolder._org_aspectj_lang_JoinPoint$applyShareResource$advice((ErlangLiveInfoFragment.ShareItemHolder)a[0], Conversions.intValue(a[1]), Conversions.intValue(a[2]), (org.aspectj.lang.JoinPoint)a[3]); return null;
    }
}
