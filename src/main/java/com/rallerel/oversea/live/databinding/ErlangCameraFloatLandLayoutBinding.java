/*
 * Binds the landscape floating camera panel layout, whose root is a LinearLayout, to typed
 * references for its eight required child views. Both inflate methods end in bind, and callers
 * holding an already inflated root can call bind directly. bind resolves each child by id in a
 * fixed order, then either returns a binding holding all eight views or throws naming the first id
 * it could not find. A returned binding therefore never holds a null view.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangCameraFloatLandLayoutBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot and typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaClose;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout cloudDirectorFloatLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView normalCameraFloatTitle;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ErlangCameraFloatLandLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaClose, @NonNull ImageView close,
      @NonNull LinearLayout cloudDirectorFloatLogo, @NonNull LinearLayout container,
      @NonNull FrameLayout guideContainer, @NonNull ImageView logo,
      @NonNull TextView normalCameraFloatTitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.areaClose = areaClose;
    this.close = close;
    this.cloudDirectorFloatLogo = cloudDirectorFloatLogo;
    this.container = container;
    this.guideContainer = guideContainer;
    this.logo = logo;
    this.normalCameraFloatTitle = normalCameraFloatTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangCameraFloatLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangCameraFloatLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_camera_float_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangCameraFloatLandLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.area_close;
      LinearLayout areaClose = ViewBindings.findChildViewById(rootView, id);
      if (areaClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cloud_director_float_logo;
      LinearLayout cloudDirectorFloatLogo = ViewBindings.findChildViewById(rootView, id);
      if (cloudDirectorFloatLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guide_container;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normal_camera_float_title;
      TextView normalCameraFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalCameraFloatTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ErlangCameraFloatLandLayoutBinding((LinearLayout) rootView, areaClose, close,
          cloudDirectorFloatLogo, container, guideContainer, logo, normalCameraFloatTitle,
          recycler);
    }
    // Reached only through a break, so id holds the first missing id in lookup order; if close and
    // logo are both absent, close is reported and logo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
