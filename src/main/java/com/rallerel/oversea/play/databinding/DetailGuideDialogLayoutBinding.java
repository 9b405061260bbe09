/*
 * Wraps a small layout with a LinearLayout root and two text views, ok and tip, as final typed
 * fields. inflate builds the tree from the layout resource and hands it to bind. bind looks up
 * both ids and is the only way to create an instance, so either both fields are set or an
 * exception names the missing one.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DetailGuideDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView tip;

  private DetailGuideDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ok,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.ok = ok;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailGuideDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand afterwards. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.detail_guide_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailGuideDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ok is checked before tip, so when both are missing only ok is named.
    missingId: {
      id = ResourceIds.ViewIds.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The unchecked cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new DetailGuideDialogLayoutBinding((LinearLayout) rootView, ok, tip);
    }
    // id still holds the failed lookup here, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
