/*
 * Click listener that forwards action code 27 with the row position, the item and a captured index
 * to the outer adapter's itemClickListener.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$71 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final int val$index;
    final FantuanRecommendItem val$item;
    final int val$position;

     FantuanRecommendAdapter$71(FantuanRecommendAdapter this$0, int i, FantuanRecommendItem fantuanRecommendItem, int i2) {
        this.this$0 = this$0;
        this.val$position = i;
        this.val$item = fantuanRecommendItem;
        // val$index comes from the fourth constructor argument and is sent as the last onItemClick
        // argument, where the sibling listeners send 0.
        this.val$index = i2;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.itemClickListener != null) {
            this.this$0.itemClickListener.onItemClick(27, this.val$position, this.val$item, this.val$index);
        }
    }
}
