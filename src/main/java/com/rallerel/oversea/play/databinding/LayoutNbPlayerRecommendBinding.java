/*
 * Wraps a view tree whose root is a LinearLayout in an object with final fields for its required
 * children. inflate() builds the tree from its layout resource, optionally adds it to a parent,
 * and hands it to bind(). bind() looks up each child by id in a fixed order and either builds the
 * binding or throws, naming the first child it could not find.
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

public final class LayoutNbPlayerRecommendBinding implements ViewBinding {
  /**
   * Same object as the public root field, since both are taken from the view passed to bind().
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final View cancel;

  @NonNull public final LinearLayout container;

  @NonNull public final LinearLayout root;

  @NonNull public final PlayerNestRecyclerView rvList;

  private LayoutNbPlayerRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull View cancel,
      @NonNull LinearLayout container,
      @NonNull LinearLayout root,
      @NonNull PlayerNestRecyclerView rvList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.container = container;
    this.root = root;
    this.rvList = rvList;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbPlayerRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the new
    // view from parent without attaching it. Attaching is done separately below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_player_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbPlayerRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbPlayerRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child that could not be found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Not looked up by id. findChildViewById searches only below rootView, so root is rootView
      // itself. If rootView is not a LinearLayout, this cast throws ClassCastException after
      // cancel and container were already found.
      LinearLayout root = (LinearLayout) rootView;

      id = ResourceIds.ViewIds.rvList;
      PlayerNestRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new LayoutNbPlayerRecommendBinding((LinearLayout) rootView, cancel, container, root,
          rvList);
    }
    // id still holds the value that failed. For example, with cancel present and container absent,
    // it is the container id, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
