/*
 * Wraps the nb_vod_module_empty_layout resource, whose LinearLayout root has no child views
 * exposed, so the binding holds only that root. Both inflate overloads end in bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class NbVodModuleEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NbVodModuleEmptyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodModuleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodModuleEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate so that bind receives the inflated LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.nb_vod_module_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodModuleEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation before the cast. A
    // non-LinearLayout root throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NbVodModuleEmptyLayoutBinding((LinearLayout) rootView);
  }
}
