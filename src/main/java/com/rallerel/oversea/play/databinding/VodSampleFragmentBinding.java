/*
 * Binds the vod_sample_fragment layout, whose single required child is a TextView, in the same way
 * as the activity binding. inflate creates the tree unattached, optionally adds it to the parent,
 * and hands it to bind, which throws with the resource name if the text view is absent.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class VodSampleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentText;

  private VodSampleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentText) {
    this.rootView = rootView;
    this.fragmentText = fragmentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodSampleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.vod_sample_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSampleFragmentBinding bind(@NonNull View rootView) {
    // The lookup searches the children of rootView for this id, and a null result fails fast with
    // the readable resource name.
    int id = ResourceIds.ViewIds.fragment_text;
    TextView fragmentText = ViewBindings.findChildViewById(rootView, id);
    if (fragmentText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout.
    return new VodSampleFragmentBinding((LinearLayout) rootView, fragmentText);
  }
}
