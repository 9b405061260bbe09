/*
 * Binds the item_camera_view layout: a ConstraintLayout root with a MgFrescoImageView, a
 * SkinnableLottieImageView and two TextViews. inflate creates the tree and calls bind. bind looks
 * up four child ids in order and takes rlRoot by casting the root between the second and third
 * lookup. It then builds the binding, and any absent id makes it throw with that id's resource
 * name.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import res.AppResources;

public final class ItemCameraViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgFrescoImageView ivCameraCover;

  @NonNull
  public final SkinnableLottieImageView ivCameraSelect;

  /**
   * Same object as rootView, because bind casts the root itself.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvCameraVip;

  private ItemCameraViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgFrescoImageView ivCameraCover, @NonNull SkinnableLottieImageView ivCameraSelect,
      @NonNull ConstraintLayout rlRoot, @NonNull TextView tvCameraName,
      @NonNull TextView tvCameraVip) {
    this.rootView = rootView;
    this.ivCameraCover = ivCameraCover;
    this.ivCameraSelect = ivCameraSelect;
    this.rlRoot = rlRoot;
    this.tvCameraName = tvCameraName;
    this.tvCameraVip = tvCameraVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than parent; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(AppResources.layout.item_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // A break leaves id holding the first id not found. For example, if iv_camera_cover is found
    // and iv_camera_select is not, the message names iv_camera_select.
    missingId: {
      id = AppResources.id.iv_camera_cover;
      MgFrescoImageView ivCameraCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCover == null) {
        break missingId;
      }

      id = AppResources.id.iv_camera_select;
      SkinnableLottieImageView ivCameraSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSelect == null) {
        break missingId;
      }

      // The cast sits between lookups: if the root is not a ConstraintLayout, ClassCastException
      // is thrown after the two image lookups pass and before the text lookups run.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = AppResources.id.tv_camera_name;
      TextView tvCameraName = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName == null) {
        break missingId;
      }

      // Last lookup; after it every argument to the constructor is a found view.
      id = AppResources.id.tv_camera_vip;
      TextView tvCameraVip = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraVip == null) {
        break missingId;
      }

      return new ItemCameraViewBinding((ConstraintLayout) rootView, ivCameraCover, ivCameraSelect,
          rlRoot, tvCameraName, tvCameraVip);
    }
    // getResourceName gives a name of the form package:type/entry for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
