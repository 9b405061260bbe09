/*
 * Binds a gift star item layout, rooted at a LinearLayout, to its CircleImageView avatar, the
 * LinearLayout ivAvatarBg and a name TextView. Both inflate overloads hand the new root to bind.
 * bind looks up the three children in order and builds an instance only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id's resource.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.CircleImageView;

import resources.AppResources;

public final class ErlangItemLiveGiftStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id ivAvatar must be a CircleImageView or a subclass, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout ivAvatarBg;

  @NonNull
  public final TextView name;

  private ErlangItemLiveGiftStarBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout ivAvatarBg, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangItemLiveGiftStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangItemLiveGiftStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.LayoutIds.erlang_item_live_gift_star, parent, false);
    // A true flag requires a non-null parent. The root is attached after inflation so bind gets
    // the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangItemLiveGiftStarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error below can name the missing one.
    int id;
    missingId: {
      // This is the first lookup, so a missing ivAvatar is the one reported even if the other two
      // are missing as well.
      id = AppResources.ViewIds.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivAvatarBg;
      LinearLayout ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This is reached only after all three checks pass, and the root must be a LinearLayout for
      // the cast to succeed.
      return new ErlangItemLiveGiftStarBinding((LinearLayout) rootView, ivAvatar, ivAvatarBg, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
