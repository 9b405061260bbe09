/*
 * Back-button handler that reports a hit for the video currently shown and then closes the
 * activity.
 */
package com.rallerel.oversea.immersive;

import android.view.View;

import app.immersive.report.ImmersiveStatReporter;

public class ImmersivePlayActivity$BackClickListener implements View.OnClickListener {

    public final ImmersivePlayActivity activity;

    public ImmersivePlayActivity$BackClickListener(ImmersivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The report is skipped on an empty feed list, but finish() still runs; the player's
        // current position is used directly as the index into the list.
        if (ImmersivePlayActivity.getFeedList(activity).size() > 0) {
            int position = ImmersivePlayActivity.getPlayerManager(activity).getCurrentPosition();
            ImmersiveStatReporter.getInstance().reportHit(ImmersivePlayActivity.getFeedList(activity).get(position).videoId,  "8",  ImmersivePlayActivity.getFeedList(activity).get(position).fdParams);
        }
        activity.finish();
    }
}
