/*
 * Gives typed access to the flow layout: a center guideline, two text views and the
 * ConstraintLayout root. inflate produces the tree and passes it to bind. bind resolves gl_center,
 * tv_cancel and tv_continue in that order. The first one that is absent stops the search and
 * causes a NullPointerException carrying its resource name, and later ids are not looked up.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import s8.AppResources;

public final class LayoutFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guideline is bound like the visible views, and its lookup is required too. Removing it
   * from the layout makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinue;

  private LayoutFlowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glCenter,
      @NonNull TextView tvCancel, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.glCenter = glCenter;
    this.tvCancel = tvCancel;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached, so the root view is returned. A non-null parent is needed
    // only when attachToParent is true, for the addView call.
    View root = inflater.inflate(AppResources.layout.layout_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlowBinding bind(@NonNull View rootView) {
    // If gl_center and tv_cancel resolve but tv_continue does not, id is left at tv_continue.
    // getResourceName then turns it into the name shown in the exception message.
    int id;
    missingId: {
      id = AppResources.id.gl_center;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = AppResources.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException after all
      // three lookups have passed.
      return new LayoutFlowBinding((ConstraintLayout) rootView, glCenter, tvCancel, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
