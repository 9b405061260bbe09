/*
 * Binds the view_sd_channel_tab layout, whose root is a single TextView; that one view serves both
 * as the root and as tvChannelTab, so no child lookups are needed.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import config5.ResourceIds;

public final class ViewSdChannelTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChannelTab;

  private ViewSdChannelTabBinding(@NonNull TextView rootView, @NonNull TextView tvChannelTab) {
    this.rootView = rootView;
    this.tvChannelTab = tvChannelTab;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSdChannelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSdChannelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the TextView itself with layout params from
    // parent; addView attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(ResourceIds.Layout2.view_sd_channel_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSdChannelTabBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this check fails early with the
    // parameter name instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView; tvChannelTab and rootView end up as
    // the same object.
    TextView tvChannelTab = (TextView) rootView;

    return new ViewSdChannelTabBinding((TextView) rootView, tvChannelTab);
  }
}
