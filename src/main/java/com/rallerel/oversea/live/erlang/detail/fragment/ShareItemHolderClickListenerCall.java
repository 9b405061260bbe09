/*
 * Stores a ShareItemHolder, a click listener and a JoinPoint; on run, it passes them to the holder
 * class's static applyOnClick$advice helper.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/** Around closure that invokes the original body of the advised method. */
public class ShareItemHolderClickListenerCall extends AroundClosure {
    public ShareItemHolderClickListenerCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the ShareItemHolder, not a fragment, and slot 1 must be a
        // View.OnClickListener.
        Object[] a = this.state; ErlangLiveInfoFragment.ShareItemHolder._org_aspectj_lang_JoinPoint$applyOnClick$advice((ErlangLiveInfoFragment.ShareItemHolder)a[0], (View.OnClickListener)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
