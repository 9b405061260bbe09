/*
 * Wraps the subtitle item layout in a typed holder. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds three descendant views by id and stores them,
 * with the root, in final fields. bind can also be called alone on a tree that is already
 * inflated. If any of the three views is absent, bind throws an exception that names it, so a
 * partly filled binding is never returned.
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

import app.res.ResourceIds;

/**
 * The constructor is private and bind is its only caller here, so every instance comes from bind
 * and holds non-null views that never change.
 */
public final class LayoutPlayerSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View vItemSelectedLine;

  private LayoutPlayerSubtitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvSubtitle,
      @NonNull View vItemSelectedLine) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvSubtitle = tvSubtitle;
    this.vItemSelectedLine = vItemSelectedLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSubtitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, and false makes inflate return
    // the layout's own root rather than parent, which is what bind needs. Attaching is then done
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_player_subtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSubtitleItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the error below can name the missing view.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_item_selected_line;
      View vItemSelectedLine = ViewBindings.findChildViewById(rootView, id);
      if (vItemSelectedLine == null) {
        break missingId;
      }

      // The root of the layout must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutPlayerSubtitleItemBinding((RelativeLayout) rootView, rlContainer, tvSubtitle,
          vItemSelectedLine);
    }
    // This line is reached only through a break, so id still holds the lookup that returned null.
    // For example, if tv_subtitle is absent after rlContainer was found, the message names
    // tv_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
