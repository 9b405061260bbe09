/*
 * Binds the share item layout, whose root is a LinearLayout, to typed references for an icon and a
 * name label. inflate builds the view and defers to bind. bind finds the two children by id and
 * throws a NullPointerException naming the first one absent.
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

import resources.AppResources;

public final class ItemErlangLiveShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveShareIcon;

  /**
   * This is the root itself, cast by bind, so it is the same instance getRoot returns.
   */
  @NonNull
  public final LinearLayout llShareItem;

  @NonNull
  public final TextView tvLiveShareName;

  private ItemErlangLiveShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveShareIcon, @NonNull LinearLayout llShareItem,
      @NonNull TextView tvLiveShareName) {
    this.rootView = rootView;
    this.ivLiveShareIcon = ivLiveShareIcon;
    this.llShareItem = llShareItem;
    this.tvLiveShareName = tvLiveShareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErlangLiveShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErlangLiveShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so only the branch below adds the view. When given, parent
    // still shapes the layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.item_erlang_live_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErlangLiveShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_live_share_icon;
      ImageView ivLiveShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShareIcon == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException only after the icon was found.
      LinearLayout llShareItem = (LinearLayout) rootView;

      id = AppResources.ViewIds.tv_live_share_name;
      TextView tvLiveShareName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveShareName == null) {
        break missingId;
      }

      return new ItemErlangLiveShareItemBinding((LinearLayout) rootView, ivLiveShareIcon,
          llShareItem, tvLiveShareName);
    }
    // id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
