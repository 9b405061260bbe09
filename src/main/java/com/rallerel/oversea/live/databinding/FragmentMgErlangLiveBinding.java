/*
 * Builds typed references to the views of the fragment_mg_erlang_live layout. Callers can skip
 * repeated findViewById calls this way. Either inflate overload creates the view tree and passes
 * it to bind, or a caller with an existing tree calls bind directly. bind looks up the twenty
 * child ids in a fixed order and stops at the first one that is absent; otherwise it passes every
 * view to the private constructor. All fields are final, so the references stay fixed after
 * construction, and getRoot returns the same ConstraintLayout that clroot holds.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.dynamic.ErlangLiveDynamicLayout;
import com.rallerel.oversea.live.erlang.layer.ErlangLiveCloudContainer;
import com.rallerel.oversea.live.erlang.widget.ErlangShaderTextView;
import com.rallerel.oversea.live.erlang.widget.VerticalMarqueeTextView;
import com.rallerel.oversea.live.erlang.widget.orientation.ErlangOrientationContainer;

import res.AppResources;

public final class FragmentMgErlangLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clroot;

  @NonNull
  public final FrameLayout directorEntry;

  @NonNull
  public final FrameLayout directorFoldEntry;

  @NonNull
  public final ImageView directorTipFoldIcon;

  @NonNull
  public final TextView directorTipFoldText;

  @NonNull
  public final ImageView directorTipIcon;

  @NonNull
  public final TextView directorTipText;

  @NonNull
  public final ErlangLiveCloudContainer erlCloudContainer;

  @NonNull
  public final FrameLayout erlShutContainer;

  @NonNull
  public final FrameLayout flDlnaContainer;

  @NonNull
  public final ErlangLiveDynamicLayout giftView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout landCameraContainer;

  @NonNull
  public final FrameLayout liveState;

  @NonNull
  public final ErlangShaderTextView mainTitle;

  @NonNull
  public final FrameLayout normalEntry;

  @NonNull
  public final ErlangOrientationContainer orientationContainer;

  @NonNull
  public final LinearLayout rlTopContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final VerticalMarqueeTextView tvNormalEntry;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private FragmentMgErlangLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clroot, @NonNull FrameLayout directorEntry,
      @NonNull FrameLayout directorFoldEntry, @NonNull ImageView directorTipFoldIcon,
      @NonNull TextView directorTipFoldText, @NonNull ImageView directorTipIcon,
      @NonNull TextView directorTipText, @NonNull ErlangLiveCloudContainer erlCloudContainer,
      @NonNull FrameLayout erlShutContainer, @NonNull FrameLayout flDlnaContainer,
      @NonNull ErlangLiveDynamicLayout giftView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull FrameLayout landCameraContainer,
      @NonNull FrameLayout liveState, @NonNull ErlangShaderTextView mainTitle,
      @NonNull FrameLayout normalEntry, @NonNull ErlangOrientationContainer orientationContainer,
      @NonNull LinearLayout rlTopContainer, @NonNull TextView subTitle,
      @NonNull VerticalMarqueeTextView tvNormalEntry) {
    this.rootView = rootView;
    this.clroot = clroot;
    this.directorEntry = directorEntry;
    this.directorFoldEntry = directorFoldEntry;
    this.directorTipFoldIcon = directorTipFoldIcon;
    this.directorTipFoldText = directorTipFoldText;
    this.directorTipIcon = directorTipIcon;
    this.directorTipText = directorTipText;
    this.erlCloudContainer = erlCloudContainer;
    this.erlShutContainer = erlShutContainer;
    this.flDlnaContainer = flDlnaContainer;
    this.giftView = giftView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.landCameraContainer = landCameraContainer;
    this.liveState = liveState;
    this.mainTitle = mainTitle;
    this.normalEntry = normalEntry;
    this.orientationContainer = orientationContainer;
    this.rlTopContainer = rlTopContainer;
    this.subTitle = subTitle;
    this.tvNormalEntry = tvNormalEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMgErlangLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgErlangLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind expects to receive.
    View root = inflater.inflate(AppResources.layout.fragment_mg_erlang_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMgErlangLiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    // Every successful lookup falls through to the return, and a break skips it and lands on the
    // error path with id still holding the id that failed. For example, if director_entry is found
    // but director_fold_entry is not, id equals director_fold_entry at the break and the message
    // names that view.
    missingId: {
      // The root is itself the clroot view; this cast throws ClassCastException before any child
      // lookup if the inflated root is not a ConstraintLayout.
      ConstraintLayout clroot = (ConstraintLayout) rootView;

      // id is assigned before each lookup so the error path can report it.
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view carries the id.
      id = AppResources.id.director_entry;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class gives ClassCastException rather than the missing-view error.
      FrameLayout directorEntry = ViewBindings.findChildViewById(rootView, id);
      if (directorEntry == null) {
        break missingId;
      }

      id = AppResources.id.director_fold_entry;
      FrameLayout directorFoldEntry = ViewBindings.findChildViewById(rootView, id);
      if (directorFoldEntry == null) {
        break missingId;
      }

      id = AppResources.id.director_tip_fold_icon;
      ImageView directorTipFoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (directorTipFoldIcon == null) {
        break missingId;
      }

      id = AppResources.id.director_tip_fold_text;
      TextView directorTipFoldText = ViewBindings.findChildViewById(rootView, id);
      if (directorTipFoldText == null) {
        break missingId;
      }

      id = AppResources.id.director_tip_icon;
      ImageView directorTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (directorTipIcon == null) {
        break missingId;
      }

      id = AppResources.id.director_tip_text;
      TextView directorTipText = ViewBindings.findChildViewById(rootView, id);
      if (directorTipText == null) {
        break missingId;
      }

      id = AppResources.id.erl_cloud_container;
      ErlangLiveCloudContainer erlCloudContainer = ViewBindings.findChildViewById(rootView, id);
      if (erlCloudContainer == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are absent: only the
      // first missing one in this sequence is named.
      id = AppResources.id.erl_shut_container;
      FrameLayout erlShutContainer = ViewBindings.findChildViewById(rootView, id);
      if (erlShutContainer == null) {
        break missingId;
      }

      id = AppResources.id.fl_dlna_container;
      FrameLayout flDlnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDlnaContainer == null) {
        break missingId;
      }

      id = AppResources.id.giftView;
      ErlangLiveDynamicLayout giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = AppResources.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.land_camera_container;
      FrameLayout landCameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (landCameraContainer == null) {
        break missingId;
      }

      id = AppResources.id.liveState;
      FrameLayout liveState = ViewBindings.findChildViewById(rootView, id);
      if (liveState == null) {
        break missingId;
      }

      id = AppResources.id.mainTitle;
      ErlangShaderTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = AppResources.id.normal_entry;
      FrameLayout normalEntry = ViewBindings.findChildViewById(rootView, id);
      if (normalEntry == null) {
        break missingId;
      }

      id = AppResources.id.orientationContainer;
      ErlangOrientationContainer orientationContainer = ViewBindings.findChildViewById(rootView, id);
      if (orientationContainer == null) {
        break missingId;
      }

      id = AppResources.id.rl_top_container;
      LinearLayout rlTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainer == null) {
        break missingId;
      }

      id = AppResources.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local holds a found view, so the constructor receives
      // no null.
      id = AppResources.id.tv_normal_entry;
      VerticalMarqueeTextView tvNormalEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalEntry == null) {
        break missingId;
      }

      // The same root cast as clroot, so the private rootView field and clroot hold one object.
      return new FragmentMgErlangLiveBinding((ConstraintLayout) rootView, clroot, directorEntry,
          directorFoldEntry, directorTipFoldIcon, directorTipFoldText, directorTipIcon,
          directorTipText, erlCloudContainer, erlShutContainer, flDlnaContainer, giftView, ivBack,
          ivClose, landCameraContainer, liveState, mainTitle, normalEntry, orientationContainer,
          rlTopContainer, subTitle, tvNormalEntry);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended, so the message says which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
