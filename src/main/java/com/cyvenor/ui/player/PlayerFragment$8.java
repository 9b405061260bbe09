/*
 * Page-change listener for the vertical pager. A trigger source of -1 plays the previous video and
 * 1 plays the next, each after resetting the controller and hiding the host's video-change tips.
 * Any other source is ignored.
 */
package com.cyvenor.ui.player;

import com.rallerel.player.widget.VerticalPageView;

class PlayerFragment$8 implements VerticalPageView.PageChangeListener {
    final PlayerFragment fragment;

    PlayerFragment$8(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override // com.rallerel.player.widget.VerticalPageView.PageChangeListener
    public void onPageChange(int triggerSource) {
        if (triggerSource == -1) {
            this.fragment.playerLayer.controller.resetState();
            // Tips are hidden only when the host is a VodPlayerPageActivity; other hosts skip
            // straight to the video switch.
            if (this.fragment.getActivity() instanceof VodPlayerPageActivity) {
                ((VodPlayerPageActivity) this.fragment.getActivity()).hideVideoChangeTips();
            }
            this.fragment.playerLayer.layer.videoPlayer.playPre();
        } else if (triggerSource == 1) {
            this.fragment.playerLayer.controller.resetState();
            if (this.fragment.getActivity() instanceof VodPlayerPageActivity) {
                ((VodPlayerPageActivity) this.fragment.getActivity()).hideVideoChangeTips();
            }
            this.fragment.playerLayer.layer.videoPlayer.playNext(false);
        }
    }
}
