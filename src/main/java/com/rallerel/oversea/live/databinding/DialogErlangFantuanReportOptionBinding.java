/*
 * Inflates the dialog_erlang_fantuan_report_option layout and binds its RelativeLayout root, two
 * RelativeLayout containers, an MGRecyclerView, a cancel TextView and a plain background View. The
 * inflate overloads feed bind, and bind looks up the five children in declaration order before it
 * calls the private constructor. The first child not found ends the lookup with an exception that
 * names its id, so an instance exists only when every field refers to a real view.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import resources.AppResources;

/**
 * Instances are made only by bind, so each field is non-null from construction on.
 */
public final class DialogErlangFantuanReportOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCancel;

  /**
   * This class only binds the list; it sets no adapter or other state on it.
   */
  @NonNull
  public final MGRecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vEmptyBackground;

  private DialogErlangFantuanReportOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCancel,
      @NonNull MGRecyclerView rvList, @NonNull TextView tvCancel, @NonNull View vEmptyBackground) {
    this.rootView = rootView;
    this.rlBottom = rlBottom;
    this.rlCancel = rlCancel;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.vEmptyBackground = vEmptyBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErlangFantuanReportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErlangFantuanReportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating by an explicit addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_erlang_fantuan_report_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErlangFantuanReportOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlCancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvList;
      // If the view with this id is not an MGRecyclerView, the unchecked generic return throws
      // ClassCastException at this assignment.
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vEmptyBackground;
      View vEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (vEmptyBackground == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws.
      return new DialogErlangFantuanReportOptionBinding((RelativeLayout) rootView, rlBottom,
          rlCancel, rvList, tvCancel, vEmptyBackground);
    }
    // For example, if rlBottom, rlCancel and rvList are found but tvCancel is not, id holds the
    // tvCancel id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
