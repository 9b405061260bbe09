/*
 * Binds the shared loading layout by inflating it straight into a caller-supplied parent and
 * keeping that parent as the root, with no child views looked up.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oversea.lansaza.AppResources;

public final class LayoutMgCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutMgCommonLoadingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMgCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the binding's root is parent
    // itself rather than the inflated view.
    inflater.inflate(AppResources.Layout.layout_mg_common_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMgCommonLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMgCommonLoadingBinding(rootView);
  }
}
