/*
 * Binds three views of the chat room activity's layout onto its fields and clears them again. The
 * one-argument constructor searches under the window's decor view, and the two-argument one
 * searches a given root. ButterKnife's required lookups throw rather than leave a field null when
 * a view is missing. Each binding can be unbound only once.
 */
package com.cyvenor.ui.player.chatroom;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; null afterwards marks the binding as already cleared.
     */
    private ChatRoomActivity activity;

    @UiThread
    public ChatRoomActivity_ViewBinding(ChatRoomActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomActivity_ViewBinding(ChatRoomActivity activity, View source) {
        this.activity = activity;

        activity.mFlPlaceHolder = Utils.findRequiredView(source, R.id.flPlaceHolder, "field 'mFlPlaceHolder'");
        activity.mRlOtherH5 = Utils.findRequiredViewAsType(source, R.id.rlOtherH5, "field 'mRlOtherH5'", RelativeLayout.class);
        activity.mInteractOthers = Utils.findRequiredView(source, R.id.interact_others, "field 'mInteractOthers'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatRoomActivity activity = this.activity;
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        activity.mFlPlaceHolder = null;
        activity.mRlOtherH5 = null;
        activity.mInteractOthers = null;
    }
}
