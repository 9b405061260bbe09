/*
 * Click listener for FantuanStarHomeFragment that hands a message whose what is 4120 to the
 * fragment's sendToService.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Message;
import android.view.View;

class FantuanStarHomeFragment$1 implements View.OnClickListener {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$1(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Message.obtain reuses a pooled Message instead of allocating one.
        Message msg = Message.obtain();
        msg.what = 4120;
        this.fragment.sendToService(msg);
    }
}
