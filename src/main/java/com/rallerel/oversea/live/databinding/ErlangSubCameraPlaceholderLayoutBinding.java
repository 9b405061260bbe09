/*
 * Binds the sub-camera placeholder layout, a RelativeLayout root with a single placeholder image
 * view. Both inflate overloads inflate the layout and end in bind. bind finds the placeholder by
 * id and stores it, or throws naming that id.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import s8.R;

public final class ErlangSubCameraPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView placeholder;

  /**
   * Private, so an instance exists only after bind has found the placeholder.
   */
  private ErlangSubCameraPlaceholderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView placeholder) {
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangSubCameraPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the tree unattached, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangSubCameraPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below attaches the view when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.erlang_sub_camera_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangSubCameraPlaceholderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only possible failure message names the placeholder id.
    missingId: {
      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type raises ClassCastException
      // after the placeholder has been found.
      return new ErlangSubCameraPlaceholderLayoutBinding((RelativeLayout) rootView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
