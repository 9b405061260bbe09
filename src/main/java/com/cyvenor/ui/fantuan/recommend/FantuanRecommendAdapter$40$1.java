/*
 * Click handler for the trailing card of the follow list. It forwards action code 18 with the
 * outer row position and item plus this card's own index, and ignores the tap when no
 * itemClickListener is set.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

    class FantuanRecommendAdapter$40$1 implements
        View.OnClickListener {

    final int val$position;
    final FantuanRecommendAdapter$40 this$1;

    FantuanRecommendAdapter$40$1(FantuanRecommendAdapter$40 fantuanrecommendadapter$40, int position) {
        this.this$1 = fantuanrecommendadapter$40;
        this.val$position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.this$1.this$0.itemClickListener != null) {
            this.this$1.this$0.itemClickListener.onItemClick(18, this.this$1.val$position, this.this$1.val$item, this.val$position);
        }
    }
}
