/*
 * Binds a camera tip layout with a LinearLayout root to typed references for five required child
 * views. Both inflate methods funnel into bind, which looks up each id in order. It returns a
 * complete binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangCameraTipFragmentLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Held as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View closeArea;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipTitle;

  /**
   * Private, so only bind creates instances, after all five views are found.
   */
  private ErlangCameraTipFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull View closeArea, @NonNull LinearLayout container,
      @NonNull TextView tipContent, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.close = close;
    this.closeArea = closeArea;
    this.container = container;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangCameraTipFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangCameraTipFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the view is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_camera_tip_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangCameraTipFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out.
      return new ErlangCameraTipFragmentLayoutBinding((LinearLayout) rootView, close, closeArea,
          container, tipContent, tipTitle);
    }
    // Only a break reaches here; if tip_content and tip_title are both missing, tip_content is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
