/*
 * Reacts to a vertical swipe in the player's page view: an index of -1 plays the previous item and
 * 1 plays the next, while any other index is ignored.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.widget.VerticalPageView;

/**
 * fragment的滑动切换监听
 */

class PlayerFragmentPageChangeListener implements VerticalPageView.PageChangeListener {

    final PlayerFragment fragment;

    PlayerFragmentPageChangeListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int index) {
        if (index == -1) {//上一个
            // Both branches reset the layer data and call releaseForSwitch when the host is a
            // VodPlayerPageActivity, before the player changes item; other hosts skip the release.
            fragment.playerLayer.layerData.reset();
            if (fragment.getActivity() instanceof VodPlayerPageActivity) {
                ((VodPlayerPageActivity) fragment.getActivity()).releaseForSwitch();
            }
            fragment.playerLayer.playCenter.player.playPre();

        } else if (index == 1) {//下一个
            fragment.playerLayer.layerData.reset();
            if (fragment.getActivity() instanceof VodPlayerPageActivity) {
                ((VodPlayerPageActivity) fragment.getActivity()).releaseForSwitch();
            }
            fragment.playerLayer.playCenter.player.playNext(false);

        }
    }
}
