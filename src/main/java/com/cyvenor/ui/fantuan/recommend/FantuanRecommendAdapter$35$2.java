package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanRecommendAdapter$35$2 implements View.OnClickListener {
    final FantuanRecommendAdapter$35 this$1;

    FantuanRecommendAdapter$35$2(FantuanRecommendAdapter$35 adapter) {
        this$1 = adapter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read, but no click action follows
        OnRecommendItemClickListener listener = this$1.this$0.itemClickListener;
    }
}
