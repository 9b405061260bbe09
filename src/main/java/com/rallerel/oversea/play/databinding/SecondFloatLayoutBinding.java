/*
 * Binds one inflated second_float_layout layout, whose LinearLayout root must contain a
 * MaxHeightRecyclerView with the id recycler. inflate creates the tree and hands it to bind. bind
 * checks that the single child exists before calling the private constructor.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.widget.MaxHeightRecyclerView;

import app.res.ResourceIds.LayoutIds;
import app.res.ResourceIds.ViewIds;

public final class SecondFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recycler;

  private SecondFloatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recycler) {
    // Both references are final and set only here, so a binding never changes which views it
    // points to.
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView call and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.second_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a missing child; with only one lookup, the id reported
    // is always recycler.
    missingId: {
      id = ViewIds.recycler;
      MaxHeightRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though recycler was
      // found.
      return new SecondFloatLayoutBinding((LinearLayout) rootView, recycler);
    }
    // The numeric id is turned into its resource name so the NullPointerException message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
