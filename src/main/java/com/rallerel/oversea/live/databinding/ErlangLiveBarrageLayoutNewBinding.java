/*
 * Binds the barrage (chat) layout, a FrameLayout root holding a chat FrameLayout, a recycler list
 * and an unread-news text view. The inflate overloads inflate that layout and then call bind. bind
 * finds three of the views by id. The fourth field, liveBarrageContainer, is not looked up but is
 * the root itself, so getRoot() and liveBarrageContainer return the same object. A missing id
 * aborts binding with a NullPointerException that names it.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangNoBottomFadgeRecyclerView;

import s8.R;

public final class ErlangLiveBarrageLayoutNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatLl;

  @NonNull
  public final FrameLayout liveBarrageContainer;

  @NonNull
  public final ErlangNoBottomFadgeRecyclerView recyclerHotChat;

  @NonNull
  public final TextView txtUnreadNews;

  /**
   * Private, so instances come only from bind, where liveBarrageContainer is always the same
   * object as rootView.
   */
  private ErlangLiveBarrageLayoutNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatLl, @NonNull FrameLayout liveBarrageContainer,
      @NonNull ErlangNoBottomFadgeRecyclerView recyclerHotChat,
      @NonNull TextView txtUnreadNews) {
    this.rootView = rootView;
    this.chatLl = chatLl;
    this.liveBarrageContainer = liveBarrageContainer;
    this.recyclerHotChat = recyclerHotChat;
    this.txtUnreadNews = txtUnreadNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangLiveBarrageLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangLiveBarrageLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is done separately below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.erlang_live_barrage_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangLiveBarrageLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order: chat_ll, recycler_hot_chat, txt_unread_news. The first one
    // missing leaves the block with id holding it, so later ids are not checked.
    missingId: {
      id = R.id.chat_ll;
      FrameLayout chatLl = ViewBindings.findChildViewById(rootView, id);
      if (chatLl == null) {
        break missingId;
      }

      // The container field is the root itself, taken without a lookup, so it cannot be missing; a
      // root that is not a FrameLayout throws ClassCastException here, before the recycler is
      // searched.
      FrameLayout liveBarrageContainer = (FrameLayout) rootView;

      id = R.id.recycler_hot_chat;
      ErlangNoBottomFadgeRecyclerView recyclerHotChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHotChat == null) {
        break missingId;
      }

      id = R.id.txt_unread_news;
      TextView txtUnreadNews = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadNews == null) {
        break missingId;
      }

      // The same root reference is passed twice, once as rootView and once as
      // liveBarrageContainer.
      return new ErlangLiveBarrageLayoutNewBinding((FrameLayout) rootView, chatLl,
          liveBarrageContainer, recyclerHotChat, txtUnreadNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
