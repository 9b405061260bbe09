/*
 * Inflates the drop-toast layout under a FrameLayout root and holds typed references to its avatar
 * image, icon image, toast container and marquee tips text. inflate loads the layout, optionally
 * adds it to a parent, then calls bind. bind checks the four children in a fixed order. The first
 * one not found aborts with an exception naming its resource; otherwise a holder with final fields
 * is returned.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangLiveMarqueeTextView;

import resources.AppResources;

public final class LayoutErlLiveDropToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llToast;

  @NonNull
  public final ErlangLiveMarqueeTextView tvTips;

  private LayoutErlLiveDropToastBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llToast,
      @NonNull ErlangLiveMarqueeTextView tvTips) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.llToast = llToast;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveDropToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveDropToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params, and attaching is left to addView so the
    // root is added once. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_drop_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveDropToastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_avatar;
      // findChildViewById returns null when no view below rootView carries the id. The typed
      // assignment means a view of another class fails with ClassCastException instead.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_toast;
      LinearLayout llToast = ViewBindings.findChildViewById(rootView, id);
      if (llToast == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tips;
      ErlangLiveMarqueeTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutErlLiveDropToastBinding((FrameLayout) rootView, ivAvatar, ivIcon, llToast,
          tvTips);
    }
    // This is reached only through break, so id names the first view in lookup order that was
    // missing. For example, if iv_icon is absent the message names iv_icon, even if tv_tips is
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
