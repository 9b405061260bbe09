/*
 * Binds the item_fullscreen_download layout to typed fields: a RelativeLayout root plus twelve
 * required child views. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated view straight to bind. bind looks
 * up every child by resource ID in a fixed order. It then either builds the instance through the
 * private constructor or throws, so no instance exists with a null field. Once built, the fields
 * are final and callers only read them.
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
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class ItemFullscreenDownloadBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewCover;

  @NonNull
  public final MgFrescoImageView ivCover;

  @NonNull
  public final MgFrescoImageView ivState;

  @NonNull
  public final LinearLayout llRightCorner;

  /**
   * Declared as a RelativeLayout. This is the one child that this binding requires and that
   * ItemHalfscreenDownloadBinding does not.
   */
  @NonNull
  public final RelativeLayout llShadowFailed;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  /**
   * Typed as RoundProgressBar, like roundProgressBar below. The layout must declare this ID with
   * that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundProgressBar rlDownloadBorder;

  @NonNull
  public final RelativeLayout rlDownloading;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRightCorner;

  @NonNull
  public final TextView tvTitle;

  private ItemFullscreenDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewCover, @NonNull MgFrescoImageView ivCover,
      @NonNull MgFrescoImageView ivState, @NonNull LinearLayout llRightCorner,
      @NonNull RelativeLayout llShadowFailed, @NonNull SkinnableLottieImageView playingIcon,
      @NonNull RoundProgressBar rlDownloadBorder, @NonNull RelativeLayout rlDownloading,
      @NonNull RoundProgressBar roundProgressBar, @NonNull TextView tvDesc,
      @NonNull TextView tvRightCorner, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewCover = cardViewCover;
    this.ivCover = ivCover;
    this.ivState = ivState;
    this.llRightCorner = llRightCorner;
    this.llShadowFailed = llShadowFailed;
    this.playingIcon = playingIcon;
    this.rlDownloadBorder = rlDownloadBorder;
    this.rlDownloading = rlDownloading;
    this.roundProgressBar = roundProgressBar;
    this.tvDesc = tvDesc;
    this.tvRightCorner = tvRightCorner;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root. Attaching is left
    // to the explicit addView below, so the inflater returns the root itself rather than the
    // parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_fullscreen_download, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Every failed lookup breaks out of this labeled block, past the return, to the throw below,
    // and id still holds the ID that failed. Lookups run in field order, so if both ivCover and
    // tvTitle were absent the break happens at ivCover and the message names ivCover.
    missingId: {
      id = ResourceIds.ViewIds.cardViewCover;
      CardView cardViewCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCover == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivCover;
      MgFrescoImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivState;
      MgFrescoImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llRightCorner;
      LinearLayout llRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (llRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llShadowFailed;
      RelativeLayout llShadowFailed = ViewBindings.findChildViewById(rootView, id);
      if (llShadowFailed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlDownloadBorder;
      RoundProgressBar rlDownloadBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadBorder == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlDownloading;
      RelativeLayout rlDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.roundProgressBar;
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvRightCorner;
      TextView tvRightCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCorner == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a RelativeLayout, even when
      // every child was found.
      return new ItemFullscreenDownloadBinding((RelativeLayout) rootView, cardViewCover, ivCover,
          ivState, llRightCorner, llShadowFailed, playingIcon, rlDownloadBorder, rlDownloading,
          roundProgressBar, tvDesc, tvRightCorner, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
