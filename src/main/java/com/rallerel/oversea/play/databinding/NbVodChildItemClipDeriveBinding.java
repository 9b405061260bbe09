/*
 * Binds the item layout for a derived clip entry: a rounded cover image, a Lottie playing icon, a
 * title and two corner labels, all under a ConstraintLayout root. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated view straight to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a constructed binding always has
 * every field set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class NbVodChildItemClipDeriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final TextView tvBottomRightCorner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NBPlayerVideoCornerView tvTopRightCorner;

  /**
   * Only reachable through bind, which has already checked every argument for null.
   */
  private NbVodChildItemClipDeriveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull SkinnableLottieImageView playingIcon,
      @NonNull TextView tvBottomRightCorner, @NonNull TextView tvTitle,
      @NonNull NBPlayerVideoCornerView tvTopRightCorner) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.playingIcon = playingIcon;
    this.tvBottomRightCorner = tvBottomRightCorner;
    this.tvTitle = tvTitle;
    this.tvTopRightCorner = tvTopRightCorner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodChildItemClipDeriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodChildItemClipDeriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attachment is always false here and is done by hand below, so the same root view is returned
    // either way.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_vod_child_item_clip_derive, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodChildItemClipDeriveBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The id variable is set before each lookup, so on a break it still holds the id of the view
    // that was not found. For example, if ivCover and playing_icon exist but tvBottomRightCorner
    // does not, the checks stop there and the message names tvBottomRightCorner.
    missingId: {
      id = ResourceIds.ViewIds.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvBottomRightCorner;
      TextView tvBottomRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTopRightCorner;
      NBPlayerVideoCornerView tvTopRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightCorner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new NbVodChildItemClipDeriveBinding((ConstraintLayout) rootView, ivCover, playingIcon,
          tvBottomRightCorner, tvTitle, tvTopRightCorner);
    }
    // Reached only by a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
