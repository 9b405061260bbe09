/*
 * Long-click listener that keeps the adapter, view holder, position and comment from when it was
 * created. On a long click it forwards them to the adapter's item listener with code 12 and a last
 * argument of 0.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.player.bean.CommentEntity;

class HostCommentListAdapter$31 implements View.OnLongClickListener {
    final HostCommentListAdapter adapter;
    final ViewHolder holder;
    final int position;
    final CommentEntity.Data.Comment comment;

    HostCommentListAdapter$31(final HostCommentListAdapter adapter, final ViewHolder viewHolder, final int position, final CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(final View view) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemLongClick(12, this.holder, this.position, this.comment, 0);
        }
        // When the adapter has no itemClickListener, nothing happens. Returning false tells
        // Android that the long click was not consumed.
        return false;
    }
}
