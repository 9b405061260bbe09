/*
 * Binds a layout that consists of a single TextView, which serves as both the root and the
 * cornerSingleText field. bind needs no child lookups, so it can fail only on a null root or on a
 * root that is not a TextView. inflate loads the layout and calls bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds;

public final class NbPlayerCornerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView cornerSingleText;

  /**
   * Both arguments are the same TextView whenever the constructor is reached through bind.
   */
  private NbPlayerCornerViewLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView cornerSingleText) {
    this.rootView = rootView;
    this.cornerSingleText = cornerSingleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPlayerCornerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPlayerCornerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_player_corner_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPlayerCornerViewLayoutBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here before
    // the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so the cast throws ClassCastException for any other view
    // type.
    TextView cornerSingleText = (TextView) rootView;

    return new NbPlayerCornerViewLayoutBinding((TextView) rootView, cornerSingleText);
  }
}
