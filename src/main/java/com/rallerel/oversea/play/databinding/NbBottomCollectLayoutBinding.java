/*
 * Binds a layout whose root is a LinearLayout holding an ImageView and a TextView, and exposes
 * both as final fields. Inflation always ends in bind, which looks up both children and throws
 * naming the first absent id. Otherwise it builds the binding through the private constructor.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbBottomCollectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView collectName;

  private NbBottomCollectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectIcon, @NonNull TextView collectName) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.collectName = collectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbBottomCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbBottomCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Requesting attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_bottom_collect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbBottomCollectLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // Checked first, so if both children are absent the message names collect_icon rather than
      // collect_name.
      id = ResourceIds.ViewIds.collect_icon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.collect_name;
      TextView collectName = ViewBindings.findChildViewById(rootView, id);
      if (collectName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new NbBottomCollectLayoutBinding((LinearLayout) rootView, collectIcon, collectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
