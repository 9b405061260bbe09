/*
 * Binds the player loading overlay layout, rooted in a RelativeLayout, to typed fields for its
 * background, logo, progress bar, texts, an ad area and a nested gesture guide binding. Callers
 * inflate through either overload or call bind on an existing root. bind looks up eight children
 * in order and wraps the included gesture guide layout in its own binding. It returns only when
 * all eight are found, and otherwise throws an exception with the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutPlayerLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final MgFrescoImageView ivBg;

  /**
   * Despite the iv prefix, this holds a binding for an included layout, not an ImageView; its root
   * view is reached through getRoot.
   */
  @NonNull
  public final PlayerGestureGuideIconLayoutBinding ivGestureGuideIcon;

  @NonNull
  public final ImageView ivLoadingLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAdLayout;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvNetSpeedTips;

  private LayoutPlayerLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBg, @NonNull MgFrescoImageView ivBg,
      @NonNull PlayerGestureGuideIconLayoutBinding ivGestureGuideIcon,
      @NonNull ImageView ivLoadingLogo, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlAdLayout, @NonNull TextView tvLoadingText,
      @NonNull TextView tvNetSpeedTips) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivBg = ivBg;
    this.ivGestureGuideIcon = ivGestureGuideIcon;
    this.ivLoadingLogo = ivLoadingLogo;
    this.progressBar = progressBar;
    this.rlAdLayout = rlAdLayout;
    this.tvLoadingText = tvLoadingText;
    this.tvNetSpeedTips = tvNetSpeedTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns the layout's own root for bind; attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.ViewIds.flBg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivGestureGuideIcon;
      // The included layout's root is found as a plain View and typed by the nested bind on the
      // next line, which may throw for an id missing inside that layout.
      View ivGestureGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGestureGuideIcon == null) {
        break missingId;
      }
      PlayerGestureGuideIconLayoutBinding binding_ivGestureGuideIcon = PlayerGestureGuideIconLayoutBinding.bind(ivGestureGuideIcon);

      id = ResourceIds.ViewIds.ivLoadingLogo;
      ImageView ivLoadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLogo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlAdLayout;
      RelativeLayout rlAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAdLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // This id alone is snake-case among the camel-case ids here; each id is used exactly as
      // ResourceIds declares it.
      id = ResourceIds.ViewIds.tv_net_speed_tips;
      TextView tvNetSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSpeedTips == null) {
        break missingId;
      }

      // Passes the nested binding rather than the view, and the cast requires the root to be a
      // RelativeLayout.
      return new LayoutPlayerLoadingViewBinding((RelativeLayout) rootView, flBg, ivBg,
          binding_ivGestureGuideIcon, ivLoadingLogo, progressBar, rlAdLayout, tvLoadingText,
          tvNetSpeedTips);
    }
    // For example, if progressBar is absent, the four children already found are discarded and the
    // message carries progressBar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
