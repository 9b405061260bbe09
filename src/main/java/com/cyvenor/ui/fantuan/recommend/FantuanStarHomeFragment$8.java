/*
 * Click listener that opens the fragment's sign dialog by passing true to showSignDialog.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.View;

class FantuanStarHomeFragment$8 implements View.OnClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$8(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.showSignDialog(true);
    }
}
