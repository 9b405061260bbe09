/*
 * Dismiss handler attached by BaseServiceDialog.createDialog. For landscape dialogs it refreshes
 * the system UI for the given view and tells the player, if one was given, that the service dialog
 * closed. Bottom dialogs do nothing on dismiss.
 */
package com.cyvenor.widget;

import android.content.DialogInterface;
import android.view.View;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.AppContext;
import com.rallerel.player.widget.ImgoPlayer;

class DismissListener implements DialogInterface.OnDismissListener {

    final BaseServiceDialog dialog;
    final boolean landscape;
    final View view;
    final ImgoPlayer player;

    DismissListener(final BaseServiceDialog dialog, final boolean landscape, final View view, final ImgoPlayer player) {
        this.dialog = dialog;
        this.landscape = landscape;
        this.view = view;
        this.player = player;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Matches ShowListener, which also acts only for landscape dialogs.
        if (!landscape)
            return;

        ScreenUtil.updateSystemUi(view, AppContext.getContext());
        if (null != player) {
            player.onServiceDialogDismiss(4);
        }
    }
}
