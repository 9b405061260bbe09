/*
 * Image-load callback that clears the fragment's avatarView by setting resource 0 once loading
 * succeeds. Errors are ignored and leave the view as it was.
 */
package com.cyvenor.ui.player.detail.comment;

import com.cyvenor.imagelib.callback.ImageLoadCallback;

class CommentListFragment$20 implements ImageLoadCallback {
    final CommentListFragment this$0;

    CommentListFragment$20(CommentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override // com.cyvenor.imagelib.callback.ImageLoadCallback
    public void onError() {
    }

    @Override // com.cyvenor.imagelib.callback.ImageLoadCallback
    public void onSuccess() {
        this.this$0.avatarView.setImageResource(0);
    }
}
