/*
 * Binds the remind layer: inflate builds R.layout.layer_remind, and bind finds fl_container,
 * iv_back and web_container under the ConstraintLayout root. remindLayer is not looked up but is
 * the root cast, so it aliases the rootView returned by getRoot. Any missing child ends in a
 * NullPointerException naming its ID, and no binding is built.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class LayerRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final ConstraintLayout remindLayer;

  @NonNull
  public final FrameLayout webContainer;

  private LayerRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout remindLayer, @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.remindLayer = remindLayer;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. Attaching is done below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layer_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerRemindBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // A break here carries the failed ID in id out to the throw. Finding all three children is the
    // only way to reach the return.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after
      // fl_container and iv_back are found but before web_container is searched.
      ConstraintLayout remindLayer = (ConstraintLayout) rootView;

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new LayerRemindBinding((ConstraintLayout) rootView, flContainer, ivBack,
          remindLayer, webContainer);
    }
    // For example, a missing web_container gives a message ending in ":id/web_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
