/*
 * Gives typed access to one inflated player_input_barrage_role_item layout: its FrameLayout root
 * plus an avatar image, a selected-flag image, a price-flag text and a name text. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every child by id and calls the
 * private constructor only when all four are found. A caller therefore gets a fully filled binding
 * or an exception, never a partly set one.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class PlayerInputBarrageRoleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView ivInputBarrageRoleAvatar;

  @NonNull
  public final ImageView ivInputBarrageRoleAvatarSelectedFlag;

  @NonNull
  public final TextView tvInputBarrageRoleAvatarPriceFlag;

  @NonNull
  public final TextView tvInputBarrageRoleName;

  private PlayerInputBarrageRoleItemBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView ivInputBarrageRoleAvatar,
      @NonNull ImageView ivInputBarrageRoleAvatarSelectedFlag,
      @NonNull TextView tvInputBarrageRoleAvatarPriceFlag,
      @NonNull TextView tvInputBarrageRoleName) {
    this.rootView = rootView;
    this.ivInputBarrageRoleAvatar = ivInputBarrageRoleAvatar;
    this.ivInputBarrageRoleAvatarSelectedFlag = ivInputBarrageRoleAvatarSelectedFlag;
    this.tvInputBarrageRoleAvatarPriceFlag = tvInputBarrageRoleAvatarPriceFlag;
    this.tvInputBarrageRoleName = tvInputBarrageRoleName;
  }

  /**
   * Overrides the View-typed getRoot of ViewBinding with the concrete FrameLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerInputBarrageRoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerInputBarrageRoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching by
    // hand below keeps the returned view as the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.player_input_barrage_role_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerInputBarrageRoleItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. id always
    // holds the last id tried, so the code after the block names exactly the view that was absent.
    missingId: {
      id = ViewIds.iv_input_barrage_role_avatar;
      MgFrescoImageView ivInputBarrageRoleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageRoleAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_input_barrage_role_avatar_selected_flag;
      ImageView ivInputBarrageRoleAvatarSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageRoleAvatarSelectedFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_input_barrage_role_avatar_price_flag;
      TextView tvInputBarrageRoleAvatarPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageRoleAvatarPriceFlag == null) {
        break missingId;
      }

      id = ViewIds.tv_input_barrage_role_name;
      TextView tvInputBarrageRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageRoleName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all four
      // children were found.
      return new PlayerInputBarrageRoleItemBinding((FrameLayout) rootView, ivInputBarrageRoleAvatar,
          ivInputBarrageRoleAvatarSelectedFlag, tvInputBarrageRoleAvatarPriceFlag,
          tvInputBarrageRoleName);
    }
    // Example: if the first three lookups succeed but tv_input_barrage_role_name fails, id still
    // holds that id here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
