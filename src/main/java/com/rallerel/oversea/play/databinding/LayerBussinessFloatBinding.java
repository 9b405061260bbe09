/*
 * Binds layer_bussiness_float, a FrameLayout root with four children found by id: three
 * FrameLayouts (container, float_cover_container, vip_container) and an NBJustLookView. inflate
 * builds the tree and defers to bind. bind looks up the children in field order and stops at the
 * first missing one, throwing with its resource name, so callers never get a binding with a null
 * field.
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

import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBJustLookView;

import res.R;

public final class LayerBussinessFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by R.id.container, not the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout floatCoverContainer;

  @NonNull
  public final NBJustLookView justLookView;

  @NonNull
  public final FrameLayout vipContainer;

  private LayerBussinessFloatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout floatCoverContainer, @NonNull NBJustLookView justLookView,
      @NonNull FrameLayout vipContainer) {
    this.rootView = rootView;
    this.container = container;
    this.floatCoverContainer = floatCoverContainer;
    this.justLookView = justLookView;
    this.vipContainer = vipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerBussinessFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerBussinessFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layer_bussiness_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerBussinessFloatBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Each id assignment comes before its lookup. For example, if container and
    // float_cover_container are found but just_look_view is not, id is left on just_look_view and
    // vip_container is never searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.float_cover_container;
      FrameLayout floatCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatCoverContainer == null) {
        break missingId;
      }

      id = R.id.just_look_view;
      NBJustLookView justLookView = ViewBindings.findChildViewById(rootView, id);
      if (justLookView == null) {
        break missingId;
      }

      id = R.id.vip_container;
      FrameLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      return new LayerBussinessFloatBinding((FrameLayout) rootView, container, floatCoverContainer,
          justLookView, vipContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as NullPointerException, so callers catching only other exception types will
    // not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
