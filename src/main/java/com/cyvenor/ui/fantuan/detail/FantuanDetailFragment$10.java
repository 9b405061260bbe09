/*
 * Handles the response to a request for more replies under one comment, shown at a captured
 * adapter position. On success the returned comments are copied into Reply objects and appended to
 * that comment's replyList. The comment's replyCursor then advances and only that row is redrawn.
 * On failure the server message is toasted and the error is reported with the request URL. After
 * either outcome the fragment's loadingReplies flag is cleared.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$10 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;
    final CommentEntity.Data.Comment comment;
    final int position;

    public void previewCache(Object o) {
        previewReplies((CommentEntity.Data)o);
    }

    public void success(Object o) {
        applyReplies((CommentEntity.Data)o);
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        reportReplyFailure((CommentEntity.Data)o, code, subCode, message, error);
    }

    /**
     * Generic entry point: it casts the response object and forwards to the typed overload below,
     * which runs the superclass step before clearing the flag.
     */
    public void onPostExecute(Object o, Object o1, Throwable e1) {
        onPostExecute((HttpResponseObject)o, o1, e1);
    }

    public void previewReplies(CommentEntity.Data data) {
    }

    public void applyReplies(CommentEntity.Data data) {
        // A null or empty list leaves the comment, its cursor and the row untouched.
        if (data != null && data.list != null && data.list.size() > 0) {
            FantuanPraiseHelper.updatePraiseState(ImgoApplication.getContext(), data.list);
            // Praise state and content formatting are applied to the fetched items before copying,
            // so each Reply takes the already formatted content.
            this.fragment.formatCommentContent(data.list);
            for (CommentEntity.Data.Comment item : data.list) {
                CommentEntity.Data.Comment.Reply list = new CommentEntity.Data.Comment.Reply();
                list.content = item.content;
                list.commentId = item.commentId;
                list.praiseNum = item.praiseNum;
                list.toUser = item.toUser;
                list.user = item.user;
                comment.replyList.add(list);
            }
            // The response cursor is stored as text; for example, a cursor of 42 becomes "42".
            this.comment.replyCursor = String.valueOf(data.cursor);
            // Only the row at the captured position is refreshed, so that position must still hold
            // this comment when the response arrives.
            this.fragment.adapter.notifyItemChanged(this.position);
        }
    }

    public void reportReplyFailure(@Nullable CommentEntity.Data data, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        // Base failure handling runs first; the server message is toasted only if it is non-empty.
        super.failed(data, code, subCode, message, error);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        // The URL is null when no request is attached.
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
    }

    public void onPostExecute(HttpResponseObject object, Object o, Throwable e2) {
        super.onPostExecute(object, o, e2);
        this.fragment.loadingReplies = false;
    }

    FantuanDetailFragment$10(FantuanDetailFragment fantuanDetailFragment, CommentEntity.Data.Comment data$Comment, int n2) {
        this.fragment = fantuanDetailFragment;
        this.comment = data$Comment;
        this.position = n2;
    }
}
