/*
 * View click listener holding the enclosing message center fragment, which is passed in at
 * construction.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$11 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$11(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View v) {
    }
}
