/*
 * Binds a RelativeLayout grid cell inflated from item_num_grid_normal. It has the same fields and
 * child ids as the item_num_grid_long binding, so code can treat both cells alike apart from their
 * layout. inflate creates the view and bind resolves two RoundProgressBar views, an ImageView, a
 * SkinnableLottieImageView, a nested RelativeLayout and two TextViews in a fixed order. bind
 * throws on the first missing one. getRoot returns the private rootView_, and the public rootView
 * field holds that same root object.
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

public final class ItemNumGridNormalBinding implements ViewBinding {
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
   * bind fills this with the cast root, not with a looked-up child, so it always equals rootView_
   * and getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvIconStyle;

  @NonNull
  public final TextView tvName;

  private ItemNumGridNormalBinding(@NonNull RelativeLayout rootView_,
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
  public static ItemNumGridNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumGridNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attachment happens through addView
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_num_grid_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumGridNormalBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The seven lookups run in constructor-argument order and stop at the first null one. If
    // playingIcon and tvName are both absent, only playingIcon is reported.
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

      // The root is cast here, midway through the lookups. A root of another type therefore fails
      // with ClassCastException once the first five children are found, before the last two are
      // searched.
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

      return new ItemNumGridNormalBinding(rootView_, gridRoundProgress, ivDownloadStatus, playingIcon, rlDownloadBorder, rlGridDownloading, rootView_, tvIconStyle, tvName);
    }
    // The integer id left by the failed step becomes its resource name, in package:id/name form,
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
