/*
 * Gives typed access to the fragment_live_order layout, which is rooted in a FrameLayout: a
 * profile container, an avatar image, a shadow image and six text views. inflate builds the tree
 * and always hands it to bind. bind looks up nine children one by one and throws on the first that
 * is absent, naming its id. The tenth view field, liveHotChatContent, is the root itself and is
 * taken by cast. Because the constructor is private and only bind calls it, every field of a
 * returned binding is non-null.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;

import resources.AppResources;

public final class FragmentLiveOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout flLiveOrderProfile;

  @NonNull
  public final MgFrescoImageView ivLiveOrderAvatar;

  @NonNull
  public final ImageView ivLiveShadow;

  /**
   * Holds the root FrameLayout, not a child, so views added through this field sit at the top
   * level beside all the other children.
   */
  @NonNull
  public final FrameLayout liveHotChatContent;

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
   * Private so that an instance exists only after bind has verified all nine looked-up children.
   */
  private FragmentLiveOrderBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout flLiveOrderProfile, @NonNull MgFrescoImageView ivLiveOrderAvatar,
      @NonNull ImageView ivLiveShadow, @NonNull FrameLayout liveHotChatContent,
      @NonNull TextView tvLiveOrderInstr, @NonNull TextView tvLiveOrderInstrTitle,
      @NonNull TextView tvLiveOrderName, @NonNull TextView tvLiveOrderTime,
      @NonNull TextView tvLiveOrderTimeTitle, @NonNull TextView tvLivingBroadcast) {
    this.rootView = rootView;
    this.flLiveOrderProfile = flLiveOrderProfile;
    this.ivLiveOrderAvatar = ivLiveOrderAvatar;
    this.ivLiveShadow = ivLiveShadow;
    this.liveHotChatContent = liveHotChatContent;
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
  public static FragmentLiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, if at all.
    View root = inflater.inflate(AppResources.layout.fragment_live_order, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveOrderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.fl_live_order_profile;
      RelativeLayout flLiveOrderProfile = ViewBindings.findChildViewById(rootView, id);
      if (flLiveOrderProfile == null) {
        break missingId;
      }

      id = AppResources.id.iv_live_order_avatar;
      MgFrescoImageView ivLiveOrderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveOrderAvatar == null) {
        break missingId;
      }

      id = AppResources.id.iv_live_shadow;
      ImageView ivLiveShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveShadow == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This happens after the first three lookups, so if
      // the root is not a FrameLayout, ClassCastException is thrown only when those three children
      // are present.
      FrameLayout liveHotChatContent = (FrameLayout) rootView;

      id = AppResources.id.tv_live_order_instr;
      TextView tvLiveOrderInstr = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderInstr == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_order_instr_title;
      TextView tvLiveOrderInstrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderInstrTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_order_name;
      TextView tvLiveOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderName == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_order_time;
      TextView tvLiveOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderTime == null) {
        break missingId;
      }

      id = AppResources.id.tv_live_order_time_title;
      TextView tvLiveOrderTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOrderTimeTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_living_broadcast;
      TextView tvLivingBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingBroadcast == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Six of them are TextView,
      // so swapping two of those still compiles but binds fields to the wrong views.
      return new FragmentLiveOrderBinding((FrameLayout) rootView, flLiveOrderProfile,
          ivLiveOrderAvatar, ivLiveShadow, liveHotChatContent, tvLiveOrderInstr,
          tvLiveOrderInstrTitle, tvLiveOrderName, tvLiveOrderTime, tvLiveOrderTimeTitle,
          tvLivingBroadcast);
    }
    // For example, if tv_live_order_name and tv_living_broadcast are both missing, the name check
    // breaks first and leaves id at AppResources.id.tv_live_order_name. The message reports that
    // id, and the broadcast view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
