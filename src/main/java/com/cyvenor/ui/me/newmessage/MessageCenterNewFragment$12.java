/*
 * Click handler that closes the settings panel and asks the current child fragment to hide its own
 * settings for the selected message type.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$12 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$12(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        // 0 and 8 are View.VISIBLE and View.GONE, so the panel is hidden only when it is showing.
        if (this.fragment.settingLayout.getVisibility() == 0) {
            this.fragment.settingLayout.setVisibility(8);
        }
        // The child fragment and the selected message must both be set; if either is null, only
        // the panel is hidden.
        if (!(this.fragment.currentFragment == null || this.fragment.selectedMessage == null)) {
            this.fragment.currentFragment.hideSetting(this.fragment.selectedMessage.messageType);
        }
    }
}
