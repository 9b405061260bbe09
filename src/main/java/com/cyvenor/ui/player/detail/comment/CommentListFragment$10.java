/*
 * When run, shows the fragment's current infoView through its floatHost, passing null as the
 * second argument.
 */
package com.cyvenor.ui.player.detail.comment;

class CommentListFragment$10 implements Runnable {
    final CommentListFragment this$0;

    CommentListFragment$10(CommentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.this$0.floatHost.showInfoFloat(this.this$0.infoView, null);
    }
}
