/*
 * Click handler for the discuption toggle in the settings panel: it hides the panel, then asks the
 * presenter to set notify type 2 for the selected message.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

import com.cyvenor.personalcenter.R;

class MessageCenterNewFragment$16 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$16(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.settingLayout.getVisibility() == 0) {
            this.fragment.settingLayout.setVisibility(8);
        }
        if (this.fragment.presenter != null && this.fragment.selectedMessage != null) {
            String string = this.fragment.getResources().getString(R.string.new_messagecenter_discuption);
            // The value is 1 when discuptionText shows the new_messagecenter_discuption string and
            // 0 otherwise. For example, if the label shows that string, the presenter receives 2
            // and 1.
            this.fragment.presenter.requestSetNotifyType(this.fragment.selectedMessage.parentType, this.fragment.selectedMessage.messageType, 2, this.fragment.discuptionText.getText().equals(string) ? 1 : 0, true);
        }
    }
}
