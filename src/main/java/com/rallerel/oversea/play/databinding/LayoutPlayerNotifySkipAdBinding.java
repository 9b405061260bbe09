/*
 * Binds the layout_player_notify_skip_ad layout to typed fields: a MgFrescoImageView close
 * control, an inner RelativeLayout and one text view. inflate creates the view tree, and bind
 * pulls the three children out by id in a fixed order. The first child that is absent is reported
 * by its resource name in a NullPointerException, so a binding exists only when every field is
 * set.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class LayoutPlayerNotifySkipAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgFrescoImageView ivNotifyCloser;

  @NonNull
  public final RelativeLayout rlNotifyLayout;

  @NonNull
  public final TextView tvNotifyTips;

  private LayoutPlayerNotifySkipAdBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivNotifyCloser, @NonNull RelativeLayout rlNotifyLayout,
      @NonNull TextView tvNotifyTips) {
    this.rootView = rootView;
    this.ivNotifyCloser = ivNotifyCloser;
    this.rlNotifyLayout = rlNotifyLayout;
    this.tvNotifyTips = tvNotifyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerNotifySkipAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    // The lookups run in field order, and the first miss wins. For example, if the close image is
    // found but rlNotifyLayout is not, id holds rlNotifyLayout's id when the block is left.
    missingId: {
      id = ResourceIds.ViewIds.ivNotifyCloser;
      MgFrescoImageView ivNotifyCloser = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyCloser == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlNotifyLayout;
      RelativeLayout rlNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvNotifyTips;
      TextView tvNotifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTips == null) {
        break missingId;
      }

      // Only the root is cast, so a root of any other type fails with ClassCastException at this
      // point.
      return new LayoutPlayerNotifySkipAdBinding((RelativeLayout) rootView, ivNotifyCloser,
          rlNotifyLayout, tvNotifyTips);
    }
    // getResourceName turns the int id back into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayerNotifySkipAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerNotifySkipAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here. The parent only supplies layout params, and attaching
    // happens in the branch below, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_notify_skip_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
