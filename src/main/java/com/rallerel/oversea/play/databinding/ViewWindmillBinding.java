/*
 * Wraps a layout whose ConstraintLayout root holds one required ConstraintLayout child. Inflate
 * builds the tree unattached, adds it to a parent when asked, and calls bind. Bind first casts the
 * root, then looks up the child by id, and returns a holder with both or throws a
 * NullPointerException naming the missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ViewWindmillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout windmillRoot;

  @NonNull
  public final ConstraintLayout wmInfo;

  private ViewWindmillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout windmillRoot, @NonNull ConstraintLayout wmInfo) {
    this.rootView = rootView;
    this.windmillRoot = windmillRoot;
    this.wmInfo = wmInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWindmillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWindmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_windmill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWindmillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class throws ClassCastException
      // even if wm_info is also missing; windmillRoot and rootView are the same object.
      ConstraintLayout windmillRoot = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.wm_info;
      ConstraintLayout wmInfo = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out with id still set to wm_info, so the message below names that
      // view.
      if (wmInfo == null) {
        break missingId;
      }

      return new ViewWindmillBinding((ConstraintLayout) rootView, windmillRoot, wmInfo);
    }
    // Reached only when wm_info is not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
