/*
 * Callback for posting a comment. Success asks the fragment for a task toast, sets isLoaded so the
 * next comment load scrolls to the top comment, posts message 1, reports a statistics event and
 * shows the comment-success toast. Failure reports the error, shows any server message and reports
 * the same event with a different result field.
 */
package com.cyvenor.ui.fantuan.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$7 extends ImgoHttpCallBack<CommentEntity.Data.Comment> {
    final FantuanDetailFragment fragment;

    FantuanDetailFragment$7(final FantuanDetailFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void failed(@Nullable final CommentEntity.Data.Comment comment, final int httpStatus, final int code, @Nullable final String message, @Nullable final Throwable throwable) {
        super.failed(comment, httpStatus, code, message, throwable);
        final String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportRequestError(message, url, String.valueOf(code), String.valueOf(httpStatus));
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
        // Matches the success report except for the fourth field, "2" here versus "1" on success;
        // the last field becomes an empty string when no feed is loaded.
        this.fragment.statistics.report("7211", "1", "11", "2", "0", this.fragment.fantuanId, (this.fragment.feedBean == null) ? "" : this.fragment.feedBean.params);
    }
    
    @Override
    public void previewCache(final CommentEntity.Data.Comment comment) {
    }
    
    @Override
    public void success(final CommentEntity.Data.Comment comment) {
        this.fragment.getFantuanTaskToast(this.fragment.fantuanId);
        this.fragment.isLoaded = true;
        this.fragment.sendEmptyMessage(1);
        this.fragment.statistics.report("7211", "1", "11", "1", "0", this.fragment.fantuanId, (this.fragment.feedBean == null) ? "" : this.fragment.feedBean.params);
        ToastUtil.show(this.fragment.getResources().getString(R.string.toast_commentsuccess_str));
    }
}
