/*
 * Wraps an inflated barrage settings adjust layout and keeps direct references to its child views,
 * so callers can read and update them without repeated id lookups. Both inflate overloads lead
 * into bind. bind looks up each required child under the root by id and stops at the first one
 * that is absent, throwing with that id's resource name. Otherwise it hands all the found views to
 * the private constructor. The root must be a RelativeLayout, since bind casts it, and every
 * public field is non-null by construction and never reassigned.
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

import com.rallerel.oversea.play.velvivex.module.danmu.widget.NBVerticalProgress;

import app.res.ResourceIds;

public final class NbLayoutBarrageSettingAdjustBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the same
   * RelativeLayout view that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four container fields are RelativeLayout children of the root, and bind requires each one
   * to be present under its matching id.
   */
  @NonNull
  public final RelativeLayout barrageSettingAlphaContainer;

  @NonNull
  public final RelativeLayout barrageSettingAreaContainer;

  @NonNull
  public final RelativeLayout barrageSettingSizeContainer;

  @NonNull
  public final RelativeLayout barrageSettingSpeedContainer;

  /**
   * The four NBVerticalProgress fields, including barrageSettingsTsbFont despite its Tsb prefix,
   * are found under the psb_alpha, psb_height, psb_speed and tsb_font ids. A child of another type
   * under one of those ids fails with a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final NBVerticalProgress barrageSettingsPsbAlpha;

  @NonNull
  public final NBVerticalProgress barrageSettingsPsbHeight;

  @NonNull
  public final NBVerticalProgress barrageSettingsPsbSpeed;

  @NonNull
  public final NBVerticalProgress barrageSettingsTsbFont;

  /**
   * The eight TextView fields pair a label with a matching Value view for alpha, font, height and
   * speed, and all are looked up the same way.
   */
  @NonNull
  public final TextView barrageSettingsTvAlpha;

  @NonNull
  public final TextView barrageSettingsTvAlphaValue;

  @NonNull
  public final TextView barrageSettingsTvFont;

  @NonNull
  public final TextView barrageSettingsTvFontValue;

  @NonNull
  public final TextView barrageSettingsTvHeight;

  @NonNull
  public final TextView barrageSettingsTvHeightValue;

  @NonNull
  public final TextView barrageSettingsTvSpeed;

  @NonNull
  public final TextView barrageSettingsTvSpeedValue;

  /**
   * Private, so that instances come only from bind, which has already proved every argument
   * non-null; the constructor itself only stores the references and checks nothing.
   */
  private NbLayoutBarrageSettingAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout barrageSettingAlphaContainer,
      @NonNull RelativeLayout barrageSettingAreaContainer,
      @NonNull RelativeLayout barrageSettingSizeContainer,
      @NonNull RelativeLayout barrageSettingSpeedContainer,
      @NonNull NBVerticalProgress barrageSettingsPsbAlpha,
      @NonNull NBVerticalProgress barrageSettingsPsbHeight,
      @NonNull NBVerticalProgress barrageSettingsPsbSpeed,
      @NonNull NBVerticalProgress barrageSettingsTsbFont, @NonNull TextView barrageSettingsTvAlpha,
      @NonNull TextView barrageSettingsTvAlphaValue, @NonNull TextView barrageSettingsTvFont,
      @NonNull TextView barrageSettingsTvFontValue, @NonNull TextView barrageSettingsTvHeight,
      @NonNull TextView barrageSettingsTvHeightValue, @NonNull TextView barrageSettingsTvSpeed,
      @NonNull TextView barrageSettingsTvSpeedValue) {
    this.rootView = rootView;
    this.barrageSettingAlphaContainer = barrageSettingAlphaContainer;
    this.barrageSettingAreaContainer = barrageSettingAreaContainer;
    this.barrageSettingSizeContainer = barrageSettingSizeContainer;
    this.barrageSettingSpeedContainer = barrageSettingSpeedContainer;
    this.barrageSettingsPsbAlpha = barrageSettingsPsbAlpha;
    this.barrageSettingsPsbHeight = barrageSettingsPsbHeight;
    this.barrageSettingsPsbSpeed = barrageSettingsPsbSpeed;
    this.barrageSettingsTsbFont = barrageSettingsTsbFont;
    this.barrageSettingsTvAlpha = barrageSettingsTvAlpha;
    this.barrageSettingsTvAlphaValue = barrageSettingsTvAlphaValue;
    this.barrageSettingsTvFont = barrageSettingsTvFont;
    this.barrageSettingsTvFontValue = barrageSettingsTvFontValue;
    this.barrageSettingsTvHeight = barrageSettingsTvHeight;
    this.barrageSettingsTvHeightValue = barrageSettingsTvHeightValue;
    this.barrageSettingsTvSpeed = barrageSettingsTvSpeed;
    this.barrageSettingsTvSpeedValue = barrageSettingsTvSpeedValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static NbLayoutBarrageSettingAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbLayoutBarrageSettingAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type, while attachment is left to the explicit addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_layout_barrage_setting_adjust, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind, so binding runs on an already attached
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbLayoutBarrageSettingAdjustBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below, reporting the id that failed.
    int id;
    // Each failed lookup breaks to the code after this labeled block and skips the return, so
    // leaving the block always means a lookup returned null and id holds that lookup's id.
    missingId: {
      // Lookups run in field order, so when several children are absent the error names the first
      // in this sequence. For example, if both the area container and the speed text are missing,
      // the area container is reported.
      id = ResourceIds.ViewIds.barrage_setting_alpha_container;
      RelativeLayout barrageSettingAlphaContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingAlphaContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_setting_area_container;
      RelativeLayout barrageSettingAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingAreaContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_setting_size_container;
      RelativeLayout barrageSettingSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingSizeContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_setting_speed_container;
      RelativeLayout barrageSettingSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingSpeedContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_psb_alpha;
      NBVerticalProgress barrageSettingsPsbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsPsbAlpha == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_psb_height;
      NBVerticalProgress barrageSettingsPsbHeight = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsPsbHeight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_psb_speed;
      NBVerticalProgress barrageSettingsPsbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsPsbSpeed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tsb_font;
      NBVerticalProgress barrageSettingsTsbFont = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTsbFont == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_alpha;
      TextView barrageSettingsTvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvAlpha == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_alpha_value;
      TextView barrageSettingsTvAlphaValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvAlphaValue == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_font;
      TextView barrageSettingsTvFont = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvFont == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_font_value;
      TextView barrageSettingsTvFontValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvFontValue == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_height;
      TextView barrageSettingsTvHeight = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvHeight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_height_value;
      TextView barrageSettingsTvHeightValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvHeightValue == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_speed;
      TextView barrageSettingsTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvSpeed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.barrage_settings_tv_speed_value;
      TextView barrageSettingsTvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvSpeedValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws a
      // ClassCastException here, even after every child was found.
      return new NbLayoutBarrageSettingAdjustBinding((RelativeLayout) rootView,
          barrageSettingAlphaContainer, barrageSettingAreaContainer, barrageSettingSizeContainer,
          barrageSettingSpeedContainer, barrageSettingsPsbAlpha, barrageSettingsPsbHeight,
          barrageSettingsPsbSpeed, barrageSettingsTsbFont, barrageSettingsTvAlpha,
          barrageSettingsTvAlphaValue, barrageSettingsTvFont, barrageSettingsTvFontValue,
          barrageSettingsTvHeight, barrageSettingsTvHeightValue, barrageSettingsTvSpeed,
          barrageSettingsTvSpeedValue);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
