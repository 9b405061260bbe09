/*
 * Binds the cube guide layout, a RelativeLayout whose root is itself exposed as the guide field,
 * alongside two TextViews. inflate builds the root and hands it to bind. bind looks up both text
 * views and throws, naming the first one missing.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbCubeGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout guide;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSecond;

  private NbCubeGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guide, @NonNull TextView tvGuide, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.guide = guide;
    this.tvGuide = tvGuide;
    this.tvSecond = tvSecond;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbCubeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbCubeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_cube_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbCubeGuideLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // Because the root doubles as guide, this cast runs before any lookup: a root of another
      // type throws ClassCastException at once, not the missing-view exception.
      RelativeLayout guide = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      // Checked after tvGuide, so if both text views are missing the message names tvGuide.
      id = ResourceIds.ViewIds.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root and guide fields refer to
      // the same view.
      return new NbCubeGuideLayoutBinding((RelativeLayout) rootView, guide, tvGuide, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
