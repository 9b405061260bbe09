/*
 * Wraps one inflated layout, whose root is a FrameLayout, and hands out typed references to its
 * icon image and its name text. Callers can inflate the layout through either inflate method, or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child by id
 * and builds the immutable holder.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutNbExtendEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MgFrescoImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes from bind, which has already checked that no child argument
   * is null.
   */
  private LayoutNbExtendEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull MgFrescoImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbExtendEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbExtendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params from the
    // parent without adding the view. Attaching is then done separately by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_extend_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbExtendEntranceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.ivIcon;
      MgFrescoImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new LayoutNbExtendEntranceBinding((FrameLayout) rootView, ivIcon, tvName);
    }
    // id still holds the last id tried. If ivIcon is found but tvName is not, id is tvName's id
    // and the message names tvName's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
