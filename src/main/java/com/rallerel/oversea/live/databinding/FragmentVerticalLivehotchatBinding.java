/*
 * Binds the fragment_vertical_livehotchat layout, whose RelativeLayout root holds a
 * live_barrage_layout FrameLayout and an included view that gets its own nested binding. inflate
 * creates the tree and calls bind. bind finds the included view, wraps it with
 * LayoutLiveroomHotchatInputviewBinding.bind, finds the FrameLayout, and stops at the first absent
 * id. rlRoot and getRoot refer to the same root object.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class FragmentVerticalLivehotchatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutLiveroomHotchatInputviewBinding layoutHotchatInputview;

  @NonNull
  public final FrameLayout liveBarrageLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  private FragmentVerticalLivehotchatBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutLiveroomHotchatInputviewBinding layoutHotchatInputview,
      @NonNull FrameLayout liveBarrageLayout, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.layoutHotchatInputview = layoutHotchatInputview;
    this.liveBarrageLayout = liveBarrageLayout;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalLivehotchatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalLivehotchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_vertical_livehotchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalLivehotchatBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // A break leaves id holding the first id that was not found, and the error path reports it.
    missingId: {
      id = AppResources.id.layout_hotchat_inputview;
      View layoutHotchatInputview = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotchatInputview == null) {
        break missingId;
      }
      // The included layout is bound at once, so its own lookups run before live_barrage_layout is
      // searched for.
      LayoutLiveroomHotchatInputviewBinding binding_layoutHotchatInputview = LayoutLiveroomHotchatInputviewBinding.bind(layoutHotchatInputview);

      id = AppResources.id.live_barrage_layout;
      FrameLayout liveBarrageLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBarrageLayout == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a RelativeLayout fails only
      // once both children are found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new FragmentVerticalLivehotchatBinding((RelativeLayout) rootView,
          binding_layoutHotchatInputview, liveBarrageLayout, rlRoot);
    }
    // getResourceName gives a name of the form package:type/entry for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
