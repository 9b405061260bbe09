/*
 * Click listener that keeps the adapter, holder, position and comment. A click is forwarded to the
 * adapter's itemClickListener as onItemClick with code 9 and a last argument of 0.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$37 implements View.OnClickListener {
    final HostCommentListAdapter adapter;
    final ViewHolder holder;
    final int position;
    final CommentEntity.Data.Comment comment;

    HostCommentListAdapter$37(final HostCommentListAdapter adapter, final ViewHolder viewHolder, final int position, final CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(final View view) {
        if (this.adapter.itemClickListener != null) {
            // The listener is looked up on the adapter at click time, so a listener set after
            // binding is still used. A null listener means the click is ignored.
            this.adapter.itemClickListener.onItemClick(9, this.holder, this.position, this.comment, 0);
        }
    }
}
