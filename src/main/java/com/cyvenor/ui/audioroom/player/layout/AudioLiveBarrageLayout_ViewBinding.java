/*
 * Wires three views of an AudioLiveBarrageLayout from a source view into its fields and clears
 * them again on unbind. The constructor looks up each view by id and casts it to the expected
 * type, and it fails if one is missing or of the wrong type. Unbind can run once per binding,
 * because a second call finds the target already cleared and throws.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

public class AudioLiveBarrageLayout_ViewBinding implements Unbinder {
    private AudioLiveBarrageLayout target;

    @UiThread
    public AudioLiveBarrageLayout_ViewBinding(AudioLiveBarrageLayout target, View source) {
        this.target = target;

        target.mRecyclerHotChat = Utils.findRequiredViewAsType(source, R.id.recycler_hot_chat, "field 'mRecyclerHotChat'", RecyclerView.class);
        target.txtUnreadNews = Utils.findRequiredViewAsType(source, R.id.txt_unread_news, "field 'txtUnreadNews'", TextView.class);
        target.mChatLl = Utils.findRequiredViewAsType(source, R.id.chat_ll, "field 'mChatLl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioLiveBarrageLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so any later unbind call hits the
        // guard above.
        this.target = null;

        target.mRecyclerHotChat = null;
        target.txtUnreadNews = null;
        target.mChatLl = null;
    }
}
