package com.rallerel.oversea.live.erlang.utils;

import android.content.DialogInterface;

/**
 * Looks up the helper's listener on every show, so one set later via setOnShowListener still
 * runs; null is skipped.
 */
public class ShowListenerAdapter implements DialogInterface.OnShowListener {
    private final ErlangActivityBookHelper helper;

    public ShowListenerAdapter(ErlangActivityBookHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (ErlangActivityBookHelper.getOnShowListener(helper) != null) {
            ErlangActivityBookHelper.getOnShowListener(helper).onShow(dialog);
        }
    }
}
