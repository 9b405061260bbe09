/*
 * Binds a view tree rooted in a LinearLayout to three required children found by id. inflate()
 * builds the tree from its layout resource, optionally adds it to a parent, and passes it to
 * bind(). bind() checks the children in field order and either returns a binding with every field
 * set or throws a NullPointerException naming the first missing id.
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

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

import app.res.ResourceIds;

public final class LayoutNbSelectionPortraitBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout llContent;

  @NonNull public final LinearLayout llPlaceHolder;

  @NonNull public final PlayerNestRecyclerView rvList;

  /**
   * Private, so instances come only from bind() after every lookup has succeeded.
   */
  private LayoutNbSelectionPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPlaceHolder,
      @NonNull PlayerNestRecyclerView rvList) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llPlaceHolder = llPlaceHolder;
    this.rvList = rvList;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbSelectionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_selection_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbSelectionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the resource are not applied at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbSelectionPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If llPlaceHolder and rvList are both absent, only
      // llPlaceHolder is reported.
      id = ResourceIds.ViewIds.llPlaceHolder;
      LinearLayout llPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceHolder == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      // The result is cast to PlayerNestRecyclerView. A child with rvList but another class throws
      // ClassCastException instead of the missing-view error.
      PlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutNbSelectionPortraitBinding((LinearLayout) rootView, llContent,
          llPlaceHolder, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
