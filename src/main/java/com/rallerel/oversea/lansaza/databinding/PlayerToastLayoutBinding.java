/*
 * Wraps the player toast layout, whose RelativeLayout root must contain an inner RelativeLayout
 * and a text view. Callers either inflate the layout or bind an existing tree. If either child is
 * absent, bind fails at once with that view's resource name.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class PlayerToastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout separate from the root; bind requires it to be a descendant, because the
   * lookup searches only below the root and never matches the root itself.
   */
  @NonNull
  public final RelativeLayout llToast;

  @NonNull
  public final TextView tvToast;

  private PlayerToastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llToast, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.llToast = llToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.Layout.player_toast_layout, parent, false);
    // Only this explicit addView attaches the root, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.Id.llToast;
      RelativeLayout llToast = ViewBindings.findChildViewById(rootView, id);
      if (llToast == null) {
        break missingId;
      }

      id = AppResources.Id.tvToast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      return new PlayerToastLayoutBinding((RelativeLayout) rootView, llToast, tvToast);
    }
    // Example: a layout with llToast but no tvToast leaves the block after the second lookup, so
    // id names tvToast in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
