/*
 * Click listener that forwards a tap to the enclosing adapter's item listener with code 16, plus
 * the position and item captured at construction.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$36 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final int val$itemPosition;
    final FantuanRecommendItem val$item;

    FantuanRecommendAdapter$36(FantuanRecommendAdapter adapter, int i, FantuanRecommendItem fantuanRecommendItem) {
        this$0 = adapter;
        val$itemPosition = i;
        val$item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no item listener is set. The fourth argument is always 0 here.
        if (this$0.itemClickListener != null) {
            this$0.itemClickListener.onItemClick(16, val$itemPosition, val$item, 0);
        }
    }
}
