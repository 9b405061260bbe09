/*
 * Inflates the fragment_erlang_live_order layout and gathers fifteen child views plus the
 * FrameLayout root into public final fields. Both inflate overloads end in bind. bind looks up
 * each child in a fixed order and stops at the first one missing, throwing a NullPointerException
 * that names its id, so only a fully resolved tree yields an instance. The root serves twice:
 * getRoot returns it, and liveHotChatContent is that same FrameLayout, so changes through either
 * field affect one view.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

/**
 * Holds only view references. Every field is set once in the constructor and never reassigned.
 */
public final class FragmentErlangLiveOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout flLiveOrderProfile;

  @NonNull
  public final MgFrescoImageView ivLiveOrderAvatar;

  @NonNull
  public final ImageView ivLiveShadow;

  /**
   * Refers to the root FrameLayout itself, not to a separate child, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout liveHotChatContent;

  @NonNull
  public final TextView liveOrderShareToFriends;

  @NonNull
  public final View liveOrderShareToFriendsLeft;

  @NonNull
  public final View liveOrderShareToFriendsRight;

  @NonNull
  public final LinearLayout llLiveOrderShareGallery;

  /**
   * Typed as HorizontalScrollView, so the view under this id must be one. Another type raises
   * ClassCastException at the assignment in bind, not the missing-id error.
   */
  @NonNull
  public final HorizontalScrollView llLiveOrderShareLayout;

  @NonNull
  public final LinearLayout llLiveOrderShareTitle;

  @NonNull
  public final TextView tvLiveOrderInstr;

  @NonNull
  public final TextView tvLiveOrderInstrTitle;

  @NonNull
  public final TextView tvLiveOrderName;

  @NonNull
  public final TextView tvLiveOrderTime;

  @NonNull
  public final TextView tvLiveOrderTimeTitle;

  @NonNull
  public final TextView tvLivingBroadcast;

  /**
   * Takes seventeen views in field order. The root arrives twice, as rootView and as
   * liveHotChatContent, though both are the same object.
   */
  private FragmentErlangLiveOrderBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flLiveOrderProfile, @NonNull MgFrescoImageView ivLiveOrderAvatar,
      @NonNull ImageView ivLiveShadow, @NonNull FrameLayout liveHotChatContent,
      @NonNull TextView liveOrderShareToFriends, @NonNull View liveOrderShareToFriendsLeft,
      @NonNull View liveOrderShareToFriendsRight, @NonNull LinearLayout llLiveOrderShareGallery,
      @NonNull HorizontalScrollView llLiveOrderShareLayout,
      @NonNull LinearLayout llLiveOrderShareTitle, @NonNull TextView tvLiveOrderInstr,
      @NonNull TextView tvLiveOrderInstrTitle, @NonNull TextView tvLiveOrderName,
      @NonNull TextView tvLiveOrderTime, @NonNull TextView tvLiveOrderTimeTitle,
      @NonNull TextView tvLivingBroadcast) {
    this.rootView = rootView;
    this.flLiveOrderProfile = flLiveOrderProfile;
    this.ivLiveOrderAvatar = ivLiveOrderAvatar;
    this.ivLiveShadow = ivLiveShadow;
    this.liveHotChatContent = liveHotChatContent;
    this.liveOrderShareToFriends = liveOrderShareToFriends;
    this.liveOrderShareToFriendsLeft = liveOrderShareToFriendsLeft;
    this.liveOrderShareToFriendsRight = liveOrderShareToFriendsRight;
    this.llLiveOrderShareGallery = llLiveOrderShareGallery;
    this.llLiveOrderShareLayout = llLiveOrderShareLayout;
    this.llLiveOrderShareTitle = llLiveOrderShareTitle;
    this.tvLiveOrderInstr = tvLiveOrderInstr;
    this.tvLiveOrderInstrTitle = tvLiveOrderInstrTitle;
    this.tvLiveOrderName = tvLiveOrderName;
    this.tvLiveOrderTime = tvLiveOrderTime;
    this.tvLiveOrderTimeTitle = tvLiveOrderTimeTitle;
    this.tvLivingBroadcast = tvLivingBroadcast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErlangLiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErlangLiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. The manual
    // addView below then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.fragment_erlang_live_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErlangLiveOrderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw with id left at the failing view. For example, if
    // fl_live_order_profile and iv_live_order_avatar resolve but iv_live_shadow does not, id holds
    // iv_live_shadow and that name is reported.
    missingId: {
      id = AppResources.ViewIds.fl_live_order_profile;
      RelativeLayout flLiveOrderProfile = ViewBindings.findChildViewById(rootView, id);
      if (flLiveOrderProfile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_live_order_avatar;
      // The result is cast to MgFrescoImageView on assignment. A view of another class under this
      // id raises ClassCastException rather than the missing-id error.
      MgFrescoImageView ivLiveOrderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveOrderAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_live_shadow;
      ImageView ivLiveShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShadow == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never triggers the missing-id path. The cast
      // requires the layout root to be a FrameLayout.
      FrameLayout liveHotChatContent = (FrameLayout) rootView;

      id = AppResources.ViewIds.live_order_share_to_friends;
      TextView liveOrderShareToFriends = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderShareToFriends == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_order_share_to_friends_left;
      // The left and right share views are typed as plain View, so any view class satisfies these
      // two lookups and only their presence is checked.
      View liveOrderShareToFriendsLeft = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderShareToFriendsLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.live_order_share_to_friends_right;
      View liveOrderShareToFriendsRight = ViewBindings.findChildViewById(rootView, id);
      if (liveOrderShareToFriendsRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_live_order_share_gallery;
      LinearLayout llLiveOrderShareGallery = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOrderShareGallery == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_live_order_share_layout;
      HorizontalScrollView llLiveOrderShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOrderShareLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ll_live_order_share_title;
      LinearLayout llLiveOrderShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOrderShareTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_live_order_instr;
      TextView tvLiveOrderInstr = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderInstr == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_live_order_instr_title;
      TextView tvLiveOrderInstrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderInstrTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_live_order_name;
      TextView tvLiveOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_live_order_time;
      TextView tvLiveOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_live_order_time_title;
      TextView tvLiveOrderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderTimeTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_living_broadcast;
      TextView tvLivingBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingBroadcast == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast again for the private
      // rootView field.
      return new FragmentErlangLiveOrderBinding((FrameLayout) rootView, flLiveOrderProfile,
          ivLiveOrderAvatar, ivLiveShadow, liveHotChatContent, liveOrderShareToFriends,
          liveOrderShareToFriendsLeft, liveOrderShareToFriendsRight, llLiveOrderShareGallery,
          llLiveOrderShareLayout, llLiveOrderShareTitle, tvLiveOrderInstr, tvLiveOrderInstrTitle,
          tvLiveOrderName, tvLiveOrderTime, tvLiveOrderTimeTitle, tvLivingBroadcast);
    }
    // Converts the failing numeric id into its resource name, so the exception text identifies the
    // layout element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
