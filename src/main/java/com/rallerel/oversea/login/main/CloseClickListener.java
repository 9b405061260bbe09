/*
 * Closes the login screen on click, but only when the history fragment's host activity is a live
 * ImgoLoginActivity.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    private final ImgoLoginFragmentHistory history;

    public CloseClickListener(ImgoLoginFragmentHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        // A null host fails instanceof, so nothing happens; a destroyed or finishing activity is
        // also skipped.
        if (history.getHostActivity() instanceof ImgoLoginActivity && !history.getHostActivity().isDestroyed() && !history.getHostActivity().isFinishing()) {
            ((ImgoLoginActivity) history.getHostActivity()).hideFragmentAndFinish();
        }
    }
}
