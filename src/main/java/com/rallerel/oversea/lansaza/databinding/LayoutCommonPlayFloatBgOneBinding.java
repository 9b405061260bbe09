/*
 * Wraps a LinearLayout root that has no child views to bind. The inflate overloads create the
 * layout and call bind. bind only rejects a null view and casts it.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.lansaza.AppResources;

public final class LayoutCommonPlayFloatBgOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCommonPlayFloatBgOneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPlayFloatBgOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonPlayFloatBgOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(AppResources.Layout2.layout_common_play_float_bg_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPlayFloatBgOneBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout succeeds in Java, so without this check a binding with a null
    // root would be created. The check makes bind fail immediately with a NullPointerException
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new LayoutCommonPlayFloatBgOneBinding((LinearLayout) rootView);
  }
}
