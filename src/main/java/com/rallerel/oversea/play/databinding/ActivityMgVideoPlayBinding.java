/*
 * Binds the video play screen layout: the static inflate methods build the view tree from one
 * layout resource, and bind looks up thirty-four child views by id and hands them, with the root,
 * to the private constructor. Every public field is final and set once there, so a binding never
 * changes after it is built. bind stops at the first id it cannot find and throws
 * NullPointerException naming it, so an instance exists only when every required view is present.
 * The root must be a CoordinatorLayout, and clVodRoot and getRoot return that same object.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.contentscroll.CustomTopLayout;
import com.rallerel.oversea.play.velvivex.module.contentscroll.tab.Viewpager2SmartTabLayout;
import com.cyvenor.widget.refresh.MGRefreshHeader;

import app.res.ResourceIds;

public final class ActivityMgVideoPlayBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot; the public clVodRoot field refers to
   * the same object because bind passes the one cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field below is assigned once by the constructor from a lookup in bind, which
   * throws before construction if any lookup fails, so none is null in a built binding.
   */
  @NonNull
  public final ImageView additionalHeader;

  @NonNull
  public final CoordinatorLayout clVodRoot;

  @NonNull
  public final FrameLayout cloudLiveEntryContainer;

  @NonNull
  public final FrameLayout flAdPreviewContainer;

  @NonNull
  public final FrameLayout flBgSkin;

  @NonNull
  public final FrameLayout flCommentContainer;

  @NonNull
  public final FrameLayout flFullSpace;

  @NonNull
  public final FrameLayout flPictureContainer;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final FrameLayout flScrollContent;

  @NonNull
  public final ImageView flTopBack;

  @NonNull
  public final FrameLayout flTopFloatContainer;

  @NonNull
  public final FrameLayout flTopPlay;

  @NonNull
  public final FrameLayout floatFragmentFl;

  @NonNull
  public final FrameLayout floatFragmentFl2;

  @NonNull
  public final FrameLayout floatSpace;

  /**
   * Holds the ViewStub as found at bind time; inflating a stub removes it from the hierarchy, so
   * this reference then points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub foldableDeviceViewStub;

  @NonNull
  public final MgFrescoImageView iconVodEmpty;

  @NonNull
  public final Viewpager2SmartTabLayout indicator;

  @NonNull
  public final MgFrescoImageView ivBgTheme;

  @NonNull
  public final ImageView ivDefaultBgTheme;

  @NonNull
  public final ImageView ivDefaultTheme;

  @NonNull
  public final ImageView ivStaticTheme;

  @NonNull
  public final RelativeLayout llEmpty;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final AppCompatImageView loadRing;

  @NonNull
  public final AppCompatImageView loadingOriginRing;

  @NonNull
  public final MGRefreshHeader rfLoading;

  @NonNull
  public final LinearLayout rlTab;

  @NonNull
  public final FrameLayout starGuideContainer;

  @NonNull
  public final CustomTopLayout topVerticalLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout vipButtonContainer;

  @NonNull
  public final LinearLayout vipContainer;

  @NonNull
  public final FrameLayout vodGuideContainer;

  /**
   * Private, so instances come only from bind; it stores the views exactly as passed, with no
   * lookups or checks of its own, and its parameter order must match the call at the end of bind.
   */
  private ActivityMgVideoPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView additionalHeader, @NonNull CoordinatorLayout clVodRoot,
      @NonNull FrameLayout cloudLiveEntryContainer, @NonNull FrameLayout flAdPreviewContainer,
      @NonNull FrameLayout flBgSkin, @NonNull FrameLayout flCommentContainer,
      @NonNull FrameLayout flFullSpace, @NonNull FrameLayout flPictureContainer,
      @NonNull FrameLayout flPlayerContainer, @NonNull FrameLayout flScrollContent,
      @NonNull ImageView flTopBack, @NonNull FrameLayout flTopFloatContainer,
      @NonNull FrameLayout flTopPlay, @NonNull FrameLayout floatFragmentFl,
      @NonNull FrameLayout floatFragmentFl2, @NonNull FrameLayout floatSpace,
      @NonNull ViewStub foldableDeviceViewStub, @NonNull MgFrescoImageView iconVodEmpty,
      @NonNull Viewpager2SmartTabLayout indicator, @NonNull MgFrescoImageView ivBgTheme,
      @NonNull ImageView ivDefaultBgTheme, @NonNull ImageView ivDefaultTheme,
      @NonNull ImageView ivStaticTheme, @NonNull RelativeLayout llEmpty,
      @NonNull LinearLayout llLoading, @NonNull AppCompatImageView loadRing,
      @NonNull AppCompatImageView loadingOriginRing, @NonNull MGRefreshHeader rfLoading,
      @NonNull LinearLayout rlTab, @NonNull FrameLayout starGuideContainer,
      @NonNull CustomTopLayout topVerticalLayout, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout vipButtonContainer, @NonNull LinearLayout vipContainer,
      @NonNull FrameLayout vodGuideContainer) {
    this.rootView = rootView;
    this.additionalHeader = additionalHeader;
    this.clVodRoot = clVodRoot;
    this.cloudLiveEntryContainer = cloudLiveEntryContainer;
    this.flAdPreviewContainer = flAdPreviewContainer;
    this.flBgSkin = flBgSkin;
    this.flCommentContainer = flCommentContainer;
    this.flFullSpace = flFullSpace;
    this.flPictureContainer = flPictureContainer;
    this.flPlayerContainer = flPlayerContainer;
    this.flScrollContent = flScrollContent;
    this.flTopBack = flTopBack;
    this.flTopFloatContainer = flTopFloatContainer;
    this.flTopPlay = flTopPlay;
    this.floatFragmentFl = floatFragmentFl;
    this.floatFragmentFl2 = floatFragmentFl2;
    this.floatSpace = floatSpace;
    this.foldableDeviceViewStub = foldableDeviceViewStub;
    this.iconVodEmpty = iconVodEmpty;
    this.indicator = indicator;
    this.ivBgTheme = ivBgTheme;
    this.ivDefaultBgTheme = ivDefaultBgTheme;
    this.ivDefaultTheme = ivDefaultTheme;
    this.ivStaticTheme = ivStaticTheme;
    this.llEmpty = llEmpty;
    this.llLoading = llLoading;
    this.loadRing = loadRing;
    this.loadingOriginRing = loadingOriginRing;
    this.rfLoading = rfLoading;
    this.rlTab = rlTab;
    this.starGuideContainer = starGuideContainer;
    this.topVerticalLayout = topVerticalLayout;
    this.viewPager = viewPager;
    this.vipButtonContainer = vipButtonContainer;
    this.vipContainer = vipContainer;
    this.vodGuideContainer = vodGuideContainer;
  }

  /**
   * Returns the root given to bind, the same reference and not a copy, so changes made through it
   * affect the live tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent and the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityMgVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach false lets LayoutInflater build layout params from that
    // parent while leaving the view detached; addView below then attaches it and keeps those
    // params.
    View root = inflater.inflate(ResourceIds.LayoutIds.activity_mg_video_play, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException;
    // the one-argument overload passes null and false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a CoordinatorLayout with children carrying all the
   * required ids, whether inflated here or elsewhere; each view found must also be of its declared
   * field type, or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public static ActivityMgVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so the
    // code after the block knows which view was missing; reaching the return means every lookup
    // succeeded.
    missingId: {
      // Setting id before each lookup is what keeps the error message right; for example, if
      // flBgSkin is absent, id equals ResourceIds.ViewIds.fl_bg_skin at the break and the
      // exception names that resource.
      id = ResourceIds.ViewIds.additionalHeader;
      // findChildViewById searches below rootView and returns null when no view has this id, which
      // the check under it turns into a break.
      ImageView additionalHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalHeader == null) {
        break missingId;
      }

      // The root itself serves as clVodRoot, so it needs no lookup and no id assignment; the cast
      // throws ClassCastException if the root is not a CoordinatorLayout, but only after
      // additionalHeader was found.
      CoordinatorLayout clVodRoot = (CoordinatorLayout) rootView;

      id = ResourceIds.ViewIds.cloudLiveEntryContainer;
      FrameLayout cloudLiveEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudLiveEntryContainer == null) {
        break missingId;
      }

      // Lookups run in field order and the first missing id ends the block, so when several views
      // are absent only the earliest one is reported.
      id = ResourceIds.ViewIds.flAdPreviewContainer;
      FrameLayout flAdPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdPreviewContainer == null) {
        break missingId;
      }

      // The id constant keeps its own spelling, fl_bg_skin, apart from the flBgSkin field name;
      // both forms of id constant appear in this method, so each must be checked on its own when
      // renaming.
      id = ResourceIds.ViewIds.fl_bg_skin;
      FrameLayout flBgSkin = ViewBindings.findChildViewById(rootView, id);
      if (flBgSkin == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flCommentContainer;
      FrameLayout flCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCommentContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_full_space;
      FrameLayout flFullSpace = ViewBindings.findChildViewById(rootView, id);
      if (flFullSpace == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_picture_container;
      FrameLayout flPictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPictureContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_player_container;
      FrameLayout flPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_scroll_content;
      FrameLayout flScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (flScrollContent == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_top_back;
      ImageView flTopBack = ViewBindings.findChildViewById(rootView, id);
      if (flTopBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.flTopFloatContainer;
      FrameLayout flTopFloatContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopFloatContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_top_play;
      FrameLayout flTopPlay = ViewBindings.findChildViewById(rootView, id);
      if (flTopPlay == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.float_fragment_fl;
      FrameLayout floatFragmentFl = ViewBindings.findChildViewById(rootView, id);
      if (floatFragmentFl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.float_fragment_fl_2;
      FrameLayout floatFragmentFl2 = ViewBindings.findChildViewById(rootView, id);
      if (floatFragmentFl2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.float_space;
      FrameLayout floatSpace = ViewBindings.findChildViewById(rootView, id);
      if (floatSpace == null) {
        break missingId;
      }

      // The stub itself is required, so bind must run before the stub is inflated; inflating takes
      // the stub out of the tree, and this lookup would then fail.
      id = ResourceIds.ViewIds.foldable_device_view_stub;
      ViewStub foldableDeviceViewStub = ViewBindings.findChildViewById(rootView, id);
      if (foldableDeviceViewStub == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.icon_vod_empty;
      MgFrescoImageView iconVodEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconVodEmpty == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.indicator;
      Viewpager2SmartTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_bg_theme;
      MgFrescoImageView ivBgTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTheme == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_default_bg_theme;
      ImageView ivDefaultBgTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultBgTheme == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_default_theme;
      ImageView ivDefaultTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultTheme == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_static_theme;
      ImageView ivStaticTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticTheme == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llEmpty;
      RelativeLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.load_ring;
      AppCompatImageView loadRing = ViewBindings.findChildViewById(rootView, id);
      if (loadRing == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.loadingOriginRing;
      AppCompatImageView loadingOriginRing = ViewBindings.findChildViewById(rootView, id);
      if (loadingOriginRing == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rfLoading;
      MGRefreshHeader rfLoading = ViewBindings.findChildViewById(rootView, id);
      if (rfLoading == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_tab;
      LinearLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.starGuideContainer;
      FrameLayout starGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (starGuideContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.top_vertical_layout;
      CustomTopLayout topVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (topVerticalLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_button_container;
      LinearLayout vipButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipButtonContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_container;
      LinearLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vodGuideContainer;
      FrameLayout vodGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (vodGuideContainer == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and as clVodRoot, so both fields hold one object;
      // the argument order mirrors the constructor's parameters.
      return new ActivityMgVideoPlayBinding((CoordinatorLayout) rootView, additionalHeader,
          clVodRoot, cloudLiveEntryContainer, flAdPreviewContainer, flBgSkin, flCommentContainer,
          flFullSpace, flPictureContainer, flPlayerContainer, flScrollContent, flTopBack,
          flTopFloatContainer, flTopPlay, floatFragmentFl, floatFragmentFl2, floatSpace,
          foldableDeviceViewStub, iconVodEmpty, indicator, ivBgTheme, ivDefaultBgTheme,
          ivDefaultTheme, ivStaticTheme, llEmpty, llLoading, loadRing, loadingOriginRing, rfLoading,
          rlTab, starGuideContainer, topVerticalLayout, viewPager, vipButtonContainer, vipContainer,
          vodGuideContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's non-null result; a caller that can live
    // without a view must catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
