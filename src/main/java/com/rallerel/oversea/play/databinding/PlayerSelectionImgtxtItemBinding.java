/*
 * Gives typed access to one inflated player_selection_imgtxt_item layout: a cover card, an image,
 * a playing-mark container, a shadow view and three text views under a RelativeLayout root.
 * inflate creates the tree, and bind resolves each child by id in field order before calling the
 * private constructor. The root is stored twice, as the private rootView and as the public
 * rootLayout. bind does not look up rootLayout; it takes that reference from the root it was
 * given.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class PlayerSelectionImgtxtItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewCover;

  @NonNull
  public final MgFrescoImageView ivImage;

  @NonNull
  public final LinearLayout playingMarkContainer;

  /**
   * Same object as rootView; it is public, so callers can reach the root as a field as well as
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Declared as a plain View, so a view of any class carrying the shadow_view id satisfies bind.
   */
  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIconStyle;

  @NonNull
  public final TextView tvName;

  private PlayerSelectionImgtxtItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewCover, @NonNull MgFrescoImageView ivImage,
      @NonNull LinearLayout playingMarkContainer, @NonNull RelativeLayout rootLayout,
      @NonNull View shadowView, @NonNull TextView tvDesc, @NonNull TextView tvIconStyle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardViewCover = cardViewCover;
    this.ivImage = ivImage;
    this.playingMarkContainer = playingMarkContainer;
    this.rootLayout = rootLayout;
    this.shadowView = shadowView;
    this.tvDesc = tvDesc;
    this.tvIconStyle = tvIconStyle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSelectionImgtxtItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSelectionImgtxtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment, when asked for, happens through
    // addView, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.player_selection_imgtxt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSelectionImgtxtItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the first child that
    // was not found.
    missingId: {
      id = ViewIds.cardViewCover;
      CardView cardViewCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCover == null) {
        break missingId;
      }

      id = ViewIds.ivImage;
      MgFrescoImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.playing_mark_container;
      LinearLayout playingMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (playingMarkContainer == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a RelativeLayout fails
      // with ClassCastException after cardViewCover, ivImage and playingMarkContainer are found,
      // and the last four ids are never tried.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIds.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ViewIds.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tvIconStyle;
      TextView tvIconStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyle == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same object here, which keeps the two fields
      // identical.
      return new PlayerSelectionImgtxtItemBinding((RelativeLayout) rootView, cardViewCover, ivImage,
          playingMarkContainer, rootLayout, shadowView, tvDesc, tvIconStyle, tvName);
    }
    // Example: if tvIconStyle is absent, the loop stops there, tvName is never searched, and the
    // message names tvIconStyle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
