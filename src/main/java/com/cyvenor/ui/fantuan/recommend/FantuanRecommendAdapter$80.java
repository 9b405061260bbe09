/*
 * Click listener that forwards action code 1 with the row position, the item and a fixed 0 to the
 * outer adapter's itemClickListener.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$80 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final FantuanRecommendItem val$item;
    final int val$position;

     FantuanRecommendAdapter$80(FantuanRecommendAdapter this$0, int i, FantuanRecommendItem fantuanRecommendItem) {
        this.this$0 = this$0;
        this.val$position = i;
        this.val$item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // Uses the four-argument onItemClick, so no holder is passed; clicks are dropped when no
        // listener is set.
        if (this.this$0.itemClickListener != null) {
            this.this$0.itemClickListener.onItemClick(1, this.val$position, this.val$item, 0);
        }
    }
}
