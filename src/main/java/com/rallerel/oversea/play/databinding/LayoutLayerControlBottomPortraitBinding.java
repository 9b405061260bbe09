/*
 * Wraps the layout_layer_control_bottom_portrait layout in an object that holds typed references
 * to its LinearLayout root, an ImageView, a PlayIconAnimView and a TextView. Both inflate methods
 * end in bind, and a caller that already has an inflated root can call bind directly. bind looks
 * up each child by id in a fixed order and builds the binding only when all three are found. If
 * one is missing, it throws an exception naming the first id that was not found.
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

import com.rallerel.oversea.play.vod.views.PlayIconAnimView;

import app.res.ResourceIds;

public final class LayoutLayerControlBottomPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayerFullScreenPortrait;

  @NonNull
  public final PlayIconAnimView ivPlayerPlayPortrait;

  @NonNull
  public final TextView tvPlayerPositionPortrait;

  /**
   * Private, so the only way to get an instance is through bind, after each reference has been
   * checked for null.
   */
  private LayoutLayerControlBottomPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayerFullScreenPortrait,
      @NonNull PlayIconAnimView ivPlayerPlayPortrait, @NonNull TextView tvPlayerPositionPortrait) {
    this.rootView = rootView;
    this.ivPlayerFullScreenPortrait = ivPlayerFullScreenPortrait;
    this.ivPlayerPlayPortrait = ivPlayerPlayPortrait;
    this.tvPlayerPositionPortrait = tvPlayerPositionPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayerControlBottomPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached;
    // the caller adds getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerControlBottomPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for the root, and attaching
    // is done by addView below. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_layer_control_bottom_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayerControlBottomPortraitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id of that lookup.
    // For example, if both image views are found and the text view is null, id is
    // tv_player_position_portrait and the message names it.
    missingId: {
      id = ResourceIds.ViewIds.iv_player_full_screen_portrait;
      ImageView ivPlayerFullScreenPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerFullScreenPortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_player_play_portrait;
      PlayIconAnimView ivPlayerPlayPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerPlayPortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_player_position_portrait;
      TextView tvPlayerPositionPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerPositionPortrait == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails here with a ClassCastException, not with the missing-view message.
      return new LayoutLayerControlBottomPortraitBinding((LinearLayout) rootView,
          ivPlayerFullScreenPortrait, ivPlayerPlayPortrait, tvPlayerPositionPortrait);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
