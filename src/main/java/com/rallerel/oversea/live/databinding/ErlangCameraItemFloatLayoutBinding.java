/*
 * Binds one item of the floating camera list, a RelativeLayout root with seven required children,
 * to typed view references. The children include a nested RelativeLayout, plain image and text
 * views, a Material ShapeableImageView and a SkinnableLottieImageView. Both inflate methods feed
 * bind. bind either returns a binding holding all seven views or throws naming the first missing
 * id. The three-argument inflate accepts a parent, which suits list rows that are inflated against
 * a container without being attached.
 */
package com.rallerel.oversea.live.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import resources.AppResources;

public final class ErlangCameraItemFloatLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout child, distinct from the root, that is itself required by id.
   */
  @NonNull
  public final RelativeLayout cameraAdd;

  @NonNull
  public final ImageView cameraAddBg;

  @NonNull
  public final ImageView cameraAddIcon;

  @NonNull
  public final ShapeableImageView cameraCover;

  @NonNull
  public final TextView cameraDesc;

  @NonNull
  public final TextView cornerText;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  /**
   * Private, so a binding exists only after all seven lookups succeed.
   */
  private ErlangCameraItemFloatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraAdd, @NonNull ImageView cameraAddBg,
      @NonNull ImageView cameraAddIcon, @NonNull ShapeableImageView cameraCover,
      @NonNull TextView cameraDesc, @NonNull TextView cornerText,
      @NonNull SkinnableLottieImageView playingIcon) {
    this.rootView = rootView;
    this.cameraAdd = cameraAdd;
    this.cameraAddBg = cameraAddBg;
    this.cameraAddIcon = cameraAddIcon;
    this.cameraCover = cameraCover;
    this.cameraDesc = cameraDesc;
    this.cornerText = cornerText;
    this.playingIcon = playingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangCameraItemFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangCameraItemFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; passing attachToParent false leaves attaching to the
    // caller, which is what a list adapter needs when it inflates a row.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_camera_item_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangCameraItemFloatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.camera_add;
      RelativeLayout cameraAdd = ViewBindings.findChildViewById(rootView, id);
      if (cameraAdd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_add_bg;
      ImageView cameraAddBg = ViewBindings.findChildViewById(rootView, id);
      if (cameraAddBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_add_icon;
      ImageView cameraAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraAddIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_cover;
      // The lookup is generic, so a view with this id that is not a ShapeableImageView throws
      // ClassCastException here instead of breaking out.
      ShapeableImageView cameraCover = ViewBindings.findChildViewById(rootView, id);
      if (cameraCover == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_desc;
      TextView cameraDesc = ViewBindings.findChildViewById(rootView, id);
      if (cameraDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.corner_text;
      TextView cornerText = ViewBindings.findChildViewById(rootView, id);
      if (cornerText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new ErlangCameraItemFloatLayoutBinding((RelativeLayout) rootView, cameraAdd,
          cameraAddBg, cameraAddIcon, cameraCover, cameraDesc, cornerText, playingIcon);
    }
    // Reached only by a break, so id names the first absent view in order; if camera_add is
    // missing, it is reported before any other id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
