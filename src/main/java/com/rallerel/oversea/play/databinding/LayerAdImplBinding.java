/*
 * Binds the layer_ad_impl layout, a FrameLayout root holding three FrameLayout children: the main
 * ad container, ad_vod and float_cover_container. inflate builds the tree and calls bind. bind
 * finds each child by id and hands all of them to the private constructor, so a binding exists
 * only when every child was found.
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

import res.R;

public final class LayerAdImplBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayerMainContainer;

  @NonNull
  public final FrameLayout adVod;

  @NonNull
  public final FrameLayout floatCoverContainer;

  private LayerAdImplBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adLayerMainContainer, @NonNull FrameLayout adVod,
      @NonNull FrameLayout floatCoverContainer) {
    this.rootView = rootView;
    this.adLayerMainContainer = adLayerMainContainer;
    this.adVod = adVod;
    this.floatCoverContainer = floatCoverContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerAdImplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerAdImplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout params but is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_ad_impl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerAdImplBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // id is set before each lookup, in the order main container, ad_vod, cover container, so a
    // break leaves it on the first child not found.
    missingId: {
      id = R.id.ad_layer_main_container;
      FrameLayout adLayerMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayerMainContainer == null) {
        break missingId;
      }

      id = R.id.ad_vod;
      FrameLayout adVod = ViewBindings.findChildViewById(rootView, id);
      if (adVod == null) {
        break missingId;
      }

      id = R.id.float_cover_container;
      FrameLayout floatCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatCoverContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout; any other type throws
      // ClassCastException here.
      return new LayerAdImplBinding((FrameLayout) rootView, adLayerMainContainer, adVod,
          floatCoverContainer);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
