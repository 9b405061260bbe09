/*
 * Binds the left-side gift show layout, a FrameLayout root that contains two copies of the same
 * included item layout. Each include is found by id, and its subtree is then bound with
 * LiveErlangGiftShowViewLeftItemNewBinding.bind. The two fields are therefore nested bindings
 * rather than plain views. Callers reach the item views through icvGiftShowView and
 * icvGiftShowViewGitfImg. As elsewhere, the two inflate overloads end in bind.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import s8.R;

public final class ErlangLiveGiftShowViewLeftLayoutNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveErlangGiftShowViewLeftItemNewBinding icvGiftShowView;

  @NonNull
  public final LiveErlangGiftShowViewLeftItemNewBinding icvGiftShowViewGitfImg;

  /**
   * Private, so both nested bindings always come from bind, which creates them from the two
   * included subtrees.
   */
  private ErlangLiveGiftShowViewLeftLayoutNewBinding(@NonNull FrameLayout rootView,
      @NonNull LiveErlangGiftShowViewLeftItemNewBinding icvGiftShowView,
      @NonNull LiveErlangGiftShowViewLeftItemNewBinding icvGiftShowViewGitfImg) {
    this.rootView = rootView;
    this.icvGiftShowView = icvGiftShowView;
    this.icvGiftShowViewGitfImg = icvGiftShowViewGitfImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangLiveGiftShowViewLeftLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangLiveGiftShowViewLeftLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters, and addView below does the attaching;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.erlang_live_gift_show_view_left_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangLiveGiftShowViewLeftLayoutNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each include root is looked up as a plain View and bound at once. The first include is fully
    // bound before the second id is searched, so any exception from its nested bind surfaces
    // before icv_gift_show_view_gitf_img is checked.
    missingId: {
      id = R.id.icv_gift_show_view;
      View icvGiftShowView = ViewBindings.findChildViewById(rootView, id);
      if (icvGiftShowView == null) {
        break missingId;
      }
      // The nested bind receives the include's own root and resolves that item layout's children,
      // and any exception it raises leaves this method unchanged.
      LiveErlangGiftShowViewLeftItemNewBinding binding_icvGiftShowView = LiveErlangGiftShowViewLeftItemNewBinding.bind(icvGiftShowView);

      id = R.id.icv_gift_show_view_gitf_img;
      View icvGiftShowViewGitfImg = ViewBindings.findChildViewById(rootView, id);
      if (icvGiftShowViewGitfImg == null) {
        break missingId;
      }
      LiveErlangGiftShowViewLeftItemNewBinding binding_icvGiftShowViewGitfImg = LiveErlangGiftShowViewLeftItemNewBinding.bind(icvGiftShowViewGitfImg);

      // The cast requires a FrameLayout root; any other root type raises ClassCastException after
      // both nested bindings have been built.
      return new ErlangLiveGiftShowViewLeftLayoutNewBinding((FrameLayout) rootView,
          binding_icvGiftShowView, binding_icvGiftShowViewGitfImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
