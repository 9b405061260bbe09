/*
 * Click listener that forwards action code 53 to the outer adapter's itemClickListener. It passes
 * the holder, the row position, the item and a fixed 0 as the last argument.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;

class FantuanRecommendAdapter$64 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final CommonViewHolder val$holder;
    final FantuanRecommendItem val$item;
    final int val$position;

     FantuanRecommendAdapter$64(FantuanRecommendAdapter this$0, CommonViewHolder commonViewHolder, int i, FantuanRecommendItem fantuanRecommendItem) {
        this.this$0 = this$0;
        this.val$holder = commonViewHolder;
        this.val$position = i;
        this.val$item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set, and the click view itself is not passed on.
        if (this.this$0.itemClickListener != null) {
            this.this$0.itemClickListener.onItemClick(53, this.val$holder, this.val$position, this.val$item, 0);
        }
    }
}
