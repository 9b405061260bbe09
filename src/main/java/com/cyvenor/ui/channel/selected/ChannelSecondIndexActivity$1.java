/*
 * Click listener for the page's back control: a tap calls the host activity's onBackPressed, so it
 * leaves the page just as the system back key would.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

class ChannelSecondIndexActivity$1 implements View.OnClickListener {

    final ChannelSecondIndexActivity activity;

    ChannelSecondIndexActivity$1(ChannelSecondIndexActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
