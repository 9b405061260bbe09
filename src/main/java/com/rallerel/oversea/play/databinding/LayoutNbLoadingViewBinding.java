/*
 * Binds the loading screen's ConstraintLayout to nine typed children: an ad area, a background
 * frame and image, an animation, a gesture guide, a logo, two text views and a progress bar. Both
 * inflate overloads end in bind, which looks the children up one at a time in a fixed order. bind
 * stops at the first child that is absent and throws a NullPointerException naming it. The gesture
 * guide is the only child turned into a nested binding rather than kept as a raw view, so its own
 * children are reached through that binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;

import app.res.ResourceIds;

public final class LayoutNbLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final LoadingAnimationView frameAnimation;

  /**
   * Holds a nested binding, not a view. Its root is the view found under gesture_guide_icon.
   */
  @NonNull
  public final PlayerGestureGuideIconLayoutBinding gestureGuideIcon;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final ImageView loadingLogo;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView netSpeedTips;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances are built only by bind after every lookup has succeeded.
   */
  private LayoutNbLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull FrameLayout flBg,
      @NonNull LoadingAnimationView frameAnimation,
      @NonNull PlayerGestureGuideIconLayoutBinding gestureGuideIcon,
      @NonNull MgFrescoImageView ivBg, @NonNull ImageView loadingLogo,
      @NonNull TextView loadingText, @NonNull TextView netSpeedTips,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.flBg = flBg;
    this.frameAnimation = frameAnimation;
    this.gestureGuideIcon = gestureGuideIcon;
    this.ivBg = ivBg;
    this.loadingLogo = loadingLogo;
    this.loadingText = loadingText;
    this.netSpeedTips = netSpeedTips;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbLoadingViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in constructor argument order, so the id reported is the earliest missing one.
    // For example, if both fl_bg and progress_bar are absent, the message names only fl_bg.
    missingId: {
      id = ResourceIds.ViewIds.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.frame_animation;
      LoadingAnimationView frameAnimation = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimation == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.gesture_guide_icon;
      // Fetched as a plain View because it is handed to another binding's bind rather than stored
      // directly.
      View gestureGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureGuideIcon == null) {
        break missingId;
      }
      // The nested binding is built only after its view is found, and before ivBg is looked up, so
      // the remaining lookups run after this call returns.
      PlayerGestureGuideIconLayoutBinding binding_gestureGuideIcon = PlayerGestureGuideIconLayoutBinding.bind(gestureGuideIcon);

      id = ResourceIds.ViewIds.ivBg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loading_logo;
      ImageView loadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (loadingLogo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.net_speed_tips;
      TextView netSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (netSpeedTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // runs only after all nine lookups succeed.
      return new LayoutNbLoadingViewBinding((ConstraintLayout) rootView, adLayout, flBg,
          frameAnimation, binding_gestureGuideIcon, ivBg, loadingLogo, loadingText, netSpeedTips,
          progressBar);
    }
    // id was last set before the failing lookup. If netSpeedTips is missing, for example, the
    // message names net_speed_tips even though the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
