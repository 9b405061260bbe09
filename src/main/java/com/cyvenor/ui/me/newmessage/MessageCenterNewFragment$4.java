/*
 * Click listener that sends the typed comment through the enclosing fragment's sendComment on each
 * click.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$4 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$4(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        this.fragment.sendComment();
    }
}
