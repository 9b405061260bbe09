/*
 * Forwards a long press on a comment row to the adapter's item long-click callback with the fixed
 * code 12 and the captured holder, position and comment.
 */
package com.cyvenor.ui.audioroom.detail.adapter;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.bean.CommentEntity;

class LongClickListener32 implements View.OnLongClickListener {
    final HostCommentListAdapter adapter;
    final CommentEntity.Data.Comment comment;
    /**
     * Set once in the constructor and passed through unchanged.
     */
    final int position;
    final CommonViewHolder viewHolder;

    LongClickListener32(HostCommentListAdapter adapter, CommonViewHolder commonViewHolder, int position, CommentEntity.Data.Comment comment) {
        this.adapter = adapter;
        this.viewHolder = commonViewHolder;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The adapter's listener is read at press time; a null one means nothing is forwarded.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemLongClick(12, this.viewHolder, this.position, this.comment, 0);
        }
        // false marks the long press as unhandled, so a click listener on this view can still run
        // afterwards.
        return false;
    }
}
