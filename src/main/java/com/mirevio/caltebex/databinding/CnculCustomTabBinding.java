/*
 * Binds a tab layout whose root view is itself the only bound TextView, so no child lookup is
 * needed and bind just checks and casts the given view.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import caltebex.support.ResourceIds;

public final class CnculCustomTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabTextView;

  private CnculCustomTabBinding(@NonNull TextView rootView, @NonNull TextView tabTextView) {
    this.rootView = rootView;
    this.tabTextView = tabTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculCustomTabBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException named rootView, because no id lookup
    // runs that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabTextView and rootView end up as the same object; a root that is not a TextView throws
    // ClassCastException on this cast.
    TextView tabTextView = (TextView) rootView;

    return new CnculCustomTabBinding((TextView) rootView, tabTextView);
  }
}
