/*
 * Click listener for one picture in the nested image list. It forwards action code 5 with the
 * holder, the outer group position, the outer item and this picture's own index.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.imgo.widget.CommonViewHolder;

class FantuanRecommendAdapter$62$2 implements View.OnClickListener {
    final FantuanRecommendAdapter$62 this$1;
    final CommonViewHolder val$holder;
    final int val$position;

     FantuanRecommendAdapter$62$2(FantuanRecommendAdapter$62 this$1, CommonViewHolder commonViewHolder, int i) {
        this.this$1 = this$1;
        this.val$holder = commonViewHolder;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while the outer adapter has no itemClickListener.
        if (this.this$1.this$0.itemClickListener != null) {
            this.this$1.this$0.itemClickListener.onItemClick(5, this.val$holder, this.this$1.val$groupPosition, this.this$1.val$item, this.val$position);
        }
    }
}
