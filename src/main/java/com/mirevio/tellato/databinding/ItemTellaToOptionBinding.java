/*
 * Binds the item_short_drama_option layout: a LinearLayout root holding a check ImageView, a
 * loading ProgressBar, a text TextView, a tag ImageView and a divider View. inflate creates the
 * row and calls bind, which looks up all five children in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id that is absent.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class ItemTellaToOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOptionCheck;

  @NonNull
  public final ProgressBar pbOptionLoading;

  @NonNull
  public final TextView tvOptionText;

  /**
   * Declared and looked up as an ImageView, so code using it gets an image view.
   */
  @NonNull
  public final ImageView tvVipTag;

  @NonNull
  public final View vOptionDivider;

  private ItemTellaToOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivOptionCheck, @NonNull ProgressBar pbOptionLoading,
      @NonNull TextView tvOptionText, @NonNull ImageView tvVipTag, @NonNull View vOptionDivider) {
    this.rootView = rootView;
    this.ivOptionCheck = ivOptionCheck;
    this.pbOptionLoading = pbOptionLoading;
    this.tvOptionText = tvOptionText;
    this.tvVipTag = tvVipTag;
    this.vOptionDivider = vOptionDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTellaToOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTellaToOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the option row itself comes back for bind; parent only sets its
    // layout params, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(ResourceIds.Layout2.item_short_drama_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTellaToOptionBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup exits this block with id still holding the id just tried; later children
    // are not searched.
    missingId: {
      id = ResourceIds.Id.ivOptionCheck;
      ImageView ivOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionCheck == null) {
        break missingId;
      }

      id = ResourceIds.Id.pbOptionLoading;
      ProgressBar pbOptionLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbOptionLoading == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvVipTag;
      // The found view is cast to ImageView here, so this id must belong to an ImageView in the
      // layout.
      ImageView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      id = ResourceIds.Id.vOptionDivider;
      // Typed as plain View, so any view class carrying this id is accepted.
      View vOptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOptionDivider == null) {
        break missingId;
      }

      // All five children were found; the root cast throws ClassCastException unless the layout's
      // top view is a LinearLayout.
      return new ItemTellaToOptionBinding((LinearLayout) rootView, ivOptionCheck,
          pbOptionLoading, tvOptionText, tvVipTag, vOptionDivider);
    }
    // Turns the int id into its resource name so the message names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
