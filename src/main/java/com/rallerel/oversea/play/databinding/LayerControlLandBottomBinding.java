/*
 * Binds the layer_control_land_bottom layout to typed, public final references. inflate builds the
 * view tree and hands its root to bind. bind looks up twenty-seven child ids under that root in a
 * fixed order and passes the views, with the root, to the private constructor. The first id that
 * cannot be found stops the lookup and raises a NullPointerException naming it, so any binding
 * that is returned holds every view. The root must be a RelativeLayout and is stored twice, as
 * rootView and as rootContainer; no field changes after construction.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBBarrageSwitch;
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBPlayerSeekBar;
import com.rallerel.oversea.play.velvivex.module.widget.NBPriorityLinearLayout;
import com.rallerel.oversea.play.vod.views.PlayIconAnimView;

import app.res.ResourceIds;

public final class LayerControlLandBottomBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(); bind also hands this same object to the constructor
   * as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView abrDefinition;

  @NonNull
  public final TextView abrDefinitionName;

  @NonNull
  public final TextView changeSelection;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final NBPriorityLinearLayout container2;

  @NonNull
  public final TextView curPos;

  @NonNull
  public final TextView curPosPortrait;

  @NonNull
  public final NBBarrageSwitch danmuSwitch;

  @NonNull
  public final TextView definition;

  @NonNull
  public final MgFrescoImageView ivIcon;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final PlayIconAnimView ivPlayPause;

  @NonNull
  public final PlayIconAnimView ivPlayPausePortrait;

  @NonNull
  public final LinearLayout layoutAbrDefinition;

  @NonNull
  public final TextView posPortraitSeparator;

  @NonNull
  public final View redDot;

  @NonNull
  public final LinearLayout releaseContainer;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the very object held
   * in rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final NBPlayerSeekBar seekbarLandscape;

  @NonNull
  public final View space;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationPortrait;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final ViewStub vsGuide;

  /**
   * Private, so instances come only from bind, which has already null-checked every value it
   * passes; the constructor itself checks nothing and only stores references.
   */
  private LayerControlLandBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView abrDefinition, @NonNull TextView abrDefinitionName,
      @NonNull TextView changeSelection, @NonNull LinearLayout container1,
      @NonNull NBPriorityLinearLayout container2, @NonNull TextView curPos,
      @NonNull TextView curPosPortrait, @NonNull NBBarrageSwitch danmuSwitch,
      @NonNull TextView definition, @NonNull MgFrescoImageView ivIcon,
      @NonNull ImageView ivPlayNext, @NonNull PlayIconAnimView ivPlayPause,
      @NonNull PlayIconAnimView ivPlayPausePortrait, @NonNull LinearLayout layoutAbrDefinition,
      @NonNull TextView posPortraitSeparator, @NonNull View redDot,
      @NonNull LinearLayout releaseContainer, @NonNull RelativeLayout rootContainer,
      @NonNull NBPlayerSeekBar seekbarLandscape, @NonNull View space, @NonNull TextView speed,
      @NonNull TextView tvDuration, @NonNull TextView tvDurationPortrait, @NonNull TextView tvName,
      @NonNull View vDivider1, @NonNull View vDivider2, @NonNull View vDivider3,
      @NonNull ViewStub vsGuide) {
    this.rootView = rootView;
    this.abrDefinition = abrDefinition;
    this.abrDefinitionName = abrDefinitionName;
    this.changeSelection = changeSelection;
    this.container1 = container1;
    this.container2 = container2;
    this.curPos = curPos;
    this.curPosPortrait = curPosPortrait;
    this.danmuSwitch = danmuSwitch;
    this.definition = definition;
    this.ivIcon = ivIcon;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPausePortrait = ivPlayPausePortrait;
    this.layoutAbrDefinition = layoutAbrDefinition;
    this.posPortraitSeparator = posPortraitSeparator;
    this.redDot = redDot;
    this.releaseContainer = releaseContainer;
    this.rootContainer = rootContainer;
    this.seekbarLandscape = seekbarLandscape;
    this.space = space;
    this.speed = speed;
    this.tvDuration = tvDuration;
    this.tvDurationPortrait = tvDurationPortrait;
    this.tvName = tvName;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vsGuide = vsGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerControlLandBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes are not turned into LayoutParams, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerControlLandBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the XML root's layout attributes become LayoutParams suited to it.
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layer_control_land_bottom, parent, false);
    // Attaching needs a non-null parent; with attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayerControlLandBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break, id still holds the id that failed.
    // The order of the steps decides which view is reported when several are absent: if both
    // change_selection and tv_duration are missing, only change_selection is named.
    missingId: {
      id = ResourceIds.ViewIds.abr_definition;
      // findChildViewById searches below the root, not the root itself, and returns null on no
      // match. The result type comes from the local variable, so a view of another class under
      // this id throws ClassCastException at this assignment instead of reaching the null check.
      TextView abrDefinition = ViewBindings.findChildViewById(rootView, id);
      if (abrDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.abr_definition_name;
      TextView abrDefinitionName = ViewBindings.findChildViewById(rootView, id);
      if (abrDefinitionName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.change_selection;
      TextView changeSelection = ViewBindings.findChildViewById(rootView, id);
      if (changeSelection == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container2;
      NBPriorityLinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cur_pos;
      TextView curPos = ViewBindings.findChildViewById(rootView, id);
      if (curPos == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.cur_pos_portrait;
      TextView curPosPortrait = ViewBindings.findChildViewById(rootView, id);
      if (curPosPortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.danmu_switch;
      NBBarrageSwitch danmuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmuSwitch == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.definition;
      TextView definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivIcon;
      MgFrescoImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_play_pause;
      PlayIconAnimView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_play_pause_portrait;
      PlayIconAnimView ivPlayPausePortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPausePortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.layout_abr_definition;
      LinearLayout layoutAbrDefinition = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbrDefinition == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.pos_portrait_separator;
      TextView posPortraitSeparator = ViewBindings.findChildViewById(rootView, id);
      if (posPortraitSeparator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.release_container;
      LinearLayout releaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (releaseContainer == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups. A root that is not a RelativeLayout
      // fails with ClassCastException at this point, before seekbarLandscape and the later ids are
      // tried, while a missing id earlier in the list is still reported first.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.seekbarLandscape;
      NBPlayerSeekBar seekbarLandscape = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLandscape == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_duration_portrait;
      TextView tvDurationPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationPortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_divider_3;
      View vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vs_guide;
      // The stub is found like any other child, so bind expects it still in place;
      // ViewStub.inflate() removes the stub from its parent, and after that this lookup no longer
      // finds it.
      ViewStub vsGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsGuide == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root goes in twice, as rootView and as
      // rootContainer.
      return new LayerControlLandBottomBinding((RelativeLayout) rootView, abrDefinition,
          abrDefinitionName, changeSelection, container1, container2, curPos, curPosPortrait,
          danmuSwitch, definition, ivIcon, ivPlayNext, ivPlayPause, ivPlayPausePortrait,
          layoutAbrDefinition, posPortraitSeparator, redDot, releaseContainer, rootContainer,
          seekbarLandscape, space, speed, tvDuration, tvDurationPortrait, tvName, vDivider1,
          vDivider2, vDivider3, vsGuide);
    }
    // getResourceName turns the int id into its full name, in package:type/entry form, for the
    // message; for an id these resources do not know, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result true; callers that must
    // survive a layout mismatch have to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
