/*
 * Binds the item_danmaku_role layout: a LinearLayout root holding a BarrageTextView and an
 * ImageView. The inflate overloads create the tree and hand it to bind. bind resolves both
 * children by id in order and constructs the holder only when both exist; otherwise it throws with
 * the missing id's resource name.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.barrage.BarrageTextView;

import app.res.ResourceIds;

public final class ItemDanmakuRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarrageTextView gtvDanmakuRole;

  @NonNull
  public final ImageView ivAvatarDanmakuRole;

  private ItemDanmakuRoleBinding(@NonNull LinearLayout rootView,
      @NonNull BarrageTextView gtvDanmakuRole, @NonNull ImageView ivAvatarDanmakuRole) {
    this.rootView = rootView;
    this.gtvDanmakuRole = gtvDanmakuRole;
    this.ivAvatarDanmakuRole = ivAvatarDanmakuRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater give the root layout params suited to
    // that container; attaching is then a separate step that needs parent to be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_danmaku_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuRoleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The text view is checked first, so if both children are absent the reported id is
    // gtv_danmaku_role.
    missingId: {
      id = ResourceIds.ViewIds.gtv_danmaku_role;
      BarrageTextView gtvDanmakuRole = ViewBindings.findChildViewById(rootView, id);
      if (gtvDanmakuRole == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_avatar_danmaku_role;
      ImageView ivAvatarDanmakuRole = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDanmakuRole == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDanmakuRoleBinding((LinearLayout) rootView, gtvDanmakuRole,
          ivAvatarDanmakuRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
