/*
 * Binds the loading-dialog layout, a FrameLayout root with one required ProgressWheel child.
 * Either inflate the layout through inflate, which hands the new view to bind, or pass an already
 * inflated view to bind directly. If the child is missing, bind throws a NullPointerException that
 * names its ID.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.ProgressWheel;

import caltebex.support.ResourceIds;

public final class CnculLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressWheel iconLoading;

  private CnculLoadingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressWheel iconLoading) {
    this.rootView = rootView;
    this.iconLoading = iconLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before the lookup means that after a break, id holds the ID that was not found,
    // and the code below reports it by resource name.
    missingId: {
      id = ResourceIds.ViewIds.iconLoading;
      ProgressWheel iconLoading = ViewBindings.findChildViewById(rootView, id);
      if (iconLoading == null) {
        break missingId;
      }

      return new CnculLoadingDialogBinding((FrameLayout) rootView, iconLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
