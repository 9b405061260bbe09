/*
 * Hides the soft keyboard from the window of the held barrage input layout, using the app-wide
 * context instead of the layout's own.
 */
package com.rallerel.oversea.live.erlang.barrage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import appcontext.AppContext;

public class HideImeRunnable implements Runnable {
    public final ErlangLiveBarrageInputLayout layout;

    public HideImeRunnable(final ErlangLiveBarrageInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method service can be absent, so the hide is skipped rather than failing.
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED on screen.
            inputMethodManager.hideSoftInputFromWindow(layout.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
