/*
 * Binds the views of the vod_sample_activity layout to typed final fields, so callers reach each
 * child without looking it up again. Both inflate overloads build the view tree without attaching
 * it during inflation, add it to the parent by hand if asked, and then pass the root to bind. bind
 * looks up each of the seven required children by id in a fixed order. It either builds the
 * binding or throws, naming the first id it could not find. The root CoordinatorLayout is stored
 * twice, as rootView and as clVodRoot.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rallerel.oversea.play.velvivex.module.contentscroll.CustomTopLayout;
import com.rallerel.oversea.play.velvivex.module.contentscroll.tab.VodViewpager2TabLayout;

import app.res.ResourceIds;

public final class VodSampleActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as clVodRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clVodRoot;

  @NonNull
  public final FrameLayout flPlayerContainer;

  @NonNull
  public final FrameLayout flScrollContent;

  @NonNull
  public final ImageView holderiv;

  @NonNull
  public final VodViewpager2TabLayout indicator;

  @NonNull
  public final Button playButton2;

  @NonNull
  public final CustomTopLayout topVerticalLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private VodSampleActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clVodRoot, @NonNull FrameLayout flPlayerContainer,
      @NonNull FrameLayout flScrollContent, @NonNull ImageView holderiv,
      @NonNull VodViewpager2TabLayout indicator, @NonNull Button playButton2,
      @NonNull CustomTopLayout topVerticalLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clVodRoot = clVodRoot;
    this.flPlayerContainer = flPlayerContainer;
    this.flScrollContent = flScrollContent;
    this.holderiv = holderiv;
    this.indicator = indicator;
    this.playButton2 = playButton2;
    this.topVerticalLayout = topVerticalLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodSampleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodSampleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.vod_sample_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite @Nullable, or this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodSampleActivityBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
      // ClassCastException before a single child is checked.
      CoordinatorLayout clVodRoot = (CoordinatorLayout) rootView;
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found. For example, if holderiv is missing, the exception names holderiv and the
      // later views are never checked.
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

      id = ResourceIds.ViewIds.holderiv;
      ImageView holderiv = ViewBindings.findChildViewById(rootView, id);
      if (holderiv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.indicator;
      VodViewpager2TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.playButton2;
      Button playButton2 = ViewBindings.findChildViewById(rootView, id);
      if (playButton2 == null) {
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

      // All seven children were found. The root is passed both as rootView and as clVodRoot.
      return new VodSampleActivityBinding((CoordinatorLayout) rootView, clVodRoot,
          flPlayerContainer, flScrollContent, holderiv, indicator, playButton2, topVerticalLayout,
          viewPager);
    }
    // getResourceName turns the numeric id into the readable "package:type/entry" form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
