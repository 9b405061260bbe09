/*
 * Gives typed access to the six views of the first_float_layout resource, among them a
 * PlayerNestRecyclerView from this project. Inflation through either inflate overload ends in
 * bind, which resolves each view by id in order and builds the holder only when all six are
 * present. The references are final, so one instance stays tied to the tree it was bound to.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;

import app.res.ResourceIds;

public final class FirstFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeRl;

  /**
   * Typed as a project view class, so a view with this id but another class fails with
   * ClassCastException in bind instead of producing null.
   */
  @NonNull
  public final PlayerNestRecyclerView recycler;

  @NonNull
  public final TextView seriesText;

  @NonNull
  public final FrameLayout switchFloatContainer;

  @NonNull
  public final TextView title;

  /**
   * Reached only through bind, after every argument has been checked for null.
   */
  private FirstFloatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImg,
      @NonNull RelativeLayout closeRl, @NonNull PlayerNestRecyclerView recycler,
      @NonNull TextView seriesText, @NonNull FrameLayout switchFloatContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.closeRl = closeRl;
    this.recycler = recycler;
    this.seriesText = seriesText;
    this.switchFloatContainer = switchFloatContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which bind
    // depends on. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.first_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstFloatLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If close_img is missing, the lookup stops at once and the message names close_img, even if
    // close_rl and later views are missing too.
    missingId: {
      id = ResourceIds.ViewIds.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.close_rl;
      RelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recycler;
      PlayerNestRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.series_text;
      TextView seriesText = ViewBindings.findChildViewById(rootView, id);
      if (seriesText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.switch_float_container;
      FrameLayout switchFloatContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchFloatContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FirstFloatLayoutBinding((RelativeLayout) rootView, closeImg, closeRl, recycler,
          seriesText, switchFloatContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
