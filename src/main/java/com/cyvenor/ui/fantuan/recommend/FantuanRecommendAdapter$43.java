/*
 * Balances line limits between a title and a companion text once layout has run. A one-line title
 * gives the other text two lines, a two-line title leaves it one, and any other count limits the
 * title to two lines and the other text to one.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.widget.TextView;

    class FantuanRecommendAdapter$43 implements
        Runnable {

    final TextView val$tvMore;
    final TextView val$tvTitle;
    final FantuanRecommendAdapter this$0;

    FantuanRecommendAdapter$43(FantuanRecommendAdapter fantuanrecommendadapter, TextView textview, TextView textview1) {
        this.this$0 = fantuanrecommendadapter;
        this.val$tvTitle = textview;
        this.val$tvMore = textview1;
    }

    @Override
    public void run() {
        int i = this.val$tvTitle.getLineCount();

        if (i == 1) {
            this.val$tvMore.setMaxLines(2);
        } else if (i == 2) {
            this.val$tvMore.setMaxLines(1);
        } else {
            // Also covers zero, which getLineCount returns before layout, as well as three or more
            // lines.
            this.val$tvTitle.setMaxLines(2);
            this.val$tvMore.setMaxLines(1);
        }
    }
}
