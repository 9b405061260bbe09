/*
 * View binding for a dialog layout whose LinearLayout root holds a content TextView, left and
 * right Buttons, a divider view and a RelativeLayout container. bind resolves the five children by
 * ID in a fixed order and throws a NullPointerException naming the first missing one. inflate
 * inflates without attaching, adds the root to the parent when attachToParent is true, and returns
 * the bound result.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class DialogVodTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnDivider;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private DialogVodTicketBinding(@NonNull LinearLayout rootView, @NonNull View btnDivider,
      @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull RelativeLayout rlDialog,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnDivider = btnDivider;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.rlDialog = rlDialog;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVodTicketBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error path below, with id still set to the
    // failing view's ID.
    missingId: {
      id = AppResources.Id.btnDivider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = AppResources.Id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = AppResources.Id.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.Id.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = AppResources.Id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Child types come from the generic lookups assigned to typed locals, so a view whose class
      // does not match the declared type fails with ClassCastException at that assignment.
      return new DialogVodTicketBinding((LinearLayout) rootView, btnDivider, btnLeft, btnRight,
          rlDialog, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogVodTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.dialog_vod_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
