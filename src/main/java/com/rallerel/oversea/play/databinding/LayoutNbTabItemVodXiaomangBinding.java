/*
 * Inflates or binds the layout_nb_tab_item_vod_xiaomang layout and holds its LinearLayout root, an
 * ImageView and a TextView. Each inflate overload ends in bind. bind looks up the two children in
 * a fixed order and builds the binding only when both are found; otherwise it throws with the
 * first missing id.
 */
package com.rallerel.oversea.play.databinding;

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

import app.res.ResourceIds;

public final class LayoutNbTabItemVodXiaomangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvVodPlayTabTitle;

  private LayoutNbTabItemVodXiaomangBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvVodPlayTabTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvVodPlayTabTitle = tvVodPlayTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbTabItemVodXiaomangBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the caller must size
    // and attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbTabItemVodXiaomangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_tab_item_vod_xiaomang, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbTabItemVodXiaomangBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // image is looked up before tv_vod_play_tab_title, so when both are absent the exception
      // names image.
      id = ResourceIds.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_vod_play_tab_title;
      TextView tvVodPlayTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVodPlayTabTitle == null) {
        break missingId;
      }

      return new LayoutNbTabItemVodXiaomangBinding((LinearLayout) rootView, image, tvVodPlayTabTitle);
    }
    // getResourceName turns the int id back into its package:id/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
