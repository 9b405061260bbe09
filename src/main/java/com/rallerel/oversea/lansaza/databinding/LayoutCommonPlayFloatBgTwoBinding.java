/*
 * Wraps a LinearLayout root that has no child views to bind. Both inflate overloads create the
 * layout and pass it to bind. bind rejects null and casts the view to LinearLayout.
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

public final class LayoutCommonPlayFloatBgTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutCommonPlayFloatBgTwoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonPlayFloatBgTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonPlayFloatBgTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(AppResources.Layout2.layout_common_play_float_bg_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonPlayFloatBgTwoBinding bind(@NonNull View rootView) {
    // A null would pass the cast below unnoticed and yield a binding whose getRoot returns null.
    // Checking first turns that into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a LinearLayout throws ClassCastException at this cast.
    return new LayoutCommonPlayFloatBgTwoBinding((LinearLayout) rootView);
  }
}
