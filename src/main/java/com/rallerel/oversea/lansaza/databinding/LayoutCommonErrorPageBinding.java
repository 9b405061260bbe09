/*
 * Keeps typed references to four views added into a caller-supplied container: a ConstraintLayout,
 * an MgFrescoImageView, a generic View and a TextView. inflate adds the layout's content directly
 * into the parent and then binds the parent itself. The binding's root is therefore the caller's
 * container, not a new view. bind looks up the four children in order and throws for the first one
 * absent.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.AppResources;

public final class LayoutCommonErrorPageBinding implements ViewBinding {
  /**
   * Typed as plain View because the root here is whatever container was passed in, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final MgFrescoImageView image;

  @NonNull
  public final View retryBtn;

  @NonNull
  public final TextView text;

  private LayoutCommonErrorPageBinding(@NonNull View rootView,
      @NonNull ConstraintLayout constraintContainer, @NonNull MgFrescoImageView image,
      @NonNull View retryBtn, @NonNull TextView text) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.image = image;
    this.retryBtn = retryBtn;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A parent is mandatory; there is no overload without one, because the layout's content is
   * always placed into an existing container.
   */
  @NonNull
  public static LayoutCommonErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException naming parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling inflate with a parent and no attach flag adds the inflated content to that parent.
    // That is why the return value is ignored.
    inflater.inflate(AppResources.Layout2.layout_common_error_page, parent);
    // The search starts at the parent. If the parent already held views with the same IDs,
    // findChildViewById may return those views instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonErrorPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before every lookup, so a break carries the missing ID. For example, if only
    // retryBtn is absent, id ends as AppResources.Id.retryBtn and text is never searched.
    missingId: {
      id = AppResources.Id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = AppResources.Id.image;
      MgFrescoImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.Id.retryBtn;
      View retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = AppResources.Id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new LayoutCommonErrorPageBinding(rootView, constraintContainer, image, retryBtn, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
