/*
 * Click handler for one picture inside a feed item's image grid. It reports the constant 5 with
 * the grid's view holder, the outer row position and item from the enclosing grid adapter, and the
 * picture's own index last.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;

class FantuanRecommendAdapter$15$2 implements View.OnClickListener {
    final FantuanRecommendAdapter$15 this$1;
    final CommonViewHolder val$holder;
    final int val$position;

    FantuanRecommendAdapter$15$2(FantuanRecommendAdapter$15 this$1, CommonViewHolder commonViewHolder, int i) {
        this.this$1 = this$1;
        this.val$holder = commonViewHolder;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when the outer adapter has no listener.
        if (this.this$1.adapter.onItemClickListener != null) {
            this.this$1.adapter.onItemClickListener.onItemClick(5, this.val$holder, this.this$1.position, this.this$1.item, this.val$position);
        }
    }
}
