/*
 * Forwards clicks on a view to the change-account handling of the history fragment it was built
 * with.
 */
package com.rallerel.oversea.login.main;

import android.view.View;

public class ChangeAccountClickListener implements View.OnClickListener {
    private final ImgoLoginFragmentHistory history;

    public ChangeAccountClickListener(ImgoLoginFragmentHistory history) {
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        // The click is handed to a static method, with the stored fragment passed in.
        ImgoLoginFragmentHistory.performChangeAccountClick(history);
    }
}
