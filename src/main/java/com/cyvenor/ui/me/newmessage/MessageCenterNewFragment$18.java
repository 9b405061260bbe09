/*
 * Click handler that hides the settings panel if it is visible and touches neither the presenter
 * nor the selected message.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$18 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$18(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.settingLayout.getVisibility() == 0) {
            this.fragment.settingLayout.setVisibility(8);
        }
    }
}
