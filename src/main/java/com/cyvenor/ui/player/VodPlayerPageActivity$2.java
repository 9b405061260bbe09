/*
 * Exception-dialog listener: its right button runs the base dialog handling, stops the Cast
 * session, and then finishes the player activity.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.player.dlna.googlecast.CastManager;

class VodPlayerPageActivity$2 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$2(VodPlayerPageActivity activity, CommonExceptionDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    public void onRightButtonClicked() {
        // The base handling runs first; the Cast session is then stopped before finish, so casting
        // ends together with the page.
        super.onRightButtonClicked();
        CastManager.getInstance(activity).stop();
        activity.finish();
    }
}
