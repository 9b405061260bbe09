/*
 * Forwards clicks on a view to the login handling of the history fragment it was built with.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

public class LoginClickListener implements View.OnClickListener {
    private final ImgoLoginFragmentHistory history;

    public LoginClickListener(ImgoLoginFragmentHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        // The click is delegated to a static method, with the stored fragment passed in.
        ImgoLoginFragmentHistory.performLoginClick(history);
    }
}
