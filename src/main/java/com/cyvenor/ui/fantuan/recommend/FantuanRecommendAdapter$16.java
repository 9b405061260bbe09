/*
 * Forwards a click on one recommend-list row to the adapter's item listener, passing the constant
 * 43, the bound view holder, the row position, the row item and a trailing 0.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;

class FantuanRecommendAdapter$16 implements View.OnClickListener {
    final FantuanRecommendAdapter adapter;
    final CommonViewHolder holder;
    final int position;
    final FantuanRecommendItem item;

    FantuanRecommendAdapter$16(FantuanRecommendAdapter adapter, CommonViewHolder commonViewHolder, int i, FantuanRecommendItem fantuanRecommendItem) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.position = i;
        this.item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // The listener may be unset, so the click is dropped silently when it is null.
        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(43, this.holder, this.position, this.item, 0);
        }
    }
}
