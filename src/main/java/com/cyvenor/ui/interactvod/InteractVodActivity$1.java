/*
 * Scroll callback for the comment list that holds the activity but ignores every scroll event, so
 * scrolling the comments triggers no action from here.
 */
package com.cyvenor.ui.interactvod;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;

class InteractVodActivity$1 implements CommentListFragment.ScrollCallback {
    final InteractVodActivity this$0;

    InteractVodActivity$1(InteractVodActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollIdle() {
    }

    @Override
    public void onScrolled2(LinearLayoutManagerWrapper layoutManager, int dy) {

    }
}
