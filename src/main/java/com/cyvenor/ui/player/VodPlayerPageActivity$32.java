/*
 * Comment-list scroll listener: it passes scroll offsets and scroll counts to the activity and
 * resets the top-play state on request.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;

class VodPlayerPageActivity$32 implements CommentListFragment.ScrollListener {
    final VodPlayerPageActivity activity;

    VodPlayerPageActivity$32(VodPlayerPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(LinearLayoutManagerWrapper currentManager, int y) {
        activity.scroll(currentManager, y);
    }

    @Override
    public void onScrollTimes() {
        activity.scrollCommentRvTimes();
    }

    @Override
    public void onResetTopPlayStatus() {
        // With no presenter the reset is skipped as a whole, so the activity and the presenter are
        // never left out of step.
        if (activity.playerPresenter != null) {
            activity.updateTopPlayStatusRightNow(false);
            activity.playerPresenter.updateTopPlayStatus(false);
        }
    }
}
