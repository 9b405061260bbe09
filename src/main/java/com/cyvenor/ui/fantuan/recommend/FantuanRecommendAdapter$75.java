/*
 * Opens the comment author's user homepage on click, using the uuid in item.comment.user.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.view.View;

import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;

class FantuanRecommendAdapter$75 implements View.OnClickListener {
    final FantuanRecommendAdapter this$0;
    final FantuanRecommendItem val$item;

     FantuanRecommendAdapter$75(FantuanRecommendAdapter this$0, FantuanRecommendItem fantuanRecommendItem) {
        this.this$0 = this$0;
        this.val$item = fantuanRecommendItem;
    }

    @Override
    public void onClick(View v) {
        // When an actionListener is present, it receives action 9 with a bundle holding the uuid,
        // accountType 0, a null KEY_FROM, KEY_START_DABANG false and KEY_FANTUAN_TAB 0.
        if (this.this$0.actionListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_UUID", this.val$item.comment.user.uuid);
            bundle.putInt("accountType", 0);
            bundle.putString("KEY_FROM", null);
            bundle.putBoolean("KEY_START_DABANG", false);
            bundle.putInt("KEY_FANTUAN_TAB", 0);
            this.this$0.actionListener.onAction(9, bundle);
        } else {
            // Without an actionListener, the homepage activity is started directly with the uuid,
            // 0 and null.
            FantuanUserHomepageActivity.startHomepageSimple(this.this$0.context, this.val$item.comment.user.uuid, 0, null);
        }
    }
}
