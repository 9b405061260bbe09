/*
 * Starts feed playback on the activity, unlocks the player screen, and then hands the captured
 * video bean to the info fragment.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.bean.PlayerVideoBean;

class StartPlayFeedRunnable implements Runnable {
    final VodPlayerPageActivity activity;
    final PlayerVideoBean bean;

    StartPlayFeedRunnable(VodPlayerPageActivity activity, PlayerVideoBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.startPlayFeed();
        activity.playerPresenter.lockScreen(false);
        // playFeed is posted to the view pager, so it runs after the current message; by then
        // startPlayFeed and the unlock have finished.
        activity.viewPager.post(new Runnable() {
            @Override
            public void run() {
                activity.playerInfoFragment.playFeed(bean);
            }
        });
    }
}
