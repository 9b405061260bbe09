/*
 * Forwards dialog show events to whatever listener the helper holds at that moment and does
 * nothing when it is null, so the listener can be replaced after the dialog exists.
 */
package com.rallerel.oversea.live.erlang.utils;

import android.content.DialogInterface;

class ShowListenerProxy implements DialogInterface.OnShowListener {
    private final ErlangActivityBookHelper helper;

    public ShowListenerProxy(ErlangActivityBookHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (helper.onShowListener != null)
            helper.onShowListener.onShow(dialog);
    }
}
