/*
 * Click listener that restores the comment edit state by calling resumeEditStatus with true. The
 * soft-input listener passes false instead.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

class MessageCenterNewFragment$5 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$5(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View view) {
        this.fragment.resumeEditStatus(true);
    }
}
