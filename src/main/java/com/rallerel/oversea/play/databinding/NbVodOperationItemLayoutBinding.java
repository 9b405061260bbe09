/*
 * Gives typed access to the nb_vod_operation_item_layout resource, a LinearLayout root holding one
 * NBOperationTemplateView. The inflate overloads inflate without attaching, add to the parent only
 * on request, and call bind. bind checks for operation_view and builds the holder, or throws
 * naming that id.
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

import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBOperationTemplateView;

import res.R;

public final class NbVodOperationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBOperationTemplateView operationView;

  /**
   * Holds the same object as rootView, because bind passes the cast layout root for both
   * arguments.
   */
  @NonNull
  public final LinearLayout root;

  private NbVodOperationItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NBOperationTemplateView operationView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.operationView = operationView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodOperationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodOperationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done in the next step rather than by the inflater, so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.nb_vod_operation_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodOperationItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.operation_view;
      NBOperationTemplateView operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      // The cast runs only after operation_view is found. A root of another type then fails with
      // ClassCastException, not the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      return new NbVodOperationItemLayoutBinding((LinearLayout) rootView, operationView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
