/*
 * Binds a RelativeLayout grid cell built from item_num_grid_long, exposing two RoundProgressBar
 * views, an ImageView, a SkinnableLottieImageView, a nested RelativeLayout and two TextViews as
 * typed fields. inflate builds the view and passes it to bind, which walks the children once.
 * After bind, every field is non-null, or no binding exists at all. The root is held twice, in the
 * private rootView_ that getRoot returns and in the public rootView field, and bind sets both to
 * the same object.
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

import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds;

public final class ItemNumGridLongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RoundProgressBar gridRoundProgress;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  @NonNull
  public final RoundProgressBar rlDownloadBorder;

  @NonNull
  public final RelativeLayout rlGridDownloading;

  /**
   * This is not a child view: bind passes the cast root for both rootView_ and this parameter, so
   * it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvIconStyle;

  @NonNull
  public final TextView tvName;

  private ItemNumGridLongBinding(@NonNull RelativeLayout rootView_,
      @NonNull RoundProgressBar gridRoundProgress, @NonNull ImageView ivDownloadStatus,
      @NonNull SkinnableLottieImageView playingIcon, @NonNull RoundProgressBar rlDownloadBorder,
      @NonNull RelativeLayout rlGridDownloading, @NonNull RelativeLayout rootView,
      @NonNull TextView tvIconStyle, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.gridRoundProgress = gridRoundProgress;
    this.ivDownloadStatus = ivDownloadStatus;
    this.playingIcon = playingIcon;
    this.rlDownloadBorder = rlDownloadBorder;
    this.rlGridDownloading = rlGridDownloading;
    this.rootView = rootView;
    this.tvIconStyle = tvIconStyle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemNumGridLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumGridLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches, so the view is added at most
    // once, by the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_num_grid_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumGridLongBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each step sets id before it searches. With gridRoundProgress present but ivDownloadStatus
    // missing, the exception names ivDownloadStatus, and the five views after it are never looked
    // up.
    missingId: {
      id = ResourceIds.ViewIds.gridRoundProgress;
      RoundProgressBar gridRoundProgress = ViewBindings.findChildViewById(rootView, id);
      if (gridRoundProgress == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivDownloadStatus;
      ImageView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playingIcon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlDownloadBorder;
      RoundProgressBar rlDownloadBorder = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadBorder == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlGridDownloading;
      RelativeLayout rlGridDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlGridDownloading == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before tvIconStyle and tvName are checked, even when those are missing.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.tvIconStyle;
      TextView tvIconStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNumGridLongBinding(rootView_, gridRoundProgress, ivDownloadStatus, playingIcon, rlDownloadBorder, rlGridDownloading, rootView_, tvIconStyle, tvName);
    }
    // The message carries the resource name of the missing id in package:id/name form, so a
    // missing tvName reads as its name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
