/*
 * Binds one inflated second_subtitle_float_layout layout, exposing its FrameLayout root and one
 * SkinnableLottieImageView found by the id ivLoadingSubtitleList. Both inflate overloads end in
 * bind. bind returns a binding only when that child exists under the root and throws otherwise.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class SecondSubtitleFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and public, and set once by the constructor from the view bind found.
   */
  @NonNull
  public final SkinnableLottieImageView ivLoadingSubtitleList;

  private SecondSubtitleFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull SkinnableLottieImageView ivLoadingSubtitleList) {
    this.rootView = rootView;
    this.ivLoadingSubtitleList = ivLoadingSubtitleList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondSubtitleFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondSubtitleFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false gives the root parent-suited layout params
    // but returns the root itself. The parent is attached only through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.second_subtitle_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondSubtitleFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The one lookup breaks out of this block on null, and execution falls through to the error
    // path.
    missingId: {
      id = ViewIds.ivLoadingSubtitleList;
      SkinnableLottieImageView ivLoadingSubtitleList = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSubtitleList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for a root of any other
      // type.
      return new SecondSubtitleFloatLayoutBinding((FrameLayout) rootView,
          ivLoadingSubtitleList);
    }
    // The message carries ivLoadingSubtitleList's full resource name, taken from the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
