/*
 * Binds a fold-variant landscape floating camera layout to typed references for eight required
 * child views. The children have the same ids and types as in ErlangCameraFloatLandLayoutBinding,
 * but the root is a FrameLayout rather than a LinearLayout. Both inflate methods end in bind. bind
 * checks each id in order and returns a full binding, or throws naming the first id it could not
 * find.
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

public final class ErlangCameraFoldFloatLandLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so code swapping between this binding and the LinearLayout-rooted
   * landscape binding gets a different getRoot type.
   */
  @NonNull
  private final FrameLayout rootView;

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
   * Private; only bind creates instances, and only after all eight views are found.
   */
  private ErlangCameraFoldFloatLandLayoutBinding(@NonNull FrameLayout rootView,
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangCameraFoldFloatLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangCameraFoldFloatLandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params while attaching stays manual;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_camera_fold_float_land_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangCameraFoldFloatLandLayoutBinding bind(@NonNull View rootView) {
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

      // Reached only when none of the eight lookups broke out.
      return new ErlangCameraFoldFloatLandLayoutBinding((FrameLayout) rootView, areaClose, close,
          cloudDirectorFloatLogo, container, guideContainer, logo, normalCameraFloatTitle,
          recycler);
    }
    // Only a break leads here, so id still holds the id that failed; for example, if only recycler
    // is missing, all seven earlier lookups pass and recycler's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
