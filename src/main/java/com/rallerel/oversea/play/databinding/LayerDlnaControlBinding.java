/*
 * Binds the cast control layer: a FrameLayout root holding one ViewStub. bind finds the stub by
 * ID, or throws an exception naming cast_control if it is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class LayerDlnaControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ViewStub itself. Calling its inflate() replaces the stub in the hierarchy with the
   * inflated layout, and this field keeps pointing at the stub, not at the new view.
   */
  @NonNull
  public final ViewStub castControl;

  private LayerDlnaControlBinding(@NonNull FrameLayout rootView, @NonNull ViewStub castControl) {
    this.rootView = rootView;
    this.castControl = castControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerDlnaControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerDlnaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds fitting LayoutParams. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layer_dlna_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerDlnaControlBinding bind(@NonNull View rootView) {
    // Looks up the child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.cast_control;
      ViewStub castControl = ViewBindings.findChildViewById(rootView, id);
      if (castControl == null) {
        break missingId;
      }

      // The root cast runs only after the stub is found, so a missing stub is reported before a
      // wrong root type would be.
      return new LayerDlnaControlBinding((FrameLayout) rootView, castControl);
    }
    // The message gives the resource name in "package:id/name" form, ending in ":id/cast_control".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
