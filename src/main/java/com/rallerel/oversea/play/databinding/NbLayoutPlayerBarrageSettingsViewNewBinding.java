/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout,
 * including a nested binding for an included sub-layout. Either inflate overload inflates the
 * layout resource and passes the result to bind. Bind resolves each required view by id below the
 * root, wraps the included block in its own binding, and builds the instance through the private
 * constructor. A missing view makes bind throw rather than return, so every field of a constructed
 * instance is non-null. All fields are final and are set only once.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.NoScrollGridView;

import res.R;

public final class NbLayoutPlayerBarrageSettingsViewNewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barrageSettingsIvFilterKeyword;

  @NonNull
  public final ImageView barrageSettingsTvCancel;

  @NonNull
  public final TextView barrageSettingsTvFilterKeyword;

  @NonNull
  public final TextView barrageSettingsTvRestoreDefaultSettings;

  @NonNull
  public final LinearLayout faceShieldLl;

  @NonNull
  public final SwitchCompat faceShieldSwitch;

  @NonNull
  public final TextView faceShieldTitle;

  @NonNull
  public final NoScrollGridView gvShieldPlace;

  @NonNull
  public final NoScrollGridView gvShieldType;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llShieldPlace;

  @NonNull
  public final LinearLayout llShieldType;

  /**
   * A separate binding object for the included block, so its inner views are reached through this
   * field, not as direct fields here.
   */
  @NonNull
  public final NbLayoutBarrageSettingAdjustBinding rlBarrageAdjust;

  /**
   * This refers to the root itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ScrollView svScroller;

  /**
   * Private, so bind is the only way to create an instance, which keeps every field non-null.
   */
  private NbLayoutPlayerBarrageSettingsViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barrageSettingsIvFilterKeyword,
      @NonNull ImageView barrageSettingsTvCancel,
      @NonNull TextView barrageSettingsTvFilterKeyword,
      @NonNull TextView barrageSettingsTvRestoreDefaultSettings,
      @NonNull LinearLayout faceShieldLl, @NonNull SwitchCompat faceShieldSwitch,
      @NonNull TextView faceShieldTitle, @NonNull NoScrollGridView gvShieldPlace,
      @NonNull NoScrollGridView gvShieldType, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llShieldPlace, @NonNull LinearLayout llShieldType,
      @NonNull NbLayoutBarrageSettingAdjustBinding rlBarrageAdjust,
      @NonNull RelativeLayout rlContainer, @NonNull ScrollView svScroller) {
    this.rootView = rootView;
    this.barrageSettingsIvFilterKeyword = barrageSettingsIvFilterKeyword;
    this.barrageSettingsTvCancel = barrageSettingsTvCancel;
    this.barrageSettingsTvFilterKeyword = barrageSettingsTvFilterKeyword;
    this.barrageSettingsTvRestoreDefaultSettings = barrageSettingsTvRestoreDefaultSettings;
    this.faceShieldLl = faceShieldLl;
    this.faceShieldSwitch = faceShieldSwitch;
    this.faceShieldTitle = faceShieldTitle;
    this.gvShieldPlace = gvShieldPlace;
    this.gvShieldType = gvShieldType;
    this.llContainer = llContainer;
    this.llShieldPlace = llShieldPlace;
    this.llShieldType = llShieldType;
    this.rlBarrageAdjust = rlBarrageAdjust;
    this.rlContainer = rlContainer;
    this.svScroller = svScroller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without parent layout params and is not
   * attached.
   */
  @NonNull
  public static NbLayoutPlayerBarrageSettingsViewNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for it even though attachToRoot is
   * false; attaching happens only through the addView call below.
   */
  @NonNull
  public static NbLayoutPlayerBarrageSettingsViewNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nb_layout_player_barrage_settings_view_new, parent, false);
    // Requires a non-null parent when attachToParent is true; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout from this layout containing every id looked up below,
   * or the cast or a missing lookup makes the call throw.
   */
  @NonNull
  public static NbLayoutPlayerBarrageSettingsViewNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and leaving id at
    // the id that was not found.
    missingId: {
      // Views are checked in a fixed order, and the first missing one ends the search, so the
      // error names only that first view.
      id = R.id.barrage_settings_iv_filter_keyword;
      ImageView barrageSettingsIvFilterKeyword = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsIvFilterKeyword == null) {
        break missingId;
      }

      id = R.id.barrage_settings_tv_cancel;
      ImageView barrageSettingsTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvCancel == null) {
        break missingId;
      }

      id = R.id.barrage_settings_tv_filter_keyword;
      TextView barrageSettingsTvFilterKeyword = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvFilterKeyword == null) {
        break missingId;
      }

      id = R.id.barrage_settings_tv_restore_default_settings;
      TextView barrageSettingsTvRestoreDefaultSettings = ViewBindings.findChildViewById(rootView, id);
      if (barrageSettingsTvRestoreDefaultSettings == null) {
        break missingId;
      }

      id = R.id.face_shield_ll;
      LinearLayout faceShieldLl = ViewBindings.findChildViewById(rootView, id);
      if (faceShieldLl == null) {
        break missingId;
      }

      id = R.id.face_shield_switch;
      SwitchCompat faceShieldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (faceShieldSwitch == null) {
        break missingId;
      }

      id = R.id.face_shield_title;
      TextView faceShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (faceShieldTitle == null) {
        break missingId;
      }

      id = R.id.gv_shield_place;
      NoScrollGridView gvShieldPlace = ViewBindings.findChildViewById(rootView, id);
      if (gvShieldPlace == null) {
        break missingId;
      }

      id = R.id.gv_shield_type;
      NoScrollGridView gvShieldType = ViewBindings.findChildViewById(rootView, id);
      if (gvShieldType == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_shield_place;
      LinearLayout llShieldPlace = ViewBindings.findChildViewById(rootView, id);
      if (llShieldPlace == null) {
        break missingId;
      }

      id = R.id.ll_shield_type;
      LinearLayout llShieldType = ViewBindings.findChildViewById(rootView, id);
      if (llShieldType == null) {
        break missingId;
      }

      id = R.id.rl_barrage_adjust;
      // This is found as a plain View because it is the root of an included layout; its typed
      // children are resolved by the nested bind call that follows.
      View rlBarrageAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rlBarrageAdjust == null) {
        break missingId;
      }
      // This runs only after the lookup above is non-null, so the nested bind never receives null;
      // any failure inside it propagates out of this method.
      NbLayoutBarrageSettingAdjustBinding binding_rlBarrageAdjust = NbLayoutBarrageSettingAdjustBinding.bind(rlBarrageAdjust);

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // given view and would not match the root.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.sv_scroller;
      ScrollView svScroller = ViewBindings.findChildViewById(rootView, id);
      if (svScroller == null) {
        break missingId;
      }

      return new NbLayoutPlayerBarrageSettingsViewNewBinding((RelativeLayout) rootView,
          barrageSettingsIvFilterKeyword, barrageSettingsTvCancel, barrageSettingsTvFilterKeyword,
          barrageSettingsTvRestoreDefaultSettings, faceShieldLl, faceShieldSwitch, faceShieldTitle,
          gvShieldPlace, gvShieldType, llContainer, llShieldPlace, llShieldType,
          binding_rlBarrageAdjust, rlContainer, svScroller);
    }
    // For example, if the scroller is missing, id still equals R.id.sv_scroller, and
    // getResourceName turns it into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
