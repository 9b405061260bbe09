/*
 * Holds typed references to the views of the fragment_erlang_liveroom_sence_detail layout, so
 * callers reach them without repeated id lookups. inflate builds the view tree from the layout
 * resource and passes its root to bind, which resolves eighteen required children by id, takes the
 * root itself as the nineteenth reference, and hands all of them to the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. Every public field is final and set
 * once, so a binding reflects one view tree for its lifetime, and a missing child makes bind throw
 * rather than return a partial binding.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.detail.widget.ErlangCameraView;
import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView;
import com.rallerel.oversea.live.erlang.widget.ErlangMGLiveTabLayout;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.MgViewPager;

import resources.AppResources;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing which
 * concrete layout it holds.
 */
public final class FragmentErlangLiveroomSenceDetailBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomActivityContainer;

  @NonNull
  public final RelativeLayout cameraRl;

  @NonNull
  public final ErlangCameraView cameraView;

  @NonNull
  public final LinearLayout cameraViewLl;

  @NonNull
  public final LinearLayout flActContainer;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final FrameLayout flVerticalDlnaContainer;

  @NonNull
  public final ErlangMGLiveTabLayout indicatorLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ErlangMissionEntranceView missionEntrance;

  @NonNull
  public final TextView newCorner;

  @NonNull
  public final RelativeLayout portEntryLl;

  @NonNull
  public final SkinnableLottieImageView portEntrySvgOne;

  @NonNull
  public final SkinnableLottieImageView portEntrySvgTwo;

  @NonNull
  public final ErlangLiveVoteView portraitComponent;

  /**
   * Refers to the same object as rootView: bind assigns it by casting the root instead of finding
   * a child, so it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ScrollView svBackground;

  @NonNull
  public final MgViewPager viewPager;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores the references.
   */
  private FragmentErlangLiveroomSenceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomActivityContainer, @NonNull RelativeLayout cameraRl,
      @NonNull ErlangCameraView cameraView, @NonNull LinearLayout cameraViewLl,
      @NonNull LinearLayout flActContainer, @NonNull FrameLayout flFragment,
      @NonNull FrameLayout flInfo, @NonNull FrameLayout flVerticalDlnaContainer,
      @NonNull ErlangMGLiveTabLayout indicatorLayout, @NonNull ImageView ivBackground,
      @NonNull ErlangMissionEntranceView missionEntrance, @NonNull TextView newCorner,
      @NonNull RelativeLayout portEntryLl, @NonNull SkinnableLottieImageView portEntrySvgOne,
      @NonNull SkinnableLottieImageView portEntrySvgTwo,
      @NonNull ErlangLiveVoteView portraitComponent, @NonNull RelativeLayout rlRoot,
      @NonNull ScrollView svBackground, @NonNull MgViewPager viewPager) {
    this.rootView = rootView;
    this.bottomActivityContainer = bottomActivityContainer;
    this.cameraRl = cameraRl;
    this.cameraView = cameraView;
    this.cameraViewLl = cameraViewLl;
    this.flActContainer = flActContainer;
    this.flFragment = flFragment;
    this.flInfo = flInfo;
    this.flVerticalDlnaContainer = flVerticalDlnaContainer;
    this.indicatorLayout = indicatorLayout;
    this.ivBackground = ivBackground;
    this.missionEntrance = missionEntrance;
    this.newCorner = newCorner;
    this.portEntryLl = portEntryLl;
    this.portEntrySvgOne = portEntrySvgOne;
    this.portEntrySvgTwo = portEntrySvgTwo;
    this.portraitComponent = portraitComponent;
    this.rlRoot = rlRoot;
    this.svBackground = svBackground;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it to a hierarchy later.
   */
  @NonNull
  public static FragmentErlangLiveroomSenceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangLiveroomSenceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with false lets the inflater build layout params suited to the parent's type
    // while leaving attachment to the next step.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_liveroom_sence_detail, parent, false);
    // When attachToRoot is true, parent must be non-null, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so any failed child lookup surfaces as an exception from
    // bind.
    return bind(root);
  }

  /**
   * Expects a tree whose root is a RelativeLayout holding every required id; a root of another
   * type makes the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentErlangLiveroomSenceDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block with the id of the first missing one.
    int id;
    // Each step writes id before its lookup, so when a null check breaks out, id still holds the
    // failing id and the code after the block can name it.
    missingId: {
      // Lookups run in this order, so if several ids are absent the error names the earliest; for
      // example, with both camera_rl and fl_info missing, the message reports camera_rl.
      id = AppResources.ViewIds.bottom_activity_container;
      LinearLayout bottomActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActivityContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_rl;
      RelativeLayout cameraRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraRl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_view;
      ErlangCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_view_ll;
      LinearLayout cameraViewLl = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewLl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fl_act_container;
      LinearLayout flActContainer = ViewBindings.findChildViewById(rootView, id);
      if (flActContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flFragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fl_info;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fl_vertical_dlna_container;
      FrameLayout flVerticalDlnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVerticalDlnaContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.indicatorLayout;
      ErlangMGLiveTabLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.missionEntrance;
      ErlangMissionEntranceView missionEntrance = ViewBindings.findChildViewById(rootView, id);
      if (missionEntrance == null) {
        break missingId;
      }

      id = AppResources.ViewIds.new_corner;
      TextView newCorner = ViewBindings.findChildViewById(rootView, id);
      if (newCorner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.port_entry_ll;
      RelativeLayout portEntryLl = ViewBindings.findChildViewById(rootView, id);
      if (portEntryLl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.port_entry_svg_one;
      SkinnableLottieImageView portEntrySvgOne = ViewBindings.findChildViewById(rootView, id);
      if (portEntrySvgOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.port_entry_svg_two;
      SkinnableLottieImageView portEntrySvgTwo = ViewBindings.findChildViewById(rootView, id);
      if (portEntrySvgTwo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.portrait_component;
      ErlangLiveVoteView portraitComponent = ViewBindings.findChildViewById(rootView, id);
      if (portraitComponent == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as rlRoot, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = AppResources.ViewIds.svBackground;
      ScrollView svBackground = ViewBindings.findChildViewById(rootView, id);
      if (svBackground == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      MgViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass, so every argument is non-null as the
      // constructor's annotations require.
      return new FragmentErlangLiveroomSenceDetailBinding((RelativeLayout) rootView,
          bottomActivityContainer, cameraRl, cameraView, cameraViewLl, flActContainer, flFragment,
          flInfo, flVerticalDlnaContainer, indicatorLayout, ivBackground, missionEntrance, newCorner,
          portEntryLl, portEntrySvgOne, portEntrySvgTwo, portraitComponent, rlRoot, svBackground,
          viewPager);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry form for the
    // message, and throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
