/*
 * Binds a LinearLayout-rooted layout that holds a nested LinearLayout and a RelativeLayout, both
 * required. inflate builds the view tree and delegates to bind. bind finds the two children in a
 * fixed order and returns the binding, or throws NullPointerException naming the first child it
 * could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout operationLl;

  @NonNull
  public final RelativeLayout operationRl;

  private NbOperationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout operationLl, @NonNull RelativeLayout operationRl) {
    this.rootView = rootView;
    this.operationLl = operationLl;
    this.operationRl = operationRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that the same bind path serves both the attached and
    // the detached case.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbOperationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // operation_ll is checked before operation_rl, so when both are absent the message names
      // operation_ll.
      id = ResourceIds.ViewIds.operation_ll;
      LinearLayout operationLl = ViewBindings.findChildViewById(rootView, id);
      if (operationLl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.operation_rl;
      RelativeLayout operationRl = ViewBindings.findChildViewById(rootView, id);
      if (operationRl == null) {
        break missingId;
      }

      // The root and operationLl are distinct views, because the child search never matches the
      // root itself.
      return new NbOperationLayoutBinding((LinearLayout) rootView, operationLl, operationRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
