/*
 * Runnable that checks a view's top edge against offset using the activity's info list. When the
 * last item is completely visible and the view sits below offset, top-play status is switched off
 * on both activity and player fragment. The player is then spread by the gap.
 */
package com.cyvenor.ui.player;

import android.view.View;

class InfoListTopPlayRunnable implements Runnable {
    final VodPlayerPageActivity activity;
    final View view;
    final int offset;

    InfoListTopPlayRunnable(VodPlayerPageActivity activity, View view, int offset) {
        this.activity = activity;
        this.view = view;
        this.offset = offset;
    }

    @Override
    public void run() {
        int position = activity.playerInfoFragment.recyclerHolder.layoutManager.findLastCompletelyVisibleItemPosition();
        // position > 0 rules out one-item lists and empty lists, where size() - 1 is -1.
        if (position == activity.playerInfoFragment.infoData.items.size() - 1 && position > 0 && view.getTop() > offset) {
            activity.updateTopPlayStatusRightNow(false);
            activity.playerFragment.updateTopPlayStatus(false);
        }
        // Runs whatever the list check gave: with top 300 and offset 120 this calls
        // spreadPlayer(180), and with top 120 it does nothing.
        if (view.getTop() > offset) {
            activity.playerFragment.spreadPlayer(view.getTop() - offset);
        }
    }
}
