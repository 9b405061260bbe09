/*
 * Inflates the dialog_vod_ticket layout and binds its LinearLayout root, the RelativeLayout
 * rlDialog, the TextView tvContent, two Buttons and the divider View btnDivider. Both inflate
 * overloads finish in bind, which looks up the five children in declaration order and calls the
 * private constructor only when all of them are present. A missing child stops the build with a
 * NullPointerException naming its id, so every field of a returned binding refers to a real view
 * in the single inflated tree.
 */
package com.rallerel.oversea.live.databinding;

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

import resources.AppResources;

/**
 * Only bind constructs this type, after all five views are found.
 */
public final class DialogVodTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so the lookup only requires that some view carries this id.
   */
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
  public static DialogVodTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent true requires it to be
    // non-null because addView is called directly.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_vod_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVodTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnDivider;
      View btnDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeft;
      // A view with this id that is not a Button throws ClassCastException at this assignment
      // because of the unchecked generic return.
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogVodTicketBinding((LinearLayout) rootView, btnDivider, btnLeft, btnRight,
          rlDialog, tvContent);
    }
    // id keeps the last id tried, so if btnDivider and btnLeft are found but btnRight is not, the
    // message names the btnRight resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
