/*
 * View binding for a dialog layout with a RelativeLayout root. The root holds a background view, a
 * title TextView, and left and right TextView buttons inside a LinearLayout. bind checks the five
 * children in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that carries that view's resource name. inflate never lets the inflater attach; it adds the root
 * to the parent itself when asked, then binds.
 */
package com.rallerel.oversea.lansaza.databinding;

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

import com.rallerel.oversea.lansaza.AppResources;

public final class DialogStopDlnaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dialogBgOfBaseExtend;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final LinearLayout llTwoButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind constructs instances, and every field is non-null once the object
   * exists.
   */
  private DialogStopDlnaBinding(@NonNull RelativeLayout rootView,
      @NonNull View dialogBgOfBaseExtend, @NonNull TextView leftButton,
      @NonNull LinearLayout llTwoButton, @NonNull TextView rightButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogBgOfBaseExtend = dialogBgOfBaseExtend;
    this.leftButton = leftButton;
    this.llTwoButton = llTwoButton;
    this.rightButton = rightButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopDlnaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it identifies exactly which required
    // view was absent.
    missingId: {
      id = AppResources.Id.dialogBgOfBaseExtend;
      View dialogBgOfBaseExtend = ViewBindings.findChildViewById(rootView, id);
      if (dialogBgOfBaseExtend == null) {
        break missingId;
      }

      id = AppResources.Id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.Id.ll_two_button;
      LinearLayout llTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (llTwoButton == null) {
        break missingId;
      }

      id = AppResources.Id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = AppResources.Id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RelativeLayout fails
      // here with ClassCastException.
      return new DialogStopDlnaBinding((RelativeLayout) rootView, dialogBgOfBaseExtend, leftButton,
          llTwoButton, rightButton, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogStopDlnaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the inflated root gets no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopDlnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout2.dialog_stop_dlna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
