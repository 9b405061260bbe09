/*
 * Click handler for the cancel button of the invalid-session dialog built in BaseLayer; clicking
 * only dismisses the dialog it was given.
 */
package com.rallerel.oversea.play.vod.player.layer;

import android.view.View;

import com.rallerel.imgo.widget.MgtvAlertDialog;

public class DismissClickListener implements View.OnClickListener {

    public final BaseLayer layer;
    public final MgtvAlertDialog mgtvAlertDialog;

    public DismissClickListener(BaseLayer playerControlsBar, MgtvAlertDialog mgtvAlertDialog) {
        this.layer = playerControlsBar;
        this.mgtvAlertDialog = mgtvAlertDialog;
    }

    @Override
    public void onClick(View view) {
        mgtvAlertDialog.dismiss();
    }
}
