/*
 * Click handler that confirms playback: it marks the presenter as confirmed, records a synced
 * order when on mobile data, and clears the top-play state.
 */
package com.cyvenor.ui.player;

import android.view.View;

import com.rallerel.imgo.util.NetworkUtils2;
import com.cyvenor.downloader.FreeTrafficManager;

class VodPlayerPageActivity$24 implements View.OnClickListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$24(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the presenter is not there, since every later step goes through it.
        if (activity.isNotExist(activity.playerPresenter)) {
            return;
        }
        // The order is recorded as synced only when a mobile network is available.
        if (NetworkUtils2.isMobileAvailable()) {
            FreeTrafficManager.setOrderSynced(true);
        }
        // playConfirmed is set before the top-play state is reset, on the activity and then on the
        // presenter.
        activity.playerPresenter.playConfirmed = true;
        activity.updateTopPlayStatusRightNow(false);
        activity.playerPresenter.updateTopPlayStatus(false);
    }
}
