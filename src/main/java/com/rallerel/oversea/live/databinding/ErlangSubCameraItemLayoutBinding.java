/*
 * Binds the sub-camera item layout, a RelativeLayout root holding a shaped image, a background
 * view and a skinnable Lottie playing icon. The inflate overloads inflate that layout and pass it
 * to bind. bind finds the three children by id in a fixed order and keeps them as final fields. If
 * any of them is missing, no binding is built and a NullPointerException names the first absent
 * id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import s8.R;

public final class ErlangSubCameraItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Typed as a plain View, so any widget carrying the lottie_bg id satisfies the lookup.
   */
  @NonNull
  public final View lottieBg;

  @NonNull
  public final SkinnableLottieImageView playingIcon;

  /**
   * Private, so every instance comes from bind with all three views confirmed non-null.
   */
  private ErlangSubCameraItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView image, @NonNull View lottieBg,
      @NonNull SkinnableLottieImageView playingIcon) {
    this.rootView = rootView;
    this.image = image;
    this.lottieBg = lottieBg;
    this.playingIcon = playingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangSubCameraItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangSubCameraItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching happens in the next step when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.erlang_sub_camera_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangSubCameraItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is image, lottie_bg, playing_icon. For example, if the image exists but
    // lottie_bg does not, the block exits with id set to lottie_bg, and playing_icon is never
    // searched.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie_bg;
      View lottieBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieBg == null) {
        break missingId;
      }

      id = R.id.playing_icon;
      SkinnableLottieImageView playingIcon = ViewBindings.findChildViewById(rootView, id);
      if (playingIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type raises ClassCastException.
      return new ErlangSubCameraItemLayoutBinding((RelativeLayout) rootView, image, lottieBg,
          playingIcon);
    }
    // Converts the int id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
