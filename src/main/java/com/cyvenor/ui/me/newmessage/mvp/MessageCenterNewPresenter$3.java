/*
 * Handles the response to addComment. The three base overrides cast the untyped payload to a
 * comment and forward it to typed handlers. A success with a non-null comment starts
 * requestCreditsToast on the presenter, passing a localized success string. A failure runs the
 * base failure handling, then toasts the server message. The preview-cache step does nothing.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;

class MessageCenterNewPresenter$3 extends ImgoHttpCallBack {
    MessageCenterNewPresenter$3(MessageCenterNewPresenter messageCenterNewPresenter) {
        presenter=messageCenterNewPresenter;
    }

    @Override
    public void success(Object o) {
        onCommentSuccess((CommentEntity.Data.Comment) o);
    }

    @Override
    public void failed(@Nullable Object o, int code, int errorCode, @Nullable String message, @Nullable Throwable t) {
        onCommentFailed((CommentEntity.Data.Comment) o, code, errorCode, message, t);
    }

    @Override
    public void previewCache(Object o) {
        onCommentPreview((CommentEntity.Data.Comment) o);
    }

    /**
     * 评论成功
     */
    public void onCommentSuccess(CommentEntity.Data.Comment comment) {
        if (comment == null) {
            return;
        }
        // The success text is read through the presenter's activity resources and becomes the
        // fallback text that the credits callback shows when no credits toast is returned.
        presenter.requestCreditsToast(presenter.activity.getResources().getString(R.string.toast_commentsuccess_str));
    }

    /**
     * 评论失败
     */
    public void onCommentFailed(@Nullable CommentEntity.Data.Comment o, int code, int errorCode, @Nullable String message, @Nullable Throwable t) {
        super.failed(o, code, errorCode, message, t);
        // An errorCode of 200 suppresses the message toast; any other value shows the message,
        // even when it is null.
        if (errorCode != 200) {
            ToastUtils.show(message);
        }
    }

    /**
     * 评论预览缓存
     */
    public void onCommentPreview(CommentEntity.Data.Comment comment) {

    }

    final MessageCenterNewPresenter presenter;
}
