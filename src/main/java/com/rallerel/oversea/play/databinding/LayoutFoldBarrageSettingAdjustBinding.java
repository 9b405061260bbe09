/*
 * Wraps one inflated settings layout, a RelativeLayout root with four RelativeLayout containers,
 * four NBVerticalPageView views and eight TextViews, as typed fields. Both inflate overloads build
 * the view tree and hand its root to bind. bind can also take a root that was inflated elsewhere.
 * bind looks up every required view by id in a fixed order and builds an instance only when all
 * sixteen are found, and the first missing id becomes a NullPointerException. The fields are
 * final, so an instance stays tied to the one tree it was bound to.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView;

import app.res.ResourceIds;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private
 * and does not check its arguments.
 */
public final class LayoutFoldBarrageSettingAdjustBinding implements ViewBinding {
  /**
   * Whatever view bind received, cast to RelativeLayout, so the layout's root element has to be
   * that class or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each container is found among the root's children and their descendants, never the root
   * itself, so an id placed on the root element would count as missing.
   */
  @NonNull
  public final RelativeLayout barrageFoldSettingAlphaContainer;

  @NonNull
  public final RelativeLayout barrageFoldSettingAreaContainer;

  @NonNull
  public final RelativeLayout barrageFoldSettingSizeContainer;

  @NonNull
  public final RelativeLayout barrageFoldSettingSpeedContainer;

  @NonNull
  public final NBVerticalPageView barrageFoldSettingsPsbAlpha;

  @NonNull
  public final NBVerticalPageView barrageFoldSettingsPsbHeight;

  @NonNull
  public final NBVerticalPageView barrageFoldSettingsPsbSpeed;

  @NonNull
  public final NBVerticalPageView barrageFoldSettingsTsbFont;

  /**
   * The eight TextViews pair up by name, a base view and a ...Value view for alpha, font, height
   * and speed; this class stores them and sets no text.
   */
  @NonNull
  public final TextView barrageFoldSettingsTvAlpha;

  @NonNull
  public final TextView barrageFoldSettingsTvAlphaValue;

  @NonNull
  public final TextView barrageFoldSettingsTvFont;

  @NonNull
  public final TextView barrageFoldSettingsTvFontValue;

  @NonNull
  public final TextView barrageFoldSettingsTvHeight;

  @NonNull
  public final TextView barrageFoldSettingsTvHeightValue;

  @NonNull
  public final TextView barrageFoldSettingsTvSpeed;

  @NonNull
  public final TextView barrageFoldSettingsTvSpeedValue;

  private LayoutFoldBarrageSettingAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout barrageFoldSettingAlphaContainer,
      @NonNull RelativeLayout barrageFoldSettingAreaContainer,
      @NonNull RelativeLayout barrageFoldSettingSizeContainer,
      @NonNull RelativeLayout barrageFoldSettingSpeedContainer,
      @NonNull NBVerticalPageView barrageFoldSettingsPsbAlpha,
      @NonNull NBVerticalPageView barrageFoldSettingsPsbHeight,
      @NonNull NBVerticalPageView barrageFoldSettingsPsbSpeed,
      @NonNull NBVerticalPageView barrageFoldSettingsTsbFont,
      @NonNull TextView barrageFoldSettingsTvAlpha, @NonNull TextView barrageFoldSettingsTvAlphaValue,
      @NonNull TextView barrageFoldSettingsTvFont, @NonNull TextView barrageFoldSettingsTvFontValue,
      @NonNull TextView barrageFoldSettingsTvHeight,
      @NonNull TextView barrageFoldSettingsTvHeightValue,
      @NonNull TextView barrageFoldSettingsTvSpeed,
      @NonNull TextView barrageFoldSettingsTvSpeedValue) {
    this.rootView = rootView;
    this.barrageFoldSettingAlphaContainer = barrageFoldSettingAlphaContainer;
    this.barrageFoldSettingAreaContainer = barrageFoldSettingAreaContainer;
    this.barrageFoldSettingSizeContainer = barrageFoldSettingSizeContainer;
    this.barrageFoldSettingSpeedContainer = barrageFoldSettingSpeedContainer;
    this.barrageFoldSettingsPsbAlpha = barrageFoldSettingsPsbAlpha;
    this.barrageFoldSettingsPsbHeight = barrageFoldSettingsPsbHeight;
    this.barrageFoldSettingsPsbSpeed = barrageFoldSettingsPsbSpeed;
    this.barrageFoldSettingsTsbFont = barrageFoldSettingsTsbFont;
    this.barrageFoldSettingsTvAlpha = barrageFoldSettingsTvAlpha;
    this.barrageFoldSettingsTvAlphaValue = barrageFoldSettingsTvAlphaValue;
    this.barrageFoldSettingsTvFont = barrageFoldSettingsTvFont;
    this.barrageFoldSettingsTvFontValue = barrageFoldSettingsTvFontValue;
    this.barrageFoldSettingsTvHeight = barrageFoldSettingsTvHeight;
    this.barrageFoldSettingsTvHeightValue = barrageFoldSettingsTvHeightValue;
    this.barrageFoldSettingsTvSpeed = barrageFoldSettingsTvSpeed;
    this.barrageFoldSettingsTvSpeedValue = barrageFoldSettingsTvSpeedValue;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater applies none of the layout params declared on the layout's root
   * element, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutFoldBarrageSettingAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoldBarrageSettingAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so parent serves only to build layout params for root, and
    // attaching is left to the addView step below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_fold_barrage_setting_adjust, parent, false);
    if (attachToParent) {
      // This runs before bind, so if a child view turns out to be missing, root is already a child
      // of parent when the exception leaves this method.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: each lookup is checked before the next one starts, and the method either returns a
   * complete binding or throws.
   */
  @NonNull
  public static LayoutFoldBarrageSettingAdjustBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each found view is a local inside this labeled block, so the return at its end is the only
    // way to get a binding. Every break falls through to the exception code with id holding the id
    // that was just tried.
    missingId: {
      // The order decides which id is reported. For example, if both this container and the speed
      // value view are missing, the message names this container because it is looked up first.
      id = ResourceIds.ViewIds.barrage_fold_setting_alpha_container;
      RelativeLayout barrageFoldSettingAlphaContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingAlphaContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_setting_area_container;
      RelativeLayout barrageFoldSettingAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingAreaContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_setting_size_container;
      RelativeLayout barrageFoldSettingSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingSizeContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_setting_speed_container;
      RelativeLayout barrageFoldSettingSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingSpeedContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_psb_alpha;
      // A view that has this id but is not an NBVerticalPageView fails with a ClassCastException
      // at this assignment, not with the missing-view exception.
      NBVerticalPageView barrageFoldSettingsPsbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsPsbAlpha == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_psb_height;
      NBVerticalPageView barrageFoldSettingsPsbHeight = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsPsbHeight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_psb_speed;
      NBVerticalPageView barrageFoldSettingsPsbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsPsbSpeed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tsb_font;
      NBVerticalPageView barrageFoldSettingsTsbFont = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTsbFont == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_alpha;
      TextView barrageFoldSettingsTvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvAlpha == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_alpha_value;
      TextView barrageFoldSettingsTvAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvAlphaValue == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_font;
      TextView barrageFoldSettingsTvFont = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvFont == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_font_value;
      TextView barrageFoldSettingsTvFontValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvFontValue == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_height;
      TextView barrageFoldSettingsTvHeight = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvHeight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_height_value;
      TextView barrageFoldSettingsTvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvHeightValue == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_speed;
      TextView barrageFoldSettingsTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvSpeed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_fold_settings_tv_speed_value;
      TextView barrageFoldSettingsTvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageFoldSettingsTvSpeedValue == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast of rootView is the one step here
      // that no id check guards.
      return new LayoutFoldBarrageSettingAdjustBinding((RelativeLayout) rootView,
          barrageFoldSettingAlphaContainer, barrageFoldSettingAreaContainer,
          barrageFoldSettingSizeContainer, barrageFoldSettingSpeedContainer,
          barrageFoldSettingsPsbAlpha, barrageFoldSettingsPsbHeight, barrageFoldSettingsPsbSpeed,
          barrageFoldSettingsTsbFont, barrageFoldSettingsTvAlpha, barrageFoldSettingsTvAlphaValue,
          barrageFoldSettingsTvFont, barrageFoldSettingsTvFontValue, barrageFoldSettingsTvHeight,
          barrageFoldSettingsTvHeightValue, barrageFoldSettingsTvSpeed,
          barrageFoldSettingsTvSpeedValue);
    }
    // getResourceName turns the failing id into its package:type/entry name; it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
