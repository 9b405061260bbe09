/*
 * Wraps a layout with a FrameLayout root and one required seek bar. Inflate builds the tree
 * unattached, adds it to a parent when attachToParent is true, and calls bind. Bind looks the seek
 * bar up by id and returns a holder with it and the root, or throws a NullPointerException naming
 * the missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ViewPipPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbPipProgress;

  private ViewPipPlayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSeekBar sbPipProgress) {
    this.rootView = rootView;
    this.sbPipProgress = sbPipProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPipPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPipPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_pip_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPipPlayBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break leaves id set to sb_pip_progress, which the code after the
    // block uses to build the message.
    missingId: {
      id = ResourceIds.ViewIds.sb_pip_progress;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // an AppCompatSeekBar throws ClassCastException.
      AppCompatSeekBar sbPipProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbPipProgress == null) {
        break missingId;
      }

      // The cast of the root to FrameLayout happens only after the seek bar is found.
      return new ViewPipPlayBinding((FrameLayout) rootView, sbPipProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
