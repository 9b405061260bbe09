/*
 * Wraps an inflated layout whose LinearLayout root holds one required ImageView, giving typed
 * access to both. Either inflate method loads the layout resource and passes the result to bind.
 * bind finds the icon among the root's descendants and builds the binding, or throws
 * NullPointerException when the icon is absent.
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

public final class NbOperationInterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operationIcon;

  /**
   * Private, so every instance comes from bind after the icon has been found.
   */
  private NbOperationInterItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView operationIcon) {
    this.rootView = rootView;
    this.operationIcon = operationIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbOperationInterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbOperationInterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root still gets layout parameters from
    // parent while the attach step stays here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_operation_inter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbOperationInterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the labeled block is left past the return, and id still holds the
    // resource that was not found so the exception can name it.
    missingId: {
      id = ResourceIds.ViewIds.operation_icon;
      ImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new NbOperationInterItemLayoutBinding((LinearLayout) rootView, operationIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
