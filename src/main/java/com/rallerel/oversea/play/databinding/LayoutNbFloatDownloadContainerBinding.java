/*
 * Exposes a ConstraintLayout-rooted layout as a cancel view, a RelativeLayout container and the
 * root itself. Both inflate overloads funnel into bind. bind resolves cancel and then
 * web_fragment_container in that order, and either returns a fully populated holder or throws a
 * NullPointerException naming the first child it could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutNbFloatDownloadContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class can carry this id in the layout without changing
   * this binding.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout webFragmentContainer;

  private LayoutNbFloatDownloadContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cancel, @NonNull ConstraintLayout root,
      @NonNull RelativeLayout webFragmentContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.root = root;
    this.webFragmentContainer = webFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbFloatDownloadContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbFloatDownloadContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView only on request, keeps the parent's
    // layout params while letting the caller decide when to attach.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_float_download_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbFloatDownloadContainerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Taken directly from rootView rather than looked up, so this field and getRoot return the
      // same object. The cast throws ClassCastException if the root is of another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ResourceIds.ViewIds.web_fragment_container;
      RelativeLayout webFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (webFragmentContainer == null) {
        break missingId;
      }

      return new LayoutNbFloatDownloadContainerBinding((ConstraintLayout) rootView, cancel, root,
          webFragmentContainer);
    }
    // If cancel is found but web_fragment_container is not, id was last set to the container's id
    // and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
