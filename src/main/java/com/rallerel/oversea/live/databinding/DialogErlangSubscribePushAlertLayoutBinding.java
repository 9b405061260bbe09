/*
 * Inflates the dialog_erlang_subscribe_push_alert_layout layout and binds its RelativeLayout root
 * with an ImageView, the tvCancel and tvOpen texts, the divider View tvDivider1 and two title
 * TextViews. It has the same field set, lookup order and failure path as
 * DialogSubscribePushAlertLayoutBinding, and only the layout resource differs. bind checks only
 * ids and types and not which layout a root came from, so each binding accepts any tree that has
 * all six ids with compatible classes.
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
 * Created only by bind after all six lookups succeed.
 */
public final class DialogErlangSubscribePushAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCancel;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View tvDivider1;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private DialogErlangSubscribePushAlertLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static DialogErlangSubscribePushAlertLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErlangSubscribePushAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; passing true requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(AppResources.LayoutIds.dialog_erlang_subscribe_push_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErlangSubscribePushAlertLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivImage;
      // A view with this id that is not an ImageView fails with ClassCastException at this
      // assignment because of the unchecked generic return.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCancel;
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

      // The cast requires a RelativeLayout root; a different root class throws here.
      return new DialogErlangSubscribePushAlertLayoutBinding((RelativeLayout) rootView, ivImage,
          tvCancel, tvDivider1, tvOpen, tvTitle1, tvTitle2);
    }
    // id keeps the last id tried, so if only tvTitle2 is absent, the message ends with the
    // tvTitle2 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
