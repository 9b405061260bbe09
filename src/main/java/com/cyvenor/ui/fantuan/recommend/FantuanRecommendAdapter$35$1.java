/*
 * Row click listener for a topic row. It sends code 27 with this row's position and the item held
 * by the enclosing topic adapter.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$35$1 implements View.OnClickListener {
    final FantuanRecommendAdapter$35 this$1;
    final int val$itemPosition;

    FantuanRecommendAdapter$35$1(FantuanRecommendAdapter$35 adapter, int i) {
        this$1 = adapter;
        val$itemPosition = i;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no item listener is set. The fourth argument is 0, unlike the vote
        // handler, which passes a child position there.
        if (this$1.this$0.itemClickListener != null) {
            this$1.this$0.itemClickListener.onItemClick(27, val$itemPosition, this$1.val$item, 0);
        }
    }
}
