/*
 * Binds the fullscreen portrait player layout, exposing a LinearLayout content area and an
 * MGRecyclerView list under a LinearLayout root. inflate builds the tree and hands it to bind,
 * which finds both children by id and throws on the first missing one.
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

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class LayoutPlayerFullscreenPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MGRecyclerView rvList;

  private LayoutPlayerFullscreenPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerFullscreenPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerFullscreenPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the inflated root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_fullscreen_portrait, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerFullscreenPortraitBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    // llContent is looked up before rvList, so if both are missing the message names llContent,
    // because the first break leaves that id.
    missingId: {
      id = ResourceIds.ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; anything else throws ClassCastException.
      return new LayoutPlayerFullscreenPortraitBinding((LinearLayout) rootView, llContent, rvList);
    }
    // getResourceName throws Resources.NotFoundException itself if the id is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
