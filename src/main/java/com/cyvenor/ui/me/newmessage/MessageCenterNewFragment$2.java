/*
 * Back-button handler for the message center. Where it goes depends on which child fragment is
 * showing and on whether the user is logged in.
 */
package com.cyvenor.ui.me.newmessage;

import android.view.View;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.global.UserManager;
import com.cyvenor.ui.me.newmessage.fragment.CommentDeleteFragment;
import com.cyvenor.ui.me.newmessage.fragment.MessageCenterMainFragment;

class MessageCenterNewFragment$2 implements View.OnClickListener {
    final MessageCenterNewFragment fragment;

    MessageCenterNewFragment$2(MessageCenterNewFragment this$0) {
        this.fragment = this$0;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.currentFragment instanceof MessageCenterMainFragment) {
            // With no activity, or when the host is MainActivity, the jump listener (if set) is
            // told to jump with 0 and null. Any other host activity is finished instead.
            if (this.fragment.getActivity() == null || (this.fragment.getActivity() instanceof MainActivity)) {
                if (this.fragment.largeScreenJumpListener != null) {
                    this.fragment.largeScreenJumpListener.onJump(0, null);
                }
            } else {
                this.fragment.getActivity().finish();
            }
        } else if (this.fragment.currentFragment instanceof CommentDeleteFragment) {
            // From the comment-delete view, going back reopens the detail view with null in place
            // of a message.
            this.fragment.goToDetailFragment(null);
        } else if (UserManager.isLogin()) {
            // Any other child fragment returns to the main list when the user is logged in. When
            // logged out, the same exit rule as the main list applies.
            this.fragment.goToMainFragment();
        } else if (this.fragment.getActivity() == null || (this.fragment.getActivity() instanceof MainActivity)) {
            if (this.fragment.largeScreenJumpListener != null) {
                this.fragment.largeScreenJumpListener.onJump(0, null);
            }
        } else {
            this.fragment.getActivity().finish();
        }
    }
}
