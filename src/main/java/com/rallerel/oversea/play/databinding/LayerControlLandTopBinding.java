/*
 * Binds the layer_control_land_top layout to nine required children, among them a CaptionView, a
 * PowerClockView, text views and image views, held as public final fields. Both inflate overloads
 * build the view tree from the layout and hand its root to bind. bind looks each id up under that
 * root in field order. It either returns a binding whose every field is non-null or throws a
 * NullPointerException naming the first id not found. The root must be a RelativeLayout, which
 * getRoot() returns.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.widget.PowerClockView;
import com.rallerel.oversea.play.velvivex.module.subtitle.CaptionView;

import app.res.ResourceIds;

public final class LayerControlLandTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaptionView caption;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView dlna;

  @NonNull
  public final ImageView ivFloatWindow;

  @NonNull
  public final ImageView menuItemSetting;

  @NonNull
  public final LinearLayout menuItemSettingContainer;

  @NonNull
  public final PowerClockView powerClock;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCurSpeed;

  /**
   * Private, so an instance is only ever made by bind, which has null-checked every argument
   * first.
   */
  private LayerControlLandTopBinding(@NonNull RelativeLayout rootView, @NonNull CaptionView caption,
      @NonNull TextView currentTime, @NonNull ImageView dlna, @NonNull ImageView ivFloatWindow,
      @NonNull ImageView menuItemSetting, @NonNull LinearLayout menuItemSettingContainer,
      @NonNull PowerClockView powerClock, @NonNull TextView title, @NonNull TextView tvCurSpeed) {
    this.rootView = rootView;
    this.caption = caption;
    this.currentTime = currentTime;
    this.dlna = dlna;
    this.ivFloatWindow = ivFloatWindow;
    this.menuItemSetting = menuItemSetting;
    this.menuItemSettingContainer = menuItemSettingContainer;
    this.powerClock = powerClock;
    this.title = title;
    this.tvCurSpeed = tvCurSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerControlLandTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes are not turned into LayoutParams,
    // and the caller attaches getRoot() wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlLandTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root instead of
    // parent; the root is then added by hand if asked.
    View root = inflater.inflate(ResourceIds.LayoutIds.layer_control_land_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerControlLandTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in this fixed order. If both dlna and title are missing, the exception names
    // dlna, because the block is left before title is tried.
    missingId: {
      id = ResourceIds.ViewIds.caption;
      // findChildViewById returns null when nothing below the root has the id, which sends control
      // to the throw. A view of a different class under that id throws ClassCastException at this
      // assignment instead.
      CaptionView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.dlna;
      ImageView dlna = ViewBindings.findChildViewById(rootView, id);
      if (dlna == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivFloatWindow;
      ImageView ivFloatWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatWindow == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.menu_item_setting;
      ImageView menuItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSetting == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.menu_item_setting_container;
      LinearLayout menuItemSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSettingContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.powerClock;
      PowerClockView powerClock = ViewBindings.findChildViewById(rootView, id);
      if (powerClock == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_cur_speed;
      TextView tvCurSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCurSpeed == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; only here is the root cast, so a root that is
      // not a RelativeLayout throws ClassCastException at this point.
      return new LayerControlLandTopBinding((RelativeLayout) rootView, caption, currentTime, dlna,
          ivFloatWindow, menuItemSetting, menuItemSettingContainer, powerClock, title, tvCurSpeed);
    }
    // getResourceName yields the package:type/entry name for the message, or throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
