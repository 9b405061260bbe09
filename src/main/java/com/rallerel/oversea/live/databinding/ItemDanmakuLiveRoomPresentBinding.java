/*
 * Binds the item_danmaku_live_room_present layout, whose root is a DanmakuLinearLayout holding an
 * avatar ImageView and three TextViews. inflate creates the tree and hands it to bind. bind looks
 * up the four child ids in order, stops at the first absent one with an exception naming it, and
 * otherwise passes all views to the private constructor.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.scene.barrage.danmaku.DanmakuLinearLayout;

import res.AppResources;

public final class ItemDanmakuLiveRoomPresentBinding implements ViewBinding {
  @NonNull
  private final DanmakuLinearLayout rootView;

  @NonNull
  public final ImageView ivAvatarDanmaku;

  @NonNull
  public final TextView tvDanmaku;

  @NonNull
  public final TextView tvDanmakuTag;

  @NonNull
  public final TextView tvNickname;

  private ItemDanmakuLiveRoomPresentBinding(@NonNull DanmakuLinearLayout rootView,
      @NonNull ImageView ivAvatarDanmaku, @NonNull TextView tvDanmaku,
      @NonNull TextView tvDanmakuTag, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatarDanmaku = ivAvatarDanmaku;
    this.tvDanmaku = tvDanmaku;
    this.tvDanmakuTag = tvDanmakuTag;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public DanmakuLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuLiveRoomPresentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuLiveRoomPresentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than parent; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(AppResources.layout.item_danmaku_live_room_present, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuLiveRoomPresentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // A break leaves id holding the first id not found, which the error path then reports.
    missingId: {
      id = AppResources.id.iv_avatar_danmaku;
      ImageView ivAvatarDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDanmaku == null) {
        break missingId;
      }

      id = AppResources.id.tv_danmaku;
      TextView tvDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmaku == null) {
        break missingId;
      }

      // tv_danmaku_tag is required here, so a layout without it fails to bind.
      id = AppResources.id.tv_danmaku_tag;
      TextView tvDanmakuTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDanmakuTag == null) {
        break missingId;
      }

      id = AppResources.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a DanmakuLinearLayout gives
      // ClassCastException only after all four lookups pass.
      return new ItemDanmakuLiveRoomPresentBinding((DanmakuLinearLayout) rootView, ivAvatarDanmaku,
          tvDanmaku, tvDanmakuTag, tvNickname);
    }
    // getResourceName gives a name of the form package:type/entry for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
