/*
 * Inflates the dialog_subscribe_push_alert_layout layout and binds its RelativeLayout root with an
 * ImageView, two action TextViews, the divider View tvDivider1 and two title TextViews. Either
 * inflate overload leads to bind, which looks up the six children in declaration order and calls
 * the private constructor only when all of them are found. The first missing child ends the lookup
 * with a NullPointerException naming its id. A binding's fields are therefore final, non-null and
 * tied to a single inflated tree.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

/**
 * Instances exist only through bind, which guarantees every field was found.
 */
public final class DialogSubscribePushAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as View rather than TextView, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View tvDivider1;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private DialogSubscribePushAlertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull TextView tvCancel, @NonNull View tvDivider1,
      @NonNull TextView tvOpen, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCancel = tvCancel;
    this.tvDivider1 = tvDivider1;
    this.tvOpen = tvOpen;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribePushAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribePushAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating here, so attachToParent true needs a non-null parent or
    // addView is called on null.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_subscribe_push_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribePushAlertLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCancel;
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than being treated as missing.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDivider1;
      View tvDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws.
      return new DialogSubscribePushAlertLayoutBinding((RelativeLayout) rootView, ivImage, tvCancel,
          tvDivider1, tvOpen, tvTitle1, tvTitle2);
    }
    // For example, if ivImage is present but tvCancel is not, id holds the tvCancel id and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
