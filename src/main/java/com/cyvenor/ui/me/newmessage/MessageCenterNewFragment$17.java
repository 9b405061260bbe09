/*
 * Click handler that hides the settings panel and asks the presenter to clear messages of the
 * selected message's type and parent type.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$17 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$17(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.settingLayout.getVisibility() == 0) {
            this.fragment.settingLayout.setVisibility(8);
        }
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            // The argument order here is messageType then parentType, which is the reverse of
            // requestSetNotifyType.
            this.fragment.presenter.requestClearMessage(this.fragment.selectedMessage.messageType, this.fragment.selectedMessage.parentType);
        }
    }
}
