/*
 * Looks up three views of a LiveBarrageLayout by id in the source view and stores them in its
 * fields; unbind nulls them again. Unbind may run once only: a second call finds target already
 * null and throws IllegalStateException.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;

@SuppressWarnings("ALL")
public class LiveBarrageLayout_ViewBinding implements Unbinder {
  private LiveBarrageLayout target;

  @UiThread
  public LiveBarrageLayout_ViewBinding(LiveBarrageLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source view or the view is not of
    // the given type, so a layout lacking any of these views fails here at bind time rather than
    // later.
    target.mRecyclerHotChat = Utils.findRequiredViewAsType(source, R.id.recycler_hot_chat, "field 'mRecyclerHotChat'", RecyclerView.class);
    target.txtUnreadNews = Utils.findRequiredViewAsType(source, R.id.txt_unread_news, "field 'txtUnreadNews'", TextView.class);
    target.mChatLl = Utils.findRequiredViewAsType(source, R.id.chat_ll, "field 'mChatLl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBarrageLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerHotChat = null;
    target.txtUnreadNews = null;
    target.mChatLl = null;
  }
}
