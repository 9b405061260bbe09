/*
 * Inflates the share layout and binds its LinearLayout root to two required children: a plain View
 * named cancel and an MGRecyclerView. Both inflate paths end in bind, which returns an instance
 * only when each child is found beneath the root. Otherwise bind throws a NullPointerException
 * naming the first missing id.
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

public final class NbLayoutPlayerShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final MGRecyclerView rvList;

  private NbLayoutPlayerShareBinding(@NonNull LinearLayout rootView, @NonNull View cancel,
      @NonNull MGRecyclerView rvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbLayoutPlayerShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutPlayerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true the view is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutPlayerShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cancel is absent, id still holds the cancel id and rvList is never searched.
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rvList;
      MGRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new NbLayoutPlayerShareBinding((LinearLayout) rootView, cancel, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
