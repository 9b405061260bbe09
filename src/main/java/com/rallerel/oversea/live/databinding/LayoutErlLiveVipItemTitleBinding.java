/*
 * Binds the title item layout to a single text view, title, under a LinearLayout root. inflate
 * builds the tree and passes it to bind, which returns the binding when title is found and throws
 * otherwise, so the title field is never null.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutErlLiveVipItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private LayoutErlLiveVipItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params meant for that
    // container, before the optional attach below.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if it is missing, control breaks out with id still holding this
      // value.
      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new LayoutErlLiveVipItemTitleBinding((LinearLayout) rootView, title);
    }
    // Converts the id to its package:type/entry name so the exception message shows a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
