/*
 * Run on a view after a comment-list scroll: it clears the top-play state when the list is at its
 * end, and opens the player by however far the view sits below an offset.
 */
package com.cyvenor.ui.player;

import android.view.View;

class CommentListTopPlayRunnable implements Runnable {
    final VodPlayerPageActivity activity;
    final View view;
    final int topOffset;

    CommentListTopPlayRunnable(VodPlayerPageActivity activity, View view, int topOffset) {
        this.activity = activity;
        this.view = view;
        this.topOffset = topOffset;
    }

    @Override
    public void run() {
        int i = activity.commentListFragment.layoutManager.findLastCompletelyVisibleItemPosition();
        // This takes all three conditions: the last fully visible row is the list's last item,
        // that row is not position 0, and the view's top is below topOffset. So a one-item or
        // empty list never clears the top-play state here, because i is then 0 or -1.
        if (i == activity.commentListFragment.commentList.size() - 1
                && i > 0
                && view.getTop()
                        > topOffset) {
            activity.updateTopPlayStatusRightNow(false);
            activity.playerPresenter.updateTopPlayStatus(false);
        }
        if (view.getTop()
                > topOffset) {
            // Example: a view top of 300 with a topOffset of 200 spreads the player by 100. A top
            // at or above the offset spreads nothing.
            activity.playerPresenter.spreadPlayer(view.getTop()
                            - topOffset
            );
        }
    }
}
