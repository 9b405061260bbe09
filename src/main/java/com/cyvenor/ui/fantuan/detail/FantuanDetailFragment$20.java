/*
 * Click handler that opens the reply comment fragment for the feed itself. A feed whose state is
 * not 1 gets a toast and no reply fragment. Otherwise a new comment is built with commentId 0 and
 * the feed's title, content and author nickname, then passed to showReplyCommentFragment with
 * "14".
 */
package com.cyvenor.ui.fantuan.detail;

import android.view.View;

import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$20 implements View.OnClickListener {
    final FantuanDetailFragment fragment;

    public void onClick(View v) {
        if (fragment.feed.state != 1) {
            ToastUtil.show(R.string.comment_not_pass_reply);
            return;
        }
        CommentEntity.Data.Comment comment = new CommentEntity.Data.Comment();
        comment.commentId = 0L;
        comment.title = fragment.feed.title;
        comment.content = fragment.feed.content;
        comment.user = new CommentEntity.Data.Comment.User();
        comment.user.nickName = fragment.feed.user.nickName;
        this.fragment.showReplyCommentFragment(comment, "14");
    }

    FantuanDetailFragment$20(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
