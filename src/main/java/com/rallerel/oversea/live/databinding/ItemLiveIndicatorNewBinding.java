/*
 * Gives typed access to the views of the item_live_indicator_new layout: the inflate overloads
 * build the view tree and pass it to bind, which finds the four children by ID once and stores
 * them with the RelativeLayout root in final fields that callers read directly.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ItemLiveIndicatorNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivTabImageSelected;

  @NonNull
  public final ImageView ivTabImageUnselected;

  @NonNull
  public final TextView tvName;

  private ItemLiveIndicatorNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivTabImageSelected,
      @NonNull ImageView ivTabImageUnselected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivTabImageSelected = ivTabImageSelected;
    this.ivTabImageUnselected = ivTabImageUnselected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveIndicatorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveIndicatorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root rather than the
    // parent, while a non-null parent still supplies layout params; attaching is done afterwards
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.item_live_indicator_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveIndicatorNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; if fl_container exists but iv_tab_image_selected does not, the exception names
    // iv_tab_image_selected and the last two lookups never run.
    missingId: {
      id = AppResources.ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_tab_image_selected;
      ImageView ivTabImageSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabImageSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_tab_image_unselected;
      ImageView ivTabImageUnselected = ViewBindings.findChildViewById(rootView, id);
      if (ivTabImageUnselected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ItemLiveIndicatorNewBinding((RelativeLayout) rootView, flContainer,
          ivTabImageSelected, ivTabImageUnselected, tvName);
    }
    // Converts the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
