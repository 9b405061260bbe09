/*
 * Binds a tab item layout, rooted at a FrameLayout, to its single title TextView. The inflate
 * overloads pass the new root to bind. bind checks that one child directly and throws a
 * NullPointerException naming the tvTitle resource when it is missing.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ErlangItemLiveCommonTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ErlangItemLiveCommonTabBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangItemLiveCommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, so the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangItemLiveCommonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_item_live_common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangItemLiveCommonTabBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the root to be a FrameLayout; any other root type throws a
    // ClassCastException.
    return new ErlangItemLiveCommonTabBinding((FrameLayout) rootView, tvTitle);
  }
}
