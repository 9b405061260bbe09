/*
 * Binds a LinearLayout row by looking up fifteen child views of the RoundProgressBar, ImageView,
 * SkinnableLottieImageView, RelativeLayout and TextView types and holding them as final fields.
 * Either inflate builds the row from its layout resource and hands the root to bind, or a caller
 * passes an existing view to bind directly. bind checks every view in a fixed order and builds the
 * holder only when all of them are present. Otherwise it throws an exception that names the first
 * id it could not find, so a layout change that drops or renames a view fails at bind time and not
 * later in use.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.widget.RoundProgressBar;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import jd.AppResourceIds;

public final class ItemFullscreenNumgridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundProgressBar gridRoundProgress;

  @NonNull
  public final RoundProgressBar gridRoundProgressRecommend;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final ImageView ivDownloadStatusRecomm;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  /**
   * The rlDownloadBorder fields are RoundProgressBar instances, not RelativeLayouts, whatever the
   * prefix suggests; a layout that declares these ids on another view class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RoundProgressBar rlDownloadBorder;

  @NonNull
  public final RoundProgressBar rlDownloadBorderRecommend;

  @NonNull
  public final RelativeLayout rlDownloadingRecommend;

  @NonNull
  public final RelativeLayout rlGridDownloading;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvIconStyleNum;

  @NonNull
  public final TextView tvIconStyleRecommend;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideoIndex;

  /**
   * Private, so only bind creates instances, which means every field has been null-checked before
   * the holder exists.
   */
  private ItemFullscreenNumgridBinding(@NonNull LinearLayout rootView,
      @NonNull RoundProgressBar gridRoundProgress,
      @NonNull RoundProgressBar gridRoundProgressRecommend, @NonNull ImageView ivDownloadStatus,
      @NonNull ImageView ivDownloadStatusRecomm, @NonNull SkinnableLottieImageView playingIcon,
      @NonNull RoundProgressBar rlDownloadBorder,
      @NonNull RoundProgressBar rlDownloadBorderRecommend,
      @NonNull RelativeLayout rlDownloadingRecommend, @NonNull RelativeLayout rlGridDownloading,
      @NonNull RelativeLayout rlRecommend, @NonNull RelativeLayout rlVideo,
      @NonNull TextView tvIconStyleNum, @NonNull TextView tvIconStyleRecommend,
      @NonNull TextView tvName, @NonNull TextView tvVideoIndex) {
    this.rootView = rootView;
    this.gridRoundProgress = gridRoundProgress;
    this.gridRoundProgressRecommend = gridRoundProgressRecommend;
    this.ivDownloadStatus = ivDownloadStatus;
    this.ivDownloadStatusRecomm = ivDownloadStatusRecomm;
    this.playingIcon = playingIcon;
    this.rlDownloadBorder = rlDownloadBorder;
    this.rlDownloadBorderRecommend = rlDownloadBorderRecommend;
    this.rlDownloadingRecommend = rlDownloadingRecommend;
    this.rlGridDownloading = rlGridDownloading;
    this.rlRecommend = rlRecommend;
    this.rlVideo = rlVideo;
    this.tvIconStyleNum = tvIconStyleNum;
    this.tvIconStyleRecommend = tvIconStyleRecommend;
    this.tvName = tvName;
    this.tvVideoIndex = tvVideoIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenNumgridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenNumgridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is inflated against parent without being attached to it,
    // so the parent's layout parameters still apply to the row.
    View root = inflater.inflate(AppResourceIds.LayoutIds.item_fullscreen_numgrid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenNumgridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is set
    // before each lookup, so after a break it still holds the id that came back null.
    missingId: {
      id = AppResourceIds.ViewIds.gridRoundProgress;
      // findChildViewById searches the views beneath rootView, so the root's own id does not
      // count. A view that has the right id but a different class fails the cast with
      // ClassCastException and never reaches the null check.
      RoundProgressBar gridRoundProgress = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (gridRoundProgress == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.gridRoundProgressRecommend;
      RoundProgressBar gridRoundProgressRecommend = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (gridRoundProgressRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.ivDownloadStatus;
      ImageView ivDownloadStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.ivDownloadStatusRecomm;
      ImageView ivDownloadStatusRecomm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatusRecomm == null) {
        break missingId;
      }

      // The episode float item binding uses this same playing_icon id for its own playingIcon.
      id = AppResourceIds.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = (SkinnableLottieImageView) ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rlDownloadBorder;
      RoundProgressBar rlDownloadBorder = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadBorder == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rlDownloadBorderRecommend;
      RoundProgressBar rlDownloadBorderRecommend = (RoundProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadBorderRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rlDownloadingRecommend;
      RelativeLayout rlDownloadingRecommend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadingRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rlGridDownloading;
      RelativeLayout rlGridDownloading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGridDownloading == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rlRecommend;
      RelativeLayout rlRecommend = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.rl_video;
      RelativeLayout rlVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIconStyleNum;
      TextView tvIconStyleNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyleNum == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvIconStyleRecommend;
      TextView tvIconStyleRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIconStyleRecommend == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResourceIds.ViewIds.tvVideoIndex;
      TextView tvVideoIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoIndex == null) {
        break missingId;
      }

      // This line runs only when all fifteen lookups succeeded. rootView must itself be a
      // LinearLayout, or this cast throws.
      return new ItemFullscreenNumgridBinding((LinearLayout) rootView, gridRoundProgress,
          gridRoundProgressRecommend, ivDownloadStatus, ivDownloadStatusRecomm, playingIcon,
          rlDownloadBorder, rlDownloadBorderRecommend, rlDownloadingRecommend, rlGridDownloading,
          rlRecommend, rlVideo, tvIconStyleNum, tvIconStyleRecommend, tvName, tvVideoIndex);
    }
    // Example: if the first twelve views are found but tvName is not, id equals ViewIds.tvName at
    // this point, and getResourceName turns it into a name of the form package:id/entry, which is
    // appended to the message. Lookups stop at the first miss, so a layout that lacks several
    // views reports only the earliest one in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
