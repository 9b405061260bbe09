package com.rallerel.oversea.live.erlang.detail.fragment;

import b80.a_2;
import b80.e_2;

/** Around closure that invokes the original body of the advised method. */
public class ShareItemHolderLongPairCall extends a_2 {
    public ShareItemHolderLongPairCall(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        // Slot 0 must be a ShareItemHolder, not the fragment; slots 1 and 2 both go through e_2.l
        // before the call.
        Object[] a = this.a; ErlangLiveInfoFragment.ShareItemHolder._org_aspectj_lang_JoinPoint$applyShareResource$advice((ErlangLiveInfoFragment.ShareItemHolder)a[0], e_2.l(a[1]), e_2.l(a[2]), (org.aspectj.lang.JoinPoint)a[3]); return null;
    }
}
