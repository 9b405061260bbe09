/*
 * Binds the gift-number input dialog layout, whose root is a LinearLayout, to its confirm TextView
 * and its number EditText. The inflate overloads create the view tree and pass it to bind. bind
 * looks up both children in order and returns an instance only when both exist. Otherwise it
 * throws a NullPointerException that names the missing id's resource.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangDialogGiftInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText giftNumberEdit;

  private ErlangDialogGiftInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull EditText giftNumberEdit) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.giftNumberEdit = giftNumberEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangDialogGiftInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangDialogGiftInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns the layout root itself; the parent only supplies
    // layout params, and attaching happens on the next lines.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_dialog_gift_input_layout, parent, false);
    // A true value needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangDialogGiftInputLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the error below can name the missing one.
    int id;
    missingId: {
      // confirm_button is checked first, so if both views are absent the message names it rather
      // than gift_number_edit.
      id = AppResources.ViewIds.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gift_number_edit;
      EditText giftNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberEdit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new ErlangDialogGiftInputLayoutBinding((LinearLayout) rootView, confirmButton,
          giftNumberEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
