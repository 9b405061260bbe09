/*
 * Binds nine required child views of a ConstraintLayout-rooted layout to typed public fields.
 * Inflate builds the tree unattached, adds it to the parent when asked, and hands it to bind. Bind
 * searches for the nine ids one at a time in field order and stops at the first one it cannot
 * find. The private constructor is only called once all nine are found, so a holder either carries
 * every view or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ViewNbFoldControlLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the constructor from a lookup that succeeded in bind, so none
   * is null on a constructed instance.
   */
  @NonNull
  public final RelativeLayout flFoldBarrageSettings;

  @NonNull
  public final RelativeLayout flFoldPlayBarrageSwitch;

  @NonNull
  public final TextView foldDefinitionTv;

  @NonNull
  public final RelativeLayout foldNextVideoRl;

  @NonNull
  public final ImageView foldPlayBarrageSettings;

  @NonNull
  public final ImageView foldPlayBarrageSwitchIv;

  @NonNull
  public final TextView foldSpeedTv;

  @NonNull
  public final LinearLayout llFoldDefinition;

  @NonNull
  public final LinearLayout llFoldSpeed;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ViewNbFoldControlLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flFoldBarrageSettings,
      @NonNull RelativeLayout flFoldPlayBarrageSwitch, @NonNull TextView foldDefinitionTv,
      @NonNull RelativeLayout foldNextVideoRl, @NonNull ImageView foldPlayBarrageSettings,
      @NonNull ImageView foldPlayBarrageSwitchIv, @NonNull TextView foldSpeedTv,
      @NonNull LinearLayout llFoldDefinition, @NonNull LinearLayout llFoldSpeed) {
    this.rootView = rootView;
    this.flFoldBarrageSettings = flFoldBarrageSettings;
    this.flFoldPlayBarrageSwitch = flFoldPlayBarrageSwitch;
    this.foldDefinitionTv = foldDefinitionTv;
    this.foldNextVideoRl = foldNextVideoRl;
    this.foldPlayBarrageSettings = foldPlayBarrageSettings;
    this.foldPlayBarrageSwitchIv = foldPlayBarrageSwitchIv;
    this.foldSpeedTv = foldSpeedTv;
    this.llFoldDefinition = llFoldDefinition;
    this.llFoldSpeed = llFoldSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNbFoldControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNbFoldControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater uses the parent only for layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.view_nb_fold_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNbFoldControlLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out with id holding that view's id. For
    // example, if fold_definition_tv is missing, the two RelativeLayout lookups succeed, the third
    // returns null, the message names fold_definition_tv, and the later six ids are never
    // searched.
    missingId: {
      id = ResourceIds.ViewIds.fl_fold_barrage_settings;
      // findChildViewById is generic and takes its type from this assignment, so a view with this
      // id but a different class throws ClassCastException instead of taking the missing-id path.
      RelativeLayout flFoldBarrageSettings = ViewBindings.findChildViewById(rootView, id);
      if (flFoldBarrageSettings == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_fold_play_barrage_switch;
      RelativeLayout flFoldPlayBarrageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flFoldPlayBarrageSwitch == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fold_definition_tv;
      TextView foldDefinitionTv = ViewBindings.findChildViewById(rootView, id);
      if (foldDefinitionTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fold_next_video_rl;
      RelativeLayout foldNextVideoRl = ViewBindings.findChildViewById(rootView, id);
      if (foldNextVideoRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fold_play_barrage_settings;
      ImageView foldPlayBarrageSettings = ViewBindings.findChildViewById(rootView, id);
      if (foldPlayBarrageSettings == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fold_play_barrage_switch_iv;
      ImageView foldPlayBarrageSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (foldPlayBarrageSwitchIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fold_speed_tv;
      TextView foldSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (foldSpeedTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_fold_definition_;
      LinearLayout llFoldDefinition = ViewBindings.findChildViewById(rootView, id);
      if (llFoldDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_fold_speed_;
      LinearLayout llFoldSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llFoldSpeed == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass, so a wrong root
      // type is reported only when no id is missing.
      return new ViewNbFoldControlLayoutBinding((ConstraintLayout) rootView,
          flFoldBarrageSettings, flFoldPlayBarrageSwitch, foldDefinitionTv, foldNextVideoRl,
          foldPlayBarrageSettings, foldPlayBarrageSwitchIv, foldSpeedTv, llFoldDefinition,
          llFoldSpeed);
    }
    // The numeric id of the first view not found is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
