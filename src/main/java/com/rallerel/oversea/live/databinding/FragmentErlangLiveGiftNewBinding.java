/*
 * Binds the fragment_erlang_live_gift_new layout, whose root is a RelativeLayout, to twenty-five
 * typed child fields of types ImageView, TextView, Button, FrameLayout, LinearLayout,
 * RecyclerView, View, MGSmartTabLayout and ErlangViewPagerNoScroll. inflate creates the tree from
 * that layout and passes its root to bind, which resolves every child by ID in a fixed sequence
 * and only then calls the private constructor. If any lookup returns null, bind skips the rest and
 * throws a NullPointerException naming that resource, so no binding with a null field can be
 * built. All fields are final and set once, so each inflated tree needs its own binding.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.gift.widget.ErlangViewPagerNoScroll;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import resources.AppResources;

public final class FragmentErlangLiveGiftNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView bigCoin;

  @NonNull
  public final FrameLayout buyless;

  @NonNull
  public final FrameLayout buymore;

  @NonNull
  public final TextView countCoin;

  @NonNull
  public final TextView countName;

  @NonNull
  public final FrameLayout frDragView;

  @NonNull
  public final FrameLayout frTab;

  @NonNull
  public final LinearLayout giftopll;

  @NonNull
  public final ImageView ivGoldEnter;

  @NonNull
  public final MGSmartTabLayout ivTabLayoutLandScape;

  @NonNull
  public final MGSmartTabLayout ivTabLayoutPortrait;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDragView;

  @NonNull
  public final LinearLayout llMenuView;

  @NonNull
  public final LinearLayout llPackageView;

  @NonNull
  public final TextView myPackage;

  @NonNull
  public final Button sendGif;

  @NonNull
  public final TextView sendGiftCount;

  @NonNull
  public final RecyclerView stars;

  @NonNull
  public final View viewLineMiddle;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineTwo;

  @NonNull
  public final ErlangViewPagerNoScroll viewpager;

  @NonNull
  public final ErlangViewPagerNoScroll viewpagerLandScape;

  /**
   * Parameters follow the same order as the lookups in bind, which passes them by position;
   * because several share a type (five LinearLayouts, four FrameLayouts, four TextViews, three
   * ImageViews, three Views), reordering one here without changing the call in bind would still
   * compile but would assign views to the wrong fields.
   */
  private FragmentErlangLiveGiftNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView bigCoin, @NonNull FrameLayout buyless,
      @NonNull FrameLayout buymore, @NonNull TextView countCoin, @NonNull TextView countName,
      @NonNull FrameLayout frDragView, @NonNull FrameLayout frTab, @NonNull LinearLayout giftopll,
      @NonNull ImageView ivGoldEnter, @NonNull MGSmartTabLayout ivTabLayoutLandScape,
      @NonNull MGSmartTabLayout ivTabLayoutPortrait, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDragView, @NonNull LinearLayout llMenuView,
      @NonNull LinearLayout llPackageView, @NonNull TextView myPackage, @NonNull Button sendGif,
      @NonNull TextView sendGiftCount, @NonNull RecyclerView stars,
      @NonNull View viewLineMiddle, @NonNull View viewLineOne, @NonNull View viewLineTwo,
      @NonNull ErlangViewPagerNoScroll viewpager,
      @NonNull ErlangViewPagerNoScroll viewpagerLandScape) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bigCoin = bigCoin;
    this.buyless = buyless;
    this.buymore = buymore;
    this.countCoin = countCoin;
    this.countName = countName;
    this.frDragView = frDragView;
    this.frTab = frTab;
    this.giftopll = giftopll;
    this.ivGoldEnter = ivGoldEnter;
    this.ivTabLayoutLandScape = ivTabLayoutLandScape;
    this.ivTabLayoutPortrait = ivTabLayoutPortrait;
    this.llContent = llContent;
    this.llDragView = llDragView;
    this.llMenuView = llMenuView;
    this.llPackageView = llPackageView;
    this.myPackage = myPackage;
    this.sendGif = sendGif;
    this.sendGiftCount = sendGiftCount;
    this.stars = stars;
    this.viewLineMiddle = viewLineMiddle;
    this.viewLineOne = viewLineOne;
    this.viewLineTwo = viewLineTwo;
    this.viewpager = viewpager;
    this.viewpagerLandScape = viewpagerLandScape;
  }

  /**
   * Unlike the ConstraintLayout-rooted bindings, this returns RelativeLayout, matching the cast
   * bind applies to the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that will place the root themselves: with no parent the inflater has nothing to
   * take layout params from, and nothing is attached.
   */
  @NonNull
  public static FragmentErlangLiveGiftNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangLiveGiftNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the addView below so the
    // same path serves both attach modes.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_live_gift_new, parent, false);
    if (attachToParent) {
      // This runs before bind, so the root is already in the parent if a lookup then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches only the root's children and
   * their descendants, never the root itself, so each ID must belong to a child view.
   */
  @NonNull
  public static FragmentErlangLiveGiftNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id is the resource that was not
    // found; the block's only normal exit is the return below.
    missingId: {
      id = AppResources.ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bigCoin;
      ImageView bigCoin = ViewBindings.findChildViewById(rootView, id);
      if (bigCoin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buyless;
      FrameLayout buyless = ViewBindings.findChildViewById(rootView, id);
      if (buyless == null) {
        break missingId;
      }

      id = AppResources.ViewIds.buymore;
      FrameLayout buymore = ViewBindings.findChildViewById(rootView, id);
      if (buymore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.countCoin;
      TextView countCoin = ViewBindings.findChildViewById(rootView, id);
      if (countCoin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.countName;
      TextView countName = ViewBindings.findChildViewById(rootView, id);
      if (countName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fr_drag_view;
      FrameLayout frDragView = ViewBindings.findChildViewById(rootView, id);
      if (frDragView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fr_tab;
      FrameLayout frTab = ViewBindings.findChildViewById(rootView, id);
      if (frTab == null) {
        break missingId;
      }

      id = AppResources.ViewIds.giftopll;
      LinearLayout giftopll = ViewBindings.findChildViewById(rootView, id);
      if (giftopll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_gold_enter;
      ImageView ivGoldEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldEnter == null) {
        break missingId;
      }

      // Both MGSmartTabLayout fields are required, so a layout that defines only one of
      // ivTabLayoutLandScape and ivTabLayoutPortrait fails at whichever is absent.
      id = AppResources.ViewIds.ivTabLayoutLandScape;
      MGSmartTabLayout ivTabLayoutLandScape = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLayoutLandScape == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivTabLayoutPortrait;
      MGSmartTabLayout ivTabLayoutPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLayoutPortrait == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_drag_view;
      LinearLayout llDragView = ViewBindings.findChildViewById(rootView, id);
      if (llDragView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_menu_view;
      LinearLayout llMenuView = ViewBindings.findChildViewById(rootView, id);
      if (llMenuView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_package_view;
      LinearLayout llPackageView = ViewBindings.findChildViewById(rootView, id);
      if (llPackageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.my_package;
      TextView myPackage = ViewBindings.findChildViewById(rootView, id);
      if (myPackage == null) {
        break missingId;
      }

      // Worked case: if sendGif is absent, the seventeen earlier lookups succeed, this one breaks
      // with id set to sendGif, and the seven later views are never searched.
      id = AppResources.ViewIds.sendGif;
      Button sendGif = ViewBindings.findChildViewById(rootView, id);
      if (sendGif == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sendGiftCount;
      TextView sendGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftCount == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stars;
      // The RecyclerView is only found and stored; bind sets no adapter or layout manager on it.
      RecyclerView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_line_middle;
      View viewLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMiddle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // viewpager and viewpagerLandScape share a type but have separate IDs, so each must exist
      // for bind to reach the constructor.
      id = AppResources.ViewIds.viewpager;
      ErlangViewPagerNoScroll viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewpagerLandScape;
      ErlangViewPagerNoScroll viewpagerLandScape = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLandScape == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the root is cast to RelativeLayout, so a layout
      // with another root type throws ClassCastException instead of the missing-view error.
      return new FragmentErlangLiveGiftNewBinding((RelativeLayout) rootView, arrow, bigCoin,
          buyless, buymore, countCoin, countName, frDragView, frTab, giftopll, ivGoldEnter,
          ivTabLayoutLandScape, ivTabLayoutPortrait, llContent, llDragView, llMenuView,
          llPackageView, myPackage, sendGif, sendGiftCount, stars, viewLineMiddle, viewLineOne,
          viewLineTwo, viewpager, viewpagerLandScape);
    }
    // getResourceName turns the stored int back into its package:type/entry name for the message;
    // this is the only place the failed id is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
