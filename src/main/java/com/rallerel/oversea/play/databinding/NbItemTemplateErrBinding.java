/*
 * Wraps the nb_item_template_err layout, whose root is a LinearLayout with no child views bound.
 * Both inflate overloads create the layout and pass it to bind. bind only checks the root for null
 * and casts it, so the binding exposes nothing but getRoot.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class NbItemTemplateErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NbItemTemplateErrBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbItemTemplateErrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent, so root layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbItemTemplateErrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_item_template_err, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbItemTemplateErrBinding bind(@NonNull View rootView) {
    // No child lookups exist here, so this null check on the root is the only validation bind
    // performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the view passed in is not a LinearLayout.
    return new NbItemTemplateErrBinding((LinearLayout) rootView);
  }
}
