/*
 * Inflates the dialog_erlang_fantuan_more layout and binds its RelativeLayout root and seven child
 * views: the LinearLayout llBottom, four RelativeLayouts, the TextView tvCancel and the plain View
 * vEmptyBackground. Control goes from either inflate overload through bind to the private
 * constructor. bind checks the children in field order, and the first one that is absent stops the
 * build with an exception naming its id. A returned binding never holds a null field, and callers
 * reach the views only through these final fields and getRoot.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

/**
 * Built only by bind, and every field points into the single tree rooted at rootView.
 */
public final class DialogErlangFantuanMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlDisincline;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as a bare View, so bind only checks that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View vEmptyBackground;

  private DialogErlangFantuanMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlDisincline,
      @NonNull RelativeLayout rlReport, @NonNull TextView tvCancel,
      @NonNull View vEmptyBackground) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.rlCancel = rlCancel;
    this.rlDelete = rlDelete;
    this.rlDisincline = rlDisincline;
    this.rlReport = rlReport;
    this.tvCancel = tvCancel;
    this.vEmptyBackground = vEmptyBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErlangFantuanMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() into a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErlangFantuanMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; with attachToParent true it must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_erlang_fantuan_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErlangFantuanMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.llBottom;
      // The unchecked generic return means a view with this id that is not a LinearLayout throws
      // ClassCastException here instead of counting as missing.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlCancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlDelete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlDisincline;
      RelativeLayout rlDisincline = ViewBindings.findChildViewById(rootView, id);
      if (rlDisincline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlReport;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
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

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogErlangFantuanMoreBinding((RelativeLayout) rootView, llBottom, rlCancel,
          rlDelete, rlDisincline, rlReport, tvCancel, vEmptyBackground);
    }
    // id holds the last id tried, so a missing rlDelete, for example, produces a message naming
    // the rlDelete resource even though llBottom and rlCancel were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
