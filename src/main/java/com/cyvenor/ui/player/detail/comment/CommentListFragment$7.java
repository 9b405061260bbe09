/*
 * Handles the result of posting a comment from the list. On success it marks the fragment to
 * locate an item, refreshes the comments and asks for a credits toast. On failure it shows the
 * server message when that is allowed. Both paths report event "23" for sourceId with result "1"
 * or "2" and the captured index as a string.
 */
package com.cyvenor.ui.player.detail.comment;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;

class CommentListFragment$7 extends ImgoHttpCallBack<CommentEntity.Data.Comment> {
    final int val$index;
    final String val$sourceId;
    final long val$sourceReplyId;
    final CommentListFragment this$0;

    CommentListFragment$7(CommentListFragment fragment, long sourceReplyId, String sourceId, int index) {
        this.this$0 = fragment;
        this.val$sourceReplyId = sourceReplyId;
        this.val$sourceId = sourceId;
        this.val$index = index;
    }

    @Override
    public void failed(@Nullable CommentEntity.Data.Comment comment, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(comment, statusCode, errorCode, message, throwable);
        if (!TextUtils.isEmpty(message) && AgeDataModel.getInstance().canShowToast())
            ToastUtils.show(message);
        // Result "2" marks failure; the success path reports "1" with the same other arguments.
        this.this$0.pvTracker.reportEvent("23", this.val$sourceId, "11", "2", String.valueOf(this.val$index));
    }

    @Override
    public void previewCache(CommentEntity.Data.Comment comment) {
    }

    @Override
    public void success(CommentEntity.Data.Comment comment) {
        if (comment != null) {
            this.this$0.needLocate = true;
            // When sourceReplyId is 0, the returned comment's own id is located; any other value
            // locates that reply id. For example, sourceReplyId 0 and commentId 812 give
            // locateCommentId 812.
            this.this$0.locateCommentId = this.val$sourceReplyId == 0L ? comment.commentId : this.val$sourceReplyId;
            // needLocate and locateCommentId are set before refreshComments(true, true), so both
            // are in place when it runs.
            this.this$0.refreshComments(true, true);
            this.this$0.requestCreditsToast(this.this$0.getResources().getString(R.string.toast_commentsuccess_str));
        }
        // Reported even when the returned comment is null.
        this.this$0.pvTracker.reportEvent("23", this.val$sourceId, "11", "1", String.valueOf(this.val$index));
    }
}
