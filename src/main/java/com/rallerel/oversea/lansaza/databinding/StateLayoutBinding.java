/*
 * Binds the views of a state layout holding content, empty, error and loading containers, where
 * the empty, error and loading containers each have a matching NestedScrollView. inflate puts the
 * layout's views straight into a given parent. bind then looks up seven required children by ID
 * under that root and builds the binding only when all of them are present. The first ID that
 * cannot be found stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.lansaza.AppResources;

public final class StateLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final NestedScrollView nestedEmptyLayout;

  @NonNull
  public final NestedScrollView nestedErrorLayout;

  @NonNull
  public final NestedScrollView nestedLoadingLayout;

  private StateLayoutBinding(@NonNull View rootView, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout emptyLayout, @NonNull FrameLayout errorLayout,
      @NonNull FrameLayout loadingLayout, @NonNull NestedScrollView nestedEmptyLayout,
      @NonNull NestedScrollView nestedErrorLayout, @NonNull NestedScrollView nestedLoadingLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.nestedEmptyLayout = nestedEmptyLayout;
    this.nestedErrorLayout = nestedErrorLayout;
    this.nestedLoadingLayout = nestedLoadingLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The inflated views are attached to parent at once and parent itself becomes the root, so
   * getRoot returns the caller's ViewGroup rather than a newly created view.
   */
  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are inflated into it and it is then used as the binding
    // root, so a null is rejected before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.Layout2.state_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static StateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, and the code after the block turns that ID into the message.
    missingId: {
      id = AppResources.Id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Id.emptyLayout;
      FrameLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.Id.errorLayout;
      FrameLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = AppResources.Id.loadingLayout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = AppResources.Id.nestedEmptyLayout;
      NestedScrollView nestedEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedEmptyLayout == null) {
        break missingId;
      }

      id = AppResources.Id.nestedErrorLayout;
      NestedScrollView nestedErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedErrorLayout == null) {
        break missingId;
      }

      id = AppResources.Id.nestedLoadingLayout;
      NestedScrollView nestedLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedLoadingLayout == null) {
        break missingId;
      }

      return new StateLayoutBinding(rootView, contentLayout, emptyLayout, errorLayout,
          loadingLayout, nestedEmptyLayout, nestedErrorLayout, nestedLoadingLayout);
    }
    // getResourceName gives the full resource name for id, so the message shows which required
    // child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
