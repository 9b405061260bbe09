/*
 * Two-button prompt whose taps become LiveMessage posts on the BeaconDispatcher bus. Both buttons
 * use this layout as their click listener, and onClick chooses the message by view id, so the ids
 * bound in the constructor must match those tested there.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;

import player.message.LiveMessage;
import resources.R;

public class FlowLayout extends BaseLayout implements View.OnClickListener {
    public TextView cancelButton;
    public TextView continueButton;

    public FlowLayout(@NonNull Context context) {
        super(context);
        cancelButton = getView().findViewById(R.id.tv_cancel);
        continueButton = getView().findViewById(R.id.tv_continue);
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_flow;
    }

    @Override
    public void onClick(View v) {
        // Cancel posts only flow_cancel. Continue posts flow_continue and then status_hide_all, in
        // that order. A null view or any other id posts nothing.
        if (v != null) {
            if (v.getId() == R.id.tv_cancel) {
                BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "flow_cancel").build());
            } else if (v.getId() == R.id.tv_continue) {
                BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "flow_continue").build());
                BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "status_hide_all").build());
            }
        }
    }
}
