/*
 * Watches soft keyboard visibility on the given view and shows or resets the fragment's comment
 * input to match.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.widget.OnSoftInputVisibilityChangedListener;

class MessageCenterNewFragment$6 extends OnSoftInputVisibilityChangedListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$6(MessageCenterNewFragment this$0, View view) {
        super(view);
        this.fragment = this$0;
    }

    @Override
    protected void onSoftInputVisible() {
        // When editing is disabled, the keyboard appearing changes nothing. Otherwise the send
        // layout becomes visible and the edit box is made focusable before it requests focus.
        if (!this.fragment.editDisabled) {
            DialogUtils.setViewVisibility(this.fragment.sendCommentLayout, 0);
            this.fragment.addCommentEdit.setFocusable(true);
            this.fragment.addCommentEdit.setFocusableInTouchMode(true);
            this.fragment.addCommentEdit.requestFocus();
        }
    }

    @Override
    protected void onSoftInputGone() {
        // A hidden keyboard resets the edit state with false, even while editing is disabled.
        this.fragment.resumeEditStatus(false);
    }
}
