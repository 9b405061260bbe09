/*
 * Click handler for one entry in a rank list. It reports the constant 39 with the outer row
 * position and item held by the enclosing adapter, and the entry's own index last.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$28$5 implements View.OnClickListener {
    final FantuanRecommendAdapter$28 this$1;
    final int val$position;

    FantuanRecommendAdapter$28$5(FantuanRecommendAdapter$28 this$1, int i) {
        this.this$1 = this$1;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set.
        if (this.this$1.adapter.onItemClickListener != null) {
            this.this$1.adapter.onItemClickListener.onItemClick(39, this.this$1.position, this.this$1.item, this.val$position);
        }
    }
}
