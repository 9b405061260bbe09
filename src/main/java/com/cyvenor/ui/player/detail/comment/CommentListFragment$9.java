/*
 * Loads the list of complaint choices. A non-empty returned list replaces the fragment's
 * complaintChoosens, while a null or empty one leaves the previous list in place. Failures call
 * the base handler and show the server message only when it is non-empty and AgeDataModel allows
 * toasts.
 */
package com.cyvenor.ui.player.detail.comment;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.bean.ComplaintChoosenEntity;

class CommentListFragment$9 extends ImgoHttpCallBack<ComplaintChoosenEntity.Data> {
    final CommentListFragment this$0;

    CommentListFragment$9(CommentListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void failed(@Nullable ComplaintChoosenEntity.Data data, int statusCode, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
        super.failed(data, statusCode, errorCode, message, throwable);
        if (!TextUtils.isEmpty(message) && AgeDataModel.getInstance().canShowToast())
            ToastUtils.show(message);
    }

    @Override
    public void previewCache(ComplaintChoosenEntity.Data data) {
    }

    @Override
    public void success(ComplaintChoosenEntity.Data data) {
        if (data != null && data.list != null && data.list.size() > 0)
            this.this$0.complaintChoosens = data.list;
    }
}
