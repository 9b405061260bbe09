/*
 * Click listener on the title bar of the library page that opens the library switcher for the
 * current jumpId.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

class ChannelSecondIndexActivity$3 implements View.OnClickListener {

    final ChannelSecondIndexActivity activity;

    ChannelSecondIndexActivity$3(ChannelSecondIndexActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Request code 1 equals REQUEST_CODE_SWITCH, which the host's onActivityResult checks
        // before it reads the selected library id.
        ChannelLibrarySwitchActivity.launchForResult(this.activity, this.activity.jumpId, 1);
    }
}
