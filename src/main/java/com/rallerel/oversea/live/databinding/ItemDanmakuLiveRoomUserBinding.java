/*
 * Binds the item_danmaku_live_room_user layout, whose DanmakuLinearLayout root holds an avatar
 * ImageView, a LinearLayout and two TextViews. inflate creates the tree and calls bind. bind looks
 * up the four child ids in order, throws at the first absent one with its resource name, and
 * otherwise builds the binding. It uses the same iv_avatar_danmaku, tv_danmaku and tv_nickname ids
 * as the present item, but requires ll_text_content instead of a tag view.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.scene.barrage.danmaku.DanmakuLinearLayout;

import res.AppResources;

public final class ItemDanmakuLiveRoomUserBinding implements ViewBinding {
  @NonNull
  private final DanmakuLinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarDanmaku;

  @NonNull
  public final LinearLayout llTextContent;

  @NonNull
  public final TextView tvDanmaku;

  @NonNull
  public final TextView tvNickname;

  private ItemDanmakuLiveRoomUserBinding(@NonNull DanmakuLinearLayout rootView,
      @NonNull ImageView ivAvatarDanmaku, @NonNull LinearLayout llTextContent,
      @NonNull TextView tvDanmaku, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatarDanmaku = ivAvatarDanmaku;
    this.llTextContent = llTextContent;
    this.tvDanmaku = tvDanmaku;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public DanmakuLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuLiveRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuLiveRoomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than parent; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(AppResources.layout.item_danmaku_live_room_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuLiveRoomUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // A break leaves id holding the first id not found. For example, with iv_avatar_danmaku
    // present and ll_text_content absent, the message names ll_text_content.
    missingId: {
      id = AppResources.id.iv_avatar_danmaku;
      ImageView ivAvatarDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDanmaku == null) {
        break missingId;
      }

      id = AppResources.id.ll_text_content;
      LinearLayout llTextContent = ViewBindings.findChildViewById(rootView, id);
      if (llTextContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_danmaku;
      TextView tvDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmaku == null) {
        break missingId;
      }

      id = AppResources.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another class fails with ClassCastException only
      // after all four lookups pass.
      return new ItemDanmakuLiveRoomUserBinding((DanmakuLinearLayout) rootView, ivAvatarDanmaku,
          llTextContent, tvDanmaku, tvNickname);
    }
    // getResourceName gives a name of the form package:type/entry for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
