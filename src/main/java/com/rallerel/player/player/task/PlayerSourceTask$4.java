/*
 * Click listener for a confirm dialog button that prepares the action handler and runs it with
 * code 40 on the player's activity, when a handler exists.
 */
package com.rallerel.player.player.task;

import android.view.View;

import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.player.action.ActionHandler;
import com.rallerel.player.utils.PlayerUtils;

class PlayerSourceTask$4 implements View.OnClickListener {
    final PlayerSourceTask sourceTask;

    final ConfirmDialog2 dialog;

    PlayerSourceTask$4(PlayerSourceTask task, ConfirmDialog2 dialog) {
        this.sourceTask = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActionHandler handler = PlayerUtils.getActionHandler();
        if (handler != null) {
            handler.prepare();
            // The activity reference must still hold an activity here, since it is passed straight
            // to the handler.
            handler.handle(sourceTask.playerData.activityRef.get(), 40);
        }
        // The dialog is dismissed whether or not a handler was found.
        dialog.dismiss();
    }
}
