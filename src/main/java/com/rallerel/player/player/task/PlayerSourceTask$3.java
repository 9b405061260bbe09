/*
 * Click listener for a confirm dialog button that closes the dialog and does nothing else.
 */
package com.rallerel.player.player.task;

import android.view.View;

import com.rallerel.imgo.widget.ConfirmDialog2;

class PlayerSourceTask$3 implements View.OnClickListener {
    final PlayerSourceTask sourceTask;

    final ConfirmDialog2 dialog;

    PlayerSourceTask$3(PlayerSourceTask task, ConfirmDialog2 dialog) {
        this.sourceTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
