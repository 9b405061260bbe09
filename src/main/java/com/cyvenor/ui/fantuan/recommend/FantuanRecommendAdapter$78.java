/*
 * Click listener that forwards action code 20 only for a comment whose state is 1; any other state
 * shows the comment_not_pass_reply toast instead.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

import com.rallerel.player.R;
import com.rallerel.imgo.util.ToastUtil;

class FantuanRecommendAdapter$78 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final FantuanRecommendItem val$item;
    final int val$position;

     FantuanRecommendAdapter$78(FantuanRecommendAdapter this$0, FantuanRecommendItem fantuanRecommendItem, int i) {
        this.this$0 = this$0;
        this.val$item = fantuanRecommendItem;
        this.val$position = i;
    }

    @Override
    public void onClick(View v) {
        // The state check runs first, so the toast appears even when no itemClickListener is set.
        if (this.val$item.comment.state != 1) {
            ToastUtil.show(this.this$0.context.getResources().getString(R.string.comment_not_pass_reply));
        } else if (this.this$0.itemClickListener != null) {
            this.this$0.itemClickListener.onItemClick(20, this.val$position, this.val$item, 0);
        }
    }
}
