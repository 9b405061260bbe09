/*
 * Wraps an inflated layout so callers get two FrameLayout children, a NoBottomFadgeRecyclerView
 * and a TextView as typed fields. The inflate overloads build the view tree and hand it to bind.
 * bind looks each child up by id in a fixed order and either returns a fully populated holder or
 * throws, so no field is ever left null. The FrameLayout root is held twice: once as the private
 * root that getRoot returns and once as the public container field.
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

import com.rallerel.oversea.live.scene.widget.NoBottomFadgeRecyclerView;

import resources.AppResources;

public final class LiveBarrageLayoutNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bigGiftPlacehodler;

  @NonNull
  public final FrameLayout chatLl;

  /**
   * Same FrameLayout object as rootView; bind passes the root for both of these constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout liveBarrageContainer;

  @NonNull
  public final NoBottomFadgeRecyclerView recyclerHotChat;

  @NonNull
  public final TextView txtUnreadNews;

  private LiveBarrageLayoutNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bigGiftPlacehodler, @NonNull FrameLayout chatLl,
      @NonNull FrameLayout liveBarrageContainer,
      @NonNull NoBottomFadgeRecyclerView recyclerHotChat, @NonNull TextView txtUnreadNews) {
    this.rootView = rootView;
    this.bigGiftPlacehodler = bigGiftPlacehodler;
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
  public static LiveBarrageLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBarrageLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately so this call returns the layout root rather than the parent. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(AppResources.LayoutIds.live_barrage_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBarrageLayoutNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.big_gift_placehodler;
      FrameLayout bigGiftPlacehodler = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftPlacehodler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chat_ll;
      FrameLayout chatLl = ViewBindings.findChildViewById(rootView, id);
      if (chatLl == null) {
        break missingId;
      }

      // The root view itself serves as the barrage container.
      FrameLayout liveBarrageContainer = (FrameLayout) rootView;

      id = AppResources.ViewIds.recycler_hot_chat;
      NoBottomFadgeRecyclerView recyclerHotChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHotChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_unread_news;
      TextView txtUnreadNews = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadNews == null) {
        break missingId;
      }

      return new LiveBarrageLayoutNewBinding(liveBarrageContainer, bigGiftPlacehodler, chatLl,
          liveBarrageContainer, recyclerHotChat, txtUnreadNews);
    }
    // Example: if chat_ll is absent, big_gift_placehodler is found, id is then set to chat_ll and
    // the block is left, so the message ends with chat_ll's resource name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
