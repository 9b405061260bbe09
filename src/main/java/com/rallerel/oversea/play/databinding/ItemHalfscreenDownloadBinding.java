/*
 * Binds the item_halfscreen_download layout to typed fields: a ConstraintLayout root plus eleven
 * required child views. It is the fullscreen binding's field set without llShadowFailed. The
 * inflate overloads inflate the layout, optionally attach it, and hand the root to bind. bind
 * checks each child in declaration order and builds the instance only when all of them are
 * present. Otherwise it throws, naming the first ID it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class ItemHalfscreenDownloadBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, which narrows its return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewCover;

  @NonNull
  public final MgFrescoImageView ivCover;

  @NonNull
  public final MgFrescoImageView ivState;

  @NonNull
  public final LinearLayout llRightCorner;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  /**
   * A RoundProgressBar, like roundProgressBar. The layout must use that class for this ID, or the
   * assignment in bind throws a ClassCastException.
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

  /**
   * Private, so bind is the only way to build one, and every argument it receives has already
   * passed a null check.
   */
  private ItemHalfscreenDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewCover, @NonNull MgFrescoImageView ivCover,
      @NonNull MgFrescoImageView ivState, @NonNull LinearLayout llRightCorner,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull RoundProgressBar rlDownloadBorder,
      @NonNull RelativeLayout rlDownloading, @NonNull RoundProgressBar roundProgressBar,
      @NonNull TextView tvDesc, @NonNull TextView tvRightCorner, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardViewCover = cardViewCover;
    this.ivCover = ivCover;
    this.ivState = ivState;
    this.llRightCorner = llRightCorner;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHalfscreenDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach. The returned root has no
    // container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHalfscreenDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the root itself. parent still
    // supplies layout params when given.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_halfscreen_download, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the attach happens first, a missing child makes bind throw after the root is already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ItemHalfscreenDownloadBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID that was
    // not found. Example: if playing_icon is the first absent child in this order, every lookup
    // after it is skipped and the message names playing_icon.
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

      // This cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ItemHalfscreenDownloadBinding((ConstraintLayout) rootView, cardViewCover, ivCover,
          ivState, llRightCorner, playingIcon, rlDownloadBorder, rlDownloading, roundProgressBar,
          tvDesc, tvRightCorner, tvTitle);
    }
    // Only a break reaches this point. getResourceName gives the full package:type/entry name of
    // the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
