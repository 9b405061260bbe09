/*
 * Vote-button click handler that picks its event code from the text the button currently shows.
 * bindView in FantuanRecommendAdapter$32 sets that text from voteResult, so the state drawn on
 * screen decides which action is sent.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;

class FantuanRecommendAdapter$32$2 implements View.OnClickListener {
    final FantuanRecommendAdapter$32 this$1;
    final TextView val$tv_vote;
    final int val$itemPosition;

    FantuanRecommendAdapter$32$2(FantuanRecommendAdapter$32 adapter, TextView textView, int i) {
        this$1 = adapter;
        val$tv_vote = textView;
        val$itemPosition = i;
    }

    @Override
    public void onClick(View v) {
        // Text equal to the in-progress vote string sends code 49, and any other text sends code
        // 29. Both are sent only when an item listener is set.
        if (TextUtils.equals(this.val$tv_vote.getText().toString(), AppContext.getContext().getString(R.string.fantuan_vote_vote_state_ing))) {
            if (this$1.this$0.itemClickListener != null) {
                // Passes the enclosing adapter's position and item as the second and third
                // arguments, and this vote row's own position as the fourth.
                this$1.this$0.itemClickListener.onItemClick(49, this$1.val$itemPosition, this$1.val$item, val$itemPosition);
            }
        } else if (this$1.this$0.itemClickListener != null) {
            this$1.this$0.itemClickListener.onItemClick(29, this$1.val$itemPosition, this$1.val$item, val$itemPosition);
        }
    }
}
