/*
 * Click listener that opens the settings panel by calling the enclosing fragment's showSetting on
 * each click.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$3 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$3(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showSetting();
    }
}
