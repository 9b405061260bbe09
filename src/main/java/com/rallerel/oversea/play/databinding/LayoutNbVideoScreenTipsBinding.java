/*
 * Inflates or binds the layout_nb_video_screen_tips layout, whose RelativeLayout root doubles as
 * the rlScreenTips field, and holds an ImageView and a TextView under it. Both inflate overloads
 * pass the inflated view to bind. bind finds the two children by id and throws a
 * NullPointerException naming the first one missing. The root is never looked up by id.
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

public final class LayoutNbVideoScreenTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScreenTips;

  /**
   * The same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout rlScreenTips;

  @NonNull
  public final TextView tvScreenTips;

  private LayoutNbVideoScreenTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScreenTips, @NonNull RelativeLayout rlScreenTips,
      @NonNull TextView tvScreenTips) {
    this.rootView = rootView;
    this.ivScreenTips = ivScreenTips;
    this.rlScreenTips = rlScreenTips;
    this.tvScreenTips = tvScreenTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbVideoScreenTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbVideoScreenTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attachToRoot stays false and attaching
    // happens below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_video_screen_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbVideoScreenTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root fails here
      // and the error names ivScreenTips.
      id = ResourceIds.ViewIds.ivScreenTips;
      ImageView ivScreenTips = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenTips == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and never matches the root itself, so
      // the root is cast and reused directly as rlScreenTips.
      RelativeLayout rlScreenTips = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.tvScreenTips;
      TextView tvScreenTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTips == null) {
        break missingId;
      }

      // The same rootView fills both the root and the rlScreenTips slots.
      return new LayoutNbVideoScreenTipsBinding((RelativeLayout) rootView, ivScreenTips,
          rlScreenTips, tvScreenTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
