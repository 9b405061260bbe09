/*
 * Click handler for the refused toggle in the settings panel: it hides the panel, then asks the
 * presenter to set notify type 3 for the selected message.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

import com.cyvenor.personalcenter.R;

class MessageCenterNewFragment$14 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$14(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.settingLayout.getVisibility() == 0) {
            this.fragment.settingLayout.setVisibility(8);
        }
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            String string = this.fragment.getResources().getString(R.string.new_messagecenter_refused);
            // The value is 1 when refusedText shows the new_messagecenter_refused string and 0
            // otherwise. For example, if the label shows that string, the presenter receives 3 and
            // 1.
            this.fragment.presenter.requestSetNotifyType(this.fragment.selectedMessage.parentType, this.fragment.selectedMessage.messageType, 3, this.fragment.refusedText.getText().equals(string) ? 1 : 0, true);
        }
    }
}
