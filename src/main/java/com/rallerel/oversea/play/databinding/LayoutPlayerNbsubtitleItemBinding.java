/*
 * Binds one subtitle list item layout: a FrameLayout root holding a selection icon, a text view
 * and a line view. bind treats the root itself as the container field, then finds the three
 * children by id. It either returns a complete instance or throws an exception with the first
 * missing id, and both inflate overloads end in bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LayoutPlayerNbsubtitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout that getRoot returns, not to a separate child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View vLine;

  private LayoutPlayerNbsubtitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivSelect, @NonNull TextView tvSubtitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.container = container;
    this.ivSelect = ivSelect;
    this.tvSubtitle = tvSubtitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerNbsubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerNbsubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the item's own root; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_nbsubtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerNbsubtitleItemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException even
    // when every child exists.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = ResourceIds.ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new LayoutPlayerNbsubtitleItemBinding((FrameLayout) rootView, container, ivSelect,
          tvSubtitle, vLine);
    }
    // Only the three child lookups can reach here; the container needs no lookup because it is the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
