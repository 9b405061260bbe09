/*
 * Wraps the nb_operation_collect_layout layout, whose root is a LinearLayout with one required
 * ImageView under the collect_icon id. Both inflate overloads end in bind, which finds that icon
 * below the root and either returns the binding or throws a NullPointerException naming the absent
 * id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbOperationCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found anywhere below the root, not only among its direct children; a non-ImageView under
   * collect_icon fails in bind with ClassCastException.
   */
  @NonNull
  public final ImageView collectIcon;

  private NbOperationCollectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectIcon) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbOperationCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no parent to build layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbOperationCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_operation_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbOperationCollectLayoutBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block; the failure path sits inline.
    int id = ResourceIds.ViewIds.collect_icon;
    ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
    if (collectIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the icon is found, so a root of another type throws
    // ClassCastException even when collect_icon is present.
    return new NbOperationCollectLayoutBinding((LinearLayout) rootView, collectIcon);
  }
}
