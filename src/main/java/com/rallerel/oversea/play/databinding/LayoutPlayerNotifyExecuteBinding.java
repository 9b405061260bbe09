/*
 * Binds the layout_player_notify_execute layout to typed fields: a close image, an inner
 * RelativeLayout and two text views. Both inflate overloads end in bind. bind looks up each child
 * by id and builds the holder only when all four are found. Otherwise it throws, so a caller never
 * receives a binding with a null field.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerNotifyExecuteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotifyClose;

  @NonNull
  public final RelativeLayout rlNotifyLayout;

  @NonNull
  public final TextView tvNotifyAction;

  @NonNull
  public final TextView tvNotifyTips;

  private LayoutPlayerNotifyExecuteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotifyClose, @NonNull RelativeLayout rlNotifyLayout,
      @NonNull TextView tvNotifyAction, @NonNull TextView tvNotifyTips) {
    this.rootView = rootView;
    this.ivNotifyClose = ivNotifyClose;
    this.rlNotifyLayout = rlNotifyLayout;
    this.tvNotifyAction = tvNotifyAction;
    this.tvNotifyTips = tvNotifyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerNotifyExecuteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, with id still
    // set to the view it was looking for. The only way out without an exception is the return
    // inside the block.
    missingId: {
      id = ResourceIds.ViewIds.ivNotifyClose;
      ImageView ivNotifyClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyClose == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlNotifyLayout;
      RelativeLayout rlNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvNotifyAction;
      TextView tvNotifyAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyAction == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvNotifyTips;
      TextView tvNotifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, even after all four children were found.
      return new LayoutPlayerNotifyExecuteBinding((RelativeLayout) rootView, ivNotifyClose,
          rlNotifyLayout, tvNotifyAction, tvNotifyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayerNotifyExecuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerNotifyExecuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view. Adding is left to the explicit addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_notify_execute, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
