package com.cyvenor.noah.viewlib.loadMoreView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer a short-video list shows while it loads more; its holder marks the footer row, which
 * the list adapters treat as a full-width row of their own.
 */
public class LoadMoreView extends FrameLayout {
    public LoadMoreView(Context context) {
        super(context);
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
