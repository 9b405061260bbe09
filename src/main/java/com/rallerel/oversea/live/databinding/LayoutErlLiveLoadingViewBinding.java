/*
 * Inflates the loading layout and holds typed references to its frame animation view, network
 * speed text and simple loading image. Its ConstraintLayout root is exposed both through getRoot
 * and as rootLoadingLayout. Both inflate overloads end in bind, which looks up the three children
 * by id in a fixed order and throws an exception naming the first absent one.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangLiveLoadingAnimationView;

import resources.AppResources;

public final class LayoutErlLiveLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErlangLiveLoadingAnimationView frameAnimation;

  @NonNull
  public final TextView netSpeedTips;

  @NonNull
  public final ConstraintLayout rootLoadingLayout;

  @NonNull
  public final ImageView simpleLoading;

  private LayoutErlLiveLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErlangLiveLoadingAnimationView frameAnimation, @NonNull TextView netSpeedTips,
      @NonNull ConstraintLayout rootLoadingLayout, @NonNull ImageView simpleLoading) {
    this.rootView = rootView;
    this.frameAnimation = frameAnimation;
    this.netSpeedTips = netSpeedTips;
    this.rootLoadingLayout = rootLoadingLayout;
    this.simpleLoading = simpleLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true the root is added via
    // addView, so parent must be non-null then.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveLoadingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.frame_animation;
      // The lookup is typed, so a view with this id that is not an ErlangLiveLoadingAnimationView
      // throws ClassCastException instead of reaching the null check.
      ErlangLiveLoadingAnimationView frameAnimation = ViewBindings.findChildViewById(rootView, id);
      if (frameAnimation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.net_speed_tips;
      TextView netSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (netSpeedTips == null) {
        break missingId;
      }

      // This is taken from the root without a lookup, between the second and third checks, so it
      // can never be the missing view. A root that is not a ConstraintLayout fails this cast.
      ConstraintLayout rootLoadingLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.simple_loading;
      ImageView simpleLoading = ViewBindings.findChildViewById(rootView, id);
      if (simpleLoading == null) {
        break missingId;
      }

      return new LayoutErlLiveLoadingViewBinding((ConstraintLayout) rootView, frameAnimation,
          netSpeedTips, rootLoadingLayout, simpleLoading);
    }
    // id keeps the value from the lookup that broke out, for example simple_loading when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
