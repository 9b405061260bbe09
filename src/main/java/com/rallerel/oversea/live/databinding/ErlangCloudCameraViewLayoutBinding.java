/*
 * Binds the cloud camera layout, whose root is a LinearLayout, to typed references for its twelve
 * child views so callers need no repeated id lookups. Either inflate overload creates the view
 * tree and hands it to bind. bind looks up each required child in a fixed order and builds an
 * instance only when all twelve are found. The private constructor only stores those references.
 * If any lookup fails, bind throws a NullPointerException naming the resource of the first missing
 * id, so the layout and this class must declare the same ids.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.detail.widget.ErlangImageSwitchView;

import resources.AppResources;

/**
 * Instances exist only through bind, so every public field is non-null once an object is returned.
 */
public final class ErlangCloudCameraViewLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns the LinearLayout type so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraCount;

  @NonNull
  public final ImageView cameraMoreIcon;

  @NonNull
  public final RecyclerView cameraRecycler;

  @NonNull
  public final RelativeLayout cameraRl;

  /**
   * The view under camera_switch_view must be an ErlangImageSwitchView or a subclass, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ErlangImageSwitchView cameraSwitchView;

  @NonNull
  public final View clickView;

  @NonNull
  public final LinearLayout cloudDirectorLogo;

  @NonNull
  public final TextView directText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout normalCamera;

  @NonNull
  public final TextView normalCameraCount;

  @NonNull
  public final ImageView normalCameraTip;

  private ErlangCloudCameraViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraCount, @NonNull ImageView cameraMoreIcon,
      @NonNull RecyclerView cameraRecycler, @NonNull RelativeLayout cameraRl,
      @NonNull ErlangImageSwitchView cameraSwitchView, @NonNull View clickView,
      @NonNull LinearLayout cloudDirectorLogo, @NonNull TextView directText,
      @NonNull ImageView logo, @NonNull LinearLayout normalCamera,
      @NonNull TextView normalCameraCount, @NonNull ImageView normalCameraTip) {
    this.rootView = rootView;
    this.cameraCount = cameraCount;
    this.cameraMoreIcon = cameraMoreIcon;
    this.cameraRecycler = cameraRecycler;
    this.cameraRl = cameraRl;
    this.cameraSwitchView = cameraSwitchView;
    this.clickView = clickView;
    this.cloudDirectorLogo = cloudDirectorLogo;
    this.directText = directText;
    this.logo = logo;
    this.normalCamera = normalCamera;
    this.normalCameraCount = normalCameraCount;
    this.normalCameraTip = normalCameraTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangCloudCameraViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the caller must supply
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangCloudCameraViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root's XML attributes,
    // but attach stays false so that inflate returns the root itself rather than the parent;
    // attaching, if asked, is done in the next step.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_cloud_camera_view_layout, parent, false);
    // When this is true the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangCloudCameraViewLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error below can name the missing one.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null skips the rest and decides
      // which id the exception names. findChildViewById searches only below rootView, so an id
      // placed on the root itself is never matched.
      id = AppResources.ViewIds.camera_count;
      TextView cameraCount = ViewBindings.findChildViewById(rootView, id);
      if (cameraCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_more_icon;
      ImageView cameraMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraMoreIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_recycler;
      RecyclerView cameraRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_switch_view;
      ErlangImageSwitchView cameraSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cloud_director_logo;
      LinearLayout cloudDirectorLogo = ViewBindings.findChildViewById(rootView, id);
      if (cloudDirectorLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.direct_text;
      TextView directText = ViewBindings.findChildViewById(rootView, id);
      if (directText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normal_camera;
      LinearLayout normalCamera = ViewBindings.findChildViewById(rootView, id);
      if (normalCamera == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normal_camera_count;
      TextView normalCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (normalCameraCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normal_camera_tip;
      ImageView normalCameraTip = ViewBindings.findChildViewById(rootView, id);
      if (normalCameraTip == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The cast requires the layout's
      // root to be a LinearLayout and throws a ClassCastException otherwise.
      return new ErlangCloudCameraViewLayoutBinding((LinearLayout) rootView, cameraCount,
          cameraMoreIcon, cameraRecycler, cameraRl, cameraSwitchView, clickView, cloudDirectorLogo,
          directText, logo, normalCamera, normalCameraCount, normalCameraTip);
    }
    // For example, if camera_recycler is absent, id still holds that value after the break, and
    // getResourceName yields its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
