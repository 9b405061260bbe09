/*
 * Binds a small layout whose root is a FrameLayout holding a TextView and an ImageView, both found
 * by id; inflate builds the tree and calls bind, which throws NullPointerException naming the
 * first missing id. videoPlayRoot is the root itself, so it and getRoot return one object.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ActivitySampleForFeaturesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView testBtn;

  @NonNull
  public final ImageView testImage;

  @NonNull
  public final FrameLayout videoPlayRoot;

  private ActivitySampleForFeaturesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView testBtn, @NonNull ImageView testImage,
      @NonNull FrameLayout videoPlayRoot) {
    this.rootView = rootView;
    this.testBtn = testBtn;
    this.testImage = testImage;
    this.videoPlayRoot = videoPlayRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySampleForFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySampleForFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.activity_sample_for_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySampleForFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so the throw after the block names the missing view; with
      // testBtn absent it names testBtn, and test_image is never looked up.
      id = ResourceIds.ViewIds.testBtn;
      TextView testBtn = ViewBindings.findChildViewById(rootView, id);
      if (testBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.test_image;
      ImageView testImage = ViewBindings.findChildViewById(rootView, id);
      if (testImage == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once testBtn and test_image were found.
      FrameLayout videoPlayRoot = (FrameLayout) rootView;

      return new ActivitySampleForFeaturesBinding((FrameLayout) rootView, testBtn, testImage,
          videoPlayRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
