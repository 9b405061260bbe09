/*
 * Handles the result of replying to targetComment. On success it builds a Reply from the returned
 * comment, passes it with at most one existing reply to appendReplyList, and requests a credits
 * toast. On failure it shows the server message when toasts are allowed. Both paths report event
 * "23" for targetId with result "1" or "2" and "0" as the index.
 */
package com.cyvenor.ui.player.detail.comment;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;

import java.util.ArrayList;

class CommentListFragment$8 extends ImgoHttpCallBack<CommentEntity.Data.Comment> {
    final CommentListFragment this$0;
    final CommentEntity.Data.Comment val$targetComment;
    final String val$targetId;

    CommentListFragment$8(CommentListFragment fragment, CommentEntity.Data.Comment targetComment, String targetId) {
        this.this$0 = fragment;
        this.val$targetComment = targetComment;
        this.val$targetId = targetId;
    }

    @Override
    public void failed(@Nullable CommentEntity.Data.Comment comment, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(comment, statusCode, errorCode, message, throwable);
        if (!TextUtils.isEmpty(message) && AgeDataModel.getInstance().canShowToast())
            ToastUtils.show(message);
        this.this$0.pvTracker.reportEvent("23", this.val$targetId, "11", "2", "0");
    }

    @Override
    public void previewCache(CommentEntity.Data.Comment comment) {
    }

    @Override
    public void success(CommentEntity.Data.Comment comment) {
        if (comment != null) {
            // The new reply is placed first and copies the returned comment's user, target user,
            // id, content and praise count.
            ArrayList replies = new ArrayList();
            CommentEntity.Data.Comment.Reply reply = new CommentEntity.Data.Comment.Reply();
            reply.user = comment.user;
            reply.toUser = comment.toUser;
            reply.commentId = comment.commentId;
            reply.content = comment.content;
            reply.praiseNum = comment.praiseNum;
            replies.add(reply);
            // With one existing reply, that reply is kept; with two or more, the reply at index 1
            // is kept. For example, existing [A, B, C] gives [new, B], and a null or empty list
            // gives just [new].
            if (this.val$targetComment.replyList != null) {
                if (this.val$targetComment.replyList.size() == 1) {
                    replies.add(this.val$targetComment.replyList.get(0));
                } else if (this.val$targetComment.replyList.size() > 1) {
                    replies.add(this.val$targetComment.replyList.get(1));
                }
            }
            // appendReplyList therefore receives at most two replies.
            this.this$0.appendReplyList(this.val$targetComment, replies);
            this.this$0.requestCreditsToast(this.this$0.getResources().getString(R.string.toast_commentsuccess_str));
        }
        this.this$0.pvTracker.reportEvent("23", this.val$targetId, "11", "1", "0");
    }
}
