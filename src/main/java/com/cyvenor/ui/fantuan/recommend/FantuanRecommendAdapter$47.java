/*
 * Click handler that forwards a tap to the adapter's itemClickListener with action code 2, the row
 * position, the item and a fixed 0 as the last argument. When no listener is set, the tap is
 * ignored.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

    class FantuanRecommendAdapter$47 implements
        View.OnClickListener {

    final int val$position;
    final FantuanRecommendItem val$item;
    final FantuanRecommendAdapter this$0;

    FantuanRecommendAdapter$47(FantuanRecommendAdapter fantuanrecommendadapter, int position, FantuanRecommendItem fantuanrecommenditem) {
        this.this$0 = fantuanrecommendadapter;
        this.val$position = position;
        this.val$item = fantuanrecommenditem;
    }

    @Override
    public void onClick(View view) {
        if (this.this$0.itemClickListener != null) {
            this.this$0.itemClickListener.onItemClick(2, this.val$position, this.val$item, 0);
        }
    }
}
