/*
 * Opens the sort selection dialog when its view is clicked; the fragment's showSortDialog does all
 * the work.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanStarHomeFragment$15 implements View.OnClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$15(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.showSortDialog();
    }
}
