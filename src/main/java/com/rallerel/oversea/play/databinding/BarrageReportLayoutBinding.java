/*
 * Binds the report layout, whose root is a FrameLayout holding one required LinearLayout found by
 * id. The root is stored twice: privately as rootLayout, which getRoot returns, and publicly as
 * rootView.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class BarrageReportLayoutBinding implements ViewBinding {
  /**
   * The public field rootView holds this same object, so either one reaches the root.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout h5ReportContainer;

  @NonNull
  public final FrameLayout rootView;

  private BarrageReportLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull LinearLayout h5ReportContainer, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.h5ReportContainer = h5ReportContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BarrageReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when asked, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.barrage_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageReportLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If h5_report_container is absent, id still holds its constant at the break, so the
      // exception below names it and no binding is built.
      id = ResourceIds.ViewIds.h5_report_container;
      LinearLayout h5ReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (h5ReportContainer == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the rootView parameter; the cast
      // throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new BarrageReportLayoutBinding((FrameLayout) rootView, h5ReportContainer, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
