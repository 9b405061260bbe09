/*
 * Forwards a row click to the adapter's item listener through the four-argument overload, with the
 * constant 30, the row position, the row item and a trailing 0.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$25 implements View.OnClickListener {
    final FantuanRecommendAdapter adapter;
    final int position;
    final FantuanRecommendItem item;

    FantuanRecommendAdapter$25(FantuanRecommendAdapter adapter, int i, FantuanRecommendItem fantuanRecommendItem) {
        this.adapter = adapter;
        this.position = i;
        this.item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click a no-op.
        if (this.adapter.onItemClickListener != null) {
            this.adapter.onItemClickListener.onItemClick(30, this.position, this.item, 0);
        }
    }
}
