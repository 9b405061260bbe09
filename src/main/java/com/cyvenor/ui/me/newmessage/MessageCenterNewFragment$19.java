/*
 * Click handler that shows the default login screen and reports a main-page click event carrying
 * the fragment's from value.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

import com.cyvenor.ui.login.compat.LoginEntry;

class MessageCenterNewFragment$19 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$19(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        LoginEntry.showDefaultLogin();
        MessageCenterClickEvent.getInstance(this.fragment.getActivity()).reportMain("2", "2", this.fragment.from, "");
    }
}
