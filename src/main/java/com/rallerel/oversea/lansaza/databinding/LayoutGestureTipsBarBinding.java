/*
 * Wraps an inflated gesture-tips bar layout and exposes its icon image and GestureTipProgress
 * child as typed fields. Both inflate overloads lead into bind, which looks up each required child
 * under the root. bind then either constructs the binding or throws, naming the first id it could
 * not find. The view references are final, so a binding never changes after construction.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;
import com.rallerel.oversea.lansaza.widget.GestureTipProgress;

public final class LayoutGestureTipsBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final GestureTipProgress pbValue;

  private LayoutGestureTipsBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull GestureTipProgress pbValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pbValue = pbValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGestureTipsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGestureTipsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can build layout params
    // from the parent without adding the view. The explicit addView below does the attaching,
    // which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.layout_gesture_tips_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGestureTipsBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.Id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.Id.pb_value;
      GestureTipProgress pbValue = ViewBindings.findChildViewById(rootView, id);
      if (pbValue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutGestureTipsBarBinding((LinearLayout) rootView, ivIcon, pbValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
