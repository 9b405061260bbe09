/*
 * Task whose onFinish hides the fragment's infoView from floatHost, then destroys it and clears
 * the field, so showing it again needs a new view.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.imgo.util.task.AbstractTaskRunnable;

class CommentListFragment$6 extends AbstractTaskRunnable {
    final CommentListFragment this$0;

    CommentListFragment$6(CommentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override // com.rallerel.imgo.util.task.AbstractTaskRunnable
    public void onFinish() {
        super.onFinish();
        // The view is hidden before it is destroyed, and setting the field to null leaves later
        // code with no info view to reuse.
        this.this$0.floatHost.hideInfoFloat(this.this$0.infoView);
        if (this.this$0.infoView != null) {
            this.this$0.infoView.onDestroy();
            this.this$0.infoView = null;
        }
    }
}
