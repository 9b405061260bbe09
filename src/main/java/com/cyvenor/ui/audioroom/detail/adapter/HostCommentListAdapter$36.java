/*
 * Click listener that keeps the adapter, holder and comment, but no position. A click is reported
 * to the adapter's itemClickListener as code 2.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$36 implements View.OnClickListener {
    final HostCommentListAdapter adapter;
    final ViewHolder holder;
    final CommentEntity.Data.Comment comment;

    HostCommentListAdapter$36(final HostCommentListAdapter adapter, final ViewHolder viewHolder, final CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        if (this.adapter.itemClickListener != null) {
            // Both the position argument and the last argument are the constant 0. The call is
            // skipped when no listener is set.
            this.adapter.itemClickListener.onItemClick(2, this.holder, 0, this.comment, 0);
        }
    }
}
