/*
 * Binds the my_erlang_gift_package_layout layout, whose LinearLayout root holds sixteen required
 * children: a button, text views, recyclers, a custom view pager, dividers and a nested part bound
 * through its own binding class. Inflation goes through the two inflate overloads, which feed the
 * tree to bind. bind fetches every child by id in a fixed order and stops at the first one it
 * cannot find. A successful bind yields one object whose final public fields give callers direct
 * access to each view, and getRoot returns the outer LinearLayout.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.gift.widget.ErlangDynamicHeightViewPager;

import resources.AppResources;

public final class MyErlangGiftPackageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a binding rather than a View: the view found under bottom_area is wrapped by
   * ErlangGiftBottomOperationLayoutBinding, so its inner views are reached through this field.
   */
  @NonNull
  public final ErlangGiftBottomOperationLayoutBinding bottomArea;

  @NonNull
  public final Button buyGiftBtn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout closeRl;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout cursorLl;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final TextView emptyTip;

  @NonNull
  public final RecyclerView landGiftRecycler;

  @NonNull
  public final TextView myPackageTitle;

  /**
   * Holds the custom ErlangDynamicHeightViewPager itself; a view with this id of any other type
   * makes bind fail with ClassCastException.
   */
  @NonNull
  public final ErlangDynamicHeightViewPager portraitGiftVp;

  @NonNull
  public final RecyclerView starRecycler;

  @NonNull
  public final View transparentView;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; the arguments
   * follow the same order as the fields.
   */
  private MyErlangGiftPackageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ErlangGiftBottomOperationLayoutBinding bottomArea, @NonNull Button buyGiftBtn,
      @NonNull ImageView close, @NonNull RelativeLayout closeRl,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout cursorLl, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull RelativeLayout emptyContainer,
      @NonNull TextView emptyTip, @NonNull RecyclerView landGiftRecycler,
      @NonNull TextView myPackageTitle, @NonNull ErlangDynamicHeightViewPager portraitGiftVp,
      @NonNull RecyclerView starRecycler, @NonNull View transparentView) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.buyGiftBtn = buyGiftBtn;
    this.close = close;
    this.closeRl = closeRl;
    this.contentContainer = contentContainer;
    this.cursorLl = cursorLl;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.emptyContainer = emptyContainer;
    this.emptyTip = emptyTip;
    this.landGiftRecycler = landGiftRecycler;
    this.myPackageTitle = myPackageTitle;
    this.portraitGiftVp = portraitGiftVp;
    this.starRecycler = starRecycler;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyErlangGiftPackageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root gets no layout params from a container
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyErlangGiftPackageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false even when attachToParent is true; the parent only supplies
    // layout params here, and the addView below attaches the root, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(AppResources.LayoutIds.my_erlang_gift_package_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyErlangGiftPackageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step below stores the id before searching, so a break leaves id set to the view that
    // was not found; the message thrown after the block is built from it.
    missingId: {
      id = AppResources.ViewIds.bottom_area;
      // Found as a plain View and converted into a nested binding immediately; if that nested bind
      // throws, none of the later lookups run.
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }
      ErlangGiftBottomOperationLayoutBinding bindingBottomArea = ErlangGiftBottomOperationLayoutBinding.bind(bottomArea);

      id = AppResources.ViewIds.buy_gift_btn;
      Button buyGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyGiftBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close_rl;
      RelativeLayout closeRl = ViewBindings.findChildViewById(rootView, id);
      if (closeRl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cursor_ll;
      LinearLayout cursorLl = ViewBindings.findChildViewById(rootView, id);
      if (cursorLl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_container;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_tip;
      TextView emptyTip = ViewBindings.findChildViewById(rootView, id);
      if (emptyTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.land_gift_recycler;
      RecyclerView landGiftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (landGiftRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.my_package_title;
      TextView myPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (myPackageTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.portrait_gift_vp;
      // findChildViewById is generic, so the cast to the declared type happens here at assignment
      // time.
      ErlangDynamicHeightViewPager portraitGiftVp = ViewBindings.findChildViewById(rootView, id);
      if (portraitGiftVp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.star_recycler;
      RecyclerView starRecycler = ViewBindings.findChildViewById(rootView, id);
      if (starRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transparent_view;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new MyErlangGiftPackageLayoutBinding((LinearLayout) rootView, bindingBottomArea,
          buyGiftBtn, close, closeRl, contentContainer, cursorLl, divider1, divider2, divider3,
          emptyContainer, emptyTip, landGiftRecycler, myPackageTitle, portraitGiftVp, starRecycler,
          transparentView);
    }
    // Example: if close and divider2 are both absent, the break at the close check leaves id as
    // the close id, so the message names close and divider2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
