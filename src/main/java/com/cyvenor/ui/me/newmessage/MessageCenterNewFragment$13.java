/*
 * Click handler for the top toggle in the settings panel: it hides the panel, then asks the
 * presenter to set notify type 1 for the selected message.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

import com.cyvenor.personalcenter.R;

class MessageCenterNewFragment$13 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$13(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.settingLayout.getVisibility() == 0) {
            this.fragment.settingLayout.setVisibility(8);
        }
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            String string = this.fragment.getResources().getString(R.string.new_messagecneter_top);
            // The value is 1 when topText currently shows the new_messagecneter_top string and 0
            // otherwise, so the label's present text decides which way the toggle goes. The
            // trailing true marks the request as coming from the panel.
            this.fragment.presenter.requestSetNotifyType(this.fragment.selectedMessage.parentType, this.fragment.selectedMessage.messageType, 1, this.fragment.topText.getText().equals(string) ? 1 : 0, true);
        }
    }
}
