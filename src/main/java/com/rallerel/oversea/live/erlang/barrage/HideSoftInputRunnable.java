/*
 * Runnable that asks the application context's InputMethodManager to hide the soft keyboard for
 * the layout's window token; HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open, and a
 * null manager means nothing happens.
 */
package com.rallerel.oversea.live.erlang.barrage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.core.AppContext;

class HideSoftInputRunnable implements Runnable{
    private final ErlangLiveBarrageInputLayout layout;

    HideSoftInputRunnable(ErlangLiveBarrageInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(layout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
