/*
 * Binds the views of the fragment_mg_video_play layout to typed fields, so callers can reach them
 * without calling findViewById themselves. Either inflate overload loads the layout and hands the
 * root to bind. bind looks up eight views by id, stops at the first one that is absent, and wraps
 * the views it found with the root in a holder whose fields are final. bind can also be called on
 * a root inflated elsewhere, and getRoot then returns that same root, which must be a
 * SkinnableRelativeLayout.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView;

import app.res.ResourceIds;

public final class FragmentMgVideoPlayBinding implements ViewBinding {
  @NonNull
  private final SkinnableRelativeLayout rootView;

  @NonNull
  public final NBVerticalPageView flContainer;

  @NonNull
  public final SkinnableFrameLayout flMeetHall;

  @NonNull
  public final SkinnableFrameLayout flMeetHallFold;

  @NonNull
  public final SkinnableFrameLayout flMeetHallFoldContainer;

  @NonNull
  public final SkinnableFrameLayout flVodPcLand;

  @NonNull
  public final SkinnableFrameLayout flVodPcLandFold;

  @NonNull
  public final SkinnableLinearLayout llPlayerRootContainer;

  @NonNull
  public final ViewStub viewStubVideoScreenTip;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view is
   * non-null.
   */
  private FragmentMgVideoPlayBinding(@NonNull SkinnableRelativeLayout rootView,
      @NonNull NBVerticalPageView flContainer, @NonNull SkinnableFrameLayout flMeetHall,
      @NonNull SkinnableFrameLayout flMeetHallFold,
      @NonNull SkinnableFrameLayout flMeetHallFoldContainer,
      @NonNull SkinnableFrameLayout flVodPcLand, @NonNull SkinnableFrameLayout flVodPcLandFold,
      @NonNull SkinnableLinearLayout llPlayerRootContainer, @NonNull ViewStub viewStubVideoScreenTip) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flMeetHall = flMeetHall;
    this.flMeetHallFold = flMeetHallFold;
    this.flMeetHallFoldContainer = flMeetHallFoldContainer;
    this.flVodPcLand = flVodPcLand;
    this.flVodPcLandFold = flVodPcLandFold;
    this.llPlayerRootContainer = llPlayerRootContainer;
    this.viewStubVideoScreenTip = viewStubVideoScreenTip;
  }

  @Override
  @NonNull
  public SkinnableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMgVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false, so the inflater can build layout params that fit
    // the parent; the attach itself is done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.fragment_mg_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMgVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The labeled block exits on the first view that is not found, with id still set to that view.
    // If two views are missing, only the one looked up earlier in this order is reported.
    missingId: {
      id = ResourceIds.ViewIds.flContainer;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // A view with the id but of another type fails this assignment with a ClassCastException
      // instead of reaching the null check.
      NBVerticalPageView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_meet_hall;
      SkinnableFrameLayout flMeetHall = ViewBindings.findChildViewById(rootView, id);
      if (flMeetHall == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_meet_hall_fold;
      SkinnableFrameLayout flMeetHallFold = ViewBindings.findChildViewById(rootView, id);
      if (flMeetHallFold == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_meet_hall_fold_container;
      SkinnableFrameLayout flMeetHallFoldContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMeetHallFoldContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_vod_pc_land;
      SkinnableFrameLayout flVodPcLand = ViewBindings.findChildViewById(rootView, id);
      if (flVodPcLand == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_vod_pc_land_fold;
      SkinnableFrameLayout flVodPcLandFold = ViewBindings.findChildViewById(rootView, id);
      if (flVodPcLandFold == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_player_root_container;
      SkinnableLinearLayout llPlayerRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerRootContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.view_stub_video_screen_tip;
      ViewStub viewStubVideoScreenTip = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVideoScreenTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws a ClassCastException if the
      // inflated root is not a SkinnableRelativeLayout.
      return new FragmentMgVideoPlayBinding((SkinnableRelativeLayout) rootView, flContainer,
          flMeetHall, flMeetHallFold, flMeetHallFoldContainer, flVodPcLand, flVodPcLandFold,
          llPlayerRootContainer, viewStubVideoScreenTip);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
