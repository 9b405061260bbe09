/*
 * Binds the current-user hot-chat item. It has the same avatar, name and level views as the
 * common-user binding, plus two content views: themeContent, a TextView, and noThemeContent, an
 * ErlangShaderTextView. bind resolves eight children by id and reuses the LinearLayout root as
 * llBarrageContent. The inflate methods only produce the root and delegate to bind. A missing id
 * aborts with a NullPointerException naming it, so callers receive either every view or an
 * exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangShaderTextView;
import com.cyvenor.widget.CircleImageView;

import resources.AppResources;

public final class ItemErlangLiveroomHotchatsCurUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLevel;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  /**
   * This is the root view itself, assigned by a cast in bind rather than found by a lookup.
   */
  @NonNull
  public final LinearLayout llBarrageContent;

  @NonNull
  public final TextView name;

  /**
   * Both noThemeContent and themeContent are required, so the layout must contain both ids or bind
   * throws.
   */
  @NonNull
  public final ErlangShaderTextView noThemeContent;

  @NonNull
  public final FrameLayout rlLevel;

  @NonNull
  public final TextView themeContent;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private, and bind is the only caller. bind passes the root twice, as rootView and as
   * llBarrageContent.
   */
  private ItemErlangLiveroomHotchatsCurUserBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLevel, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLevel,
      @NonNull LinearLayout llBarrageContent, @NonNull TextView name,
      @NonNull ErlangShaderTextView noThemeContent, @NonNull FrameLayout rlLevel,
      @NonNull TextView themeContent, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.flLevel = flLevel;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.llBarrageContent = llBarrageContent;
    this.name = name;
    this.noThemeContent = noThemeContent;
    this.rlLevel = rlLevel;
    this.themeContent = themeContent;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErlangLiveroomHotchatsCurUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErlangLiveroomHotchatsCurUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(AppResources.LayoutIds.item_erlang_liveroom_hotchats_cur_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErlangLiveroomHotchatsCurUserBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the exception names the first absent view. With
    // fl_level through name present and no_theme_content missing, the message names
    // no_theme_content.
    missingId: {
      id = AppResources.ViewIds.fl_level;
      FrameLayout flLevel = ViewBindings.findChildViewById(rootView, id);
      if (flLevel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      LinearLayout llBarrageContent = (LinearLayout) rootView;

      id = AppResources.ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.ViewIds.no_theme_content;
      // The result is assigned straight to ErlangShaderTextView, so a view with this id of another
      // type throws ClassCastException here.
      ErlangShaderTextView noThemeContent = ViewBindings.findChildViewById(rootView, id);
      if (noThemeContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rl_level;
      FrameLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.theme_content;
      TextView themeContent = ViewBindings.findChildViewById(rootView, id);
      if (themeContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new ItemErlangLiveroomHotchatsCurUserBinding((LinearLayout) rootView, flLevel,
          ivAvatar, ivLevel, llBarrageContent, name, noThemeContent, rlLevel, themeContent,
          tvLevel);
    }
    // Reachable only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
