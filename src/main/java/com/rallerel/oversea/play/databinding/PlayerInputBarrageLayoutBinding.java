/*
 * Builds a typed holder for one inflated layout: it looks up a fixed set of child views once and
 * exposes each as a public final field. The two inflate overloads turn the layout resource into a
 * view tree, optionally add it to a parent, and then hand the tree to bind. bind searches for each
 * required view id in a fixed order. If any id is missing, it stops and throws; otherwise it
 * passes every view to the private constructor. Calls always flow from inflate to bind to the
 * constructor, and nothing changes after construction, so a binding either holds every view or is
 * never created.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText;
import com.cyvenor.widget.IndicatorLayout;

import app.res.ResourceIds;

/**
 * Implements ViewBinding, so getRoot exposes the layout's top view. The private constructor means
 * instances come only from bind, either directly or through inflate. Every field is final and was
 * non-null when bind created the binding.
 */
public final class PlayerInputBarrageLayoutBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RelativeLayout. getRoot returns it, and every other
   * field is a view that bind found under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's ColorfulStyleEditText. The lookup in bind assigns to this declared
   * type, so a view of another class with the same id fails with ClassCastException there rather
   * than yielding null.
   */
  @NonNull
  public final ColorfulStyleEditText dtInputBarrageEdit;

  @NonNull
  public final FrameLayout flInputBarrageSelectorContainer;

  @NonNull
  public final ImageView ivInputBarrageColorBtn;

  @NonNull
  public final ImageView ivInputBarragePosFbPic;

  @NonNull
  public final ImageView ivInputBarragePosFtPic;

  @NonNull
  public final ImageView ivInputBarragePosRlPic;

  /**
   * This is the only field of type MgFrescoImageView. The view carrying this id in the layout must
   * be of that class, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final MgFrescoImageView ivInputBarrageRoleAvatarInEdit;

  @NonNull
  public final ImageView ivInputBarrageRoleBtn;

  @NonNull
  public final ImageView ivInputBarrageUserGuideColorEntry;

  @NonNull
  public final ImageView ivInputBarrageUserGuideColorStar;

  @NonNull
  public final ImageView ivInputBarrageVipRes;

  @NonNull
  public final LinearLayout llInputBarrageColorContainerPortrait;

  @NonNull
  public final LinearLayout llInputBarrageColorSelectorTab;

  @NonNull
  public final LinearLayout llInputBarrageContainer;

  /**
   * The field's declared type, RelativeLayout, decides the cast in bind, whatever its ll prefix
   * says. Changing this element's class in the layout means changing this type and the matching
   * local in bind.
   */
  @NonNull
  public final RelativeLayout llInputBarrageEditLayout;

  @NonNull
  public final LinearLayout llInputBarrageUserGuideColorTips;

  @NonNull
  public final LinearLayout llPortraitHalfBackground;

  @NonNull
  public final NestedScrollView nsvInputBarrageRoleContainerPortrait;

  @NonNull
  public final RelativeLayout rlInputBarrageColorContainer;

  /**
   * The three rl...Btn fields share the Fb, Ft and Rl suffixes with the iv...Pic and tv...Desc
   * fields. Nothing here links them beyond those names, because bind looks each one up on its own.
   */
  @NonNull
  public final RelativeLayout rlInputBarragePosFbBtn;

  @NonNull
  public final RelativeLayout rlInputBarragePosFtBtn;

  @NonNull
  public final RelativeLayout rlInputBarragePosRlBtn;

  @NonNull
  public final RelativeLayout rlInputBarrageRoleContainer;

  @NonNull
  public final RelativeLayout rlInputBarrageRoleSelectorTab;

  @NonNull
  public final RelativeLayout rlInputBarrageUserGuide;

  @NonNull
  public final RecyclerView rvInputBarrageGridRecyclePortrait;

  @NonNull
  public final RecyclerView rvInputBarrageRolePortrait;

  /**
   * Two fields use IndicatorLayout from the imported widget library. Each is found by its own id,
   * so they cannot be swapped by type alone.
   */
  @NonNull
  public final IndicatorLayout stlInputBarrageColorIndicator;

  @NonNull
  public final IndicatorLayout stlInputBarrageRoleIndicator;

  @NonNull
  public final TextView tvInputBarrageCharCountInEdit;

  @NonNull
  public final TextView tvInputBarrageColorTips;

  @NonNull
  public final TextView tvInputBarrageFixBottomPriceFlag;

  @NonNull
  public final TextView tvInputBarrageFixTopPriceFlag;

  @NonNull
  public final TextView tvInputBarragePosFbDesc;

  @NonNull
  public final TextView tvInputBarragePosFtDesc;

  @NonNull
  public final TextView tvInputBarragePosRlDesc;

  @NonNull
  public final TextView tvInputBarrageRoleTips;

  @NonNull
  public final TextView tvInputBarrageSendBtn;

  /**
   * Typed Space, apart from llPortraitHalfBackground, which is a LinearLayout. bind requires both
   * views to be present.
   */
  @NonNull
  public final Space vPortraitHalfBackground;

  /**
   * Both ViewPager fields are required. bind throws if either id is absent from the tree.
   */
  @NonNull
  public final ViewPager vpInputBarrageColorPager;

  @NonNull
  public final ViewPager vpInputBarrageRolePager;

  /**
   * Only bind calls this constructor. Many parameters share a type (ImageView, TextView,
   * RelativeLayout), so passing two same-typed arguments in the wrong order still compiles but
   * stores views in the wrong fields. The argument order in bind must match this parameter list
   * exactly.
   */
  private PlayerInputBarrageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorfulStyleEditText dtInputBarrageEdit,
      @NonNull FrameLayout flInputBarrageSelectorContainer,
      @NonNull ImageView ivInputBarrageColorBtn, @NonNull ImageView ivInputBarragePosFbPic,
      @NonNull ImageView ivInputBarragePosFtPic, @NonNull ImageView ivInputBarragePosRlPic,
      @NonNull MgFrescoImageView ivInputBarrageRoleAvatarInEdit,
      @NonNull ImageView ivInputBarrageRoleBtn, @NonNull ImageView ivInputBarrageUserGuideColorEntry,
      @NonNull ImageView ivInputBarrageUserGuideColorStar,
      @NonNull ImageView ivInputBarrageVipRes,
      @NonNull LinearLayout llInputBarrageColorContainerPortrait,
      @NonNull LinearLayout llInputBarrageColorSelectorTab,
      @NonNull LinearLayout llInputBarrageContainer,
      @NonNull RelativeLayout llInputBarrageEditLayout,
      @NonNull LinearLayout llInputBarrageUserGuideColorTips,
      @NonNull LinearLayout llPortraitHalfBackground,
      @NonNull NestedScrollView nsvInputBarrageRoleContainerPortrait,
      @NonNull RelativeLayout rlInputBarrageColorContainer,
      @NonNull RelativeLayout rlInputBarragePosFbBtn,
      @NonNull RelativeLayout rlInputBarragePosFtBtn,
      @NonNull RelativeLayout rlInputBarragePosRlBtn,
      @NonNull RelativeLayout rlInputBarrageRoleContainer,
      @NonNull RelativeLayout rlInputBarrageRoleSelectorTab,
      @NonNull RelativeLayout rlInputBarrageUserGuide,
      @NonNull RecyclerView rvInputBarrageGridRecyclePortrait,
      @NonNull RecyclerView rvInputBarrageRolePortrait,
      @NonNull IndicatorLayout stlInputBarrageColorIndicator,
      @NonNull IndicatorLayout stlInputBarrageRoleIndicator,
      @NonNull TextView tvInputBarrageCharCountInEdit, @NonNull TextView tvInputBarrageColorTips,
      @NonNull TextView tvInputBarrageFixBottomPriceFlag,
      @NonNull TextView tvInputBarrageFixTopPriceFlag,
      @NonNull TextView tvInputBarragePosFbDesc, @NonNull TextView tvInputBarragePosFtDesc,
      @NonNull TextView tvInputBarragePosRlDesc, @NonNull TextView tvInputBarrageRoleTips,
      @NonNull TextView tvInputBarrageSendBtn, @NonNull Space vPortraitHalfBackground,
      @NonNull ViewPager vpInputBarrageColorPager, @NonNull ViewPager vpInputBarrageRolePager) {
    // No null checks are done here. The constructor relies on bind having rejected every null
    // lookup before it gets this far.
    this.rootView = rootView;
    this.dtInputBarrageEdit = dtInputBarrageEdit;
    this.flInputBarrageSelectorContainer = flInputBarrageSelectorContainer;
    this.ivInputBarrageColorBtn = ivInputBarrageColorBtn;
    this.ivInputBarragePosFbPic = ivInputBarragePosFbPic;
    this.ivInputBarragePosFtPic = ivInputBarragePosFtPic;
    this.ivInputBarragePosRlPic = ivInputBarragePosRlPic;
    this.ivInputBarrageRoleAvatarInEdit = ivInputBarrageRoleAvatarInEdit;
    this.ivInputBarrageRoleBtn = ivInputBarrageRoleBtn;
    this.ivInputBarrageUserGuideColorEntry = ivInputBarrageUserGuideColorEntry;
    this.ivInputBarrageUserGuideColorStar = ivInputBarrageUserGuideColorStar;
    this.ivInputBarrageVipRes = ivInputBarrageVipRes;
    this.llInputBarrageColorContainerPortrait = llInputBarrageColorContainerPortrait;
    this.llInputBarrageColorSelectorTab = llInputBarrageColorSelectorTab;
    this.llInputBarrageContainer = llInputBarrageContainer;
    this.llInputBarrageEditLayout = llInputBarrageEditLayout;
    this.llInputBarrageUserGuideColorTips = llInputBarrageUserGuideColorTips;
    this.llPortraitHalfBackground = llPortraitHalfBackground;
    this.nsvInputBarrageRoleContainerPortrait = nsvInputBarrageRoleContainerPortrait;
    this.rlInputBarrageColorContainer = rlInputBarrageColorContainer;
    this.rlInputBarragePosFbBtn = rlInputBarragePosFbBtn;
    this.rlInputBarragePosFtBtn = rlInputBarragePosFtBtn;
    this.rlInputBarragePosRlBtn = rlInputBarragePosRlBtn;
    this.rlInputBarrageRoleContainer = rlInputBarrageRoleContainer;
    this.rlInputBarrageRoleSelectorTab = rlInputBarrageRoleSelectorTab;
    this.rlInputBarrageUserGuide = rlInputBarrageUserGuide;
    this.rvInputBarrageGridRecyclePortrait = rvInputBarrageGridRecyclePortrait;
    this.rvInputBarrageRolePortrait = rvInputBarrageRolePortrait;
    this.stlInputBarrageColorIndicator = stlInputBarrageColorIndicator;
    this.stlInputBarrageRoleIndicator = stlInputBarrageRoleIndicator;
    this.tvInputBarrageCharCountInEdit = tvInputBarrageCharCountInEdit;
    this.tvInputBarrageColorTips = tvInputBarrageColorTips;
    this.tvInputBarrageFixBottomPriceFlag = tvInputBarrageFixBottomPriceFlag;
    this.tvInputBarrageFixTopPriceFlag = tvInputBarrageFixTopPriceFlag;
    this.tvInputBarragePosFbDesc = tvInputBarragePosFbDesc;
    this.tvInputBarragePosFtDesc = tvInputBarragePosFtDesc;
    this.tvInputBarragePosRlDesc = tvInputBarragePosRlDesc;
    this.tvInputBarrageRoleTips = tvInputBarrageRoleTips;
    this.tvInputBarrageSendBtn = tvInputBarrageSendBtn;
    this.vPortraitHalfBackground = vPortraitHalfBackground;
    this.vpInputBarrageColorPager = vpInputBarrageColorPager;
    this.vpInputBarrageRolePager = vpInputBarrageRolePager;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout (a covariant return), so callers get
   * the root's concrete type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater therefore has no parent to build
   * layout params for the root, and the root's own layout_ attributes go unused until a caller
   * adds it somewhere.
   */
  @NonNull
  public static PlayerInputBarrageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both paths end in the same bind call.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater create layout params for the root from that parent's type,
   * even when attachToParent is false.
   */
  @NonNull
  public static PlayerInputBarrageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's own root and not the parent. bind needs
    // that root to cast to RelativeLayout and to search beneath it.
    View root = inflater.inflate(ResourceIds.LayoutIds.player_input_barrage_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added only after inflation finishes and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks and collects the views, so inflate never returns a partly bound object.
    return bind(root);
  }

  /**
   * Looks up 41 child views by id in a fixed order and stops at the first that is not found. No
   * view is changed along the way. A lookup whose view has an unexpected class fails at assignment
   * with ClassCastException, not through the missing-id path.
   */
  @NonNull
  public static PlayerInputBarrageLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break, it still names the view that was not
    // found, which the error message below reports.
    int id;
    // A labeled block stands in for 41 nested ifs. Any break jumps past the return straight to the
    // throw, and the block is left normally only through that return.
    missingId: {
      // Example: if this view is found but the next one is missing, id holds the second id when
      // break runs, so the exception names that second view and not this one.
      id = ResourceIds.ViewIds.dt_input_barrage_edit;
      // findChildViewById returns null when no view with this id exists under rootView. That null
      // is what triggers each break.
      ColorfulStyleEditText dtInputBarrageEdit = ViewBindings.findChildViewById(rootView, id);
      if (dtInputBarrageEdit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_input_barrage_selector_container;
      FrameLayout flInputBarrageSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInputBarrageSelectorContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_color_btn;
      ImageView ivInputBarrageColorBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageColorBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_pos_fb_pic;
      ImageView ivInputBarragePosFbPic = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarragePosFbPic == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_pos_ft_pic;
      ImageView ivInputBarragePosFtPic = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarragePosFtPic == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_pos_rl_pic;
      ImageView ivInputBarragePosRlPic = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarragePosRlPic == null) {
        break missingId;
      }

      // The view found here is assigned to MgFrescoImageView. The layout element with this id must
      // be that class or a subclass.
      id = ResourceIds.ViewIds.iv_input_barrage_role_avatar_in_edit;
      MgFrescoImageView ivInputBarrageRoleAvatarInEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageRoleAvatarInEdit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_role_btn;
      ImageView ivInputBarrageRoleBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageRoleBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_user_guide_color_entry;
      ImageView ivInputBarrageUserGuideColorEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageUserGuideColorEntry == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_user_guide_color_star;
      ImageView ivInputBarrageUserGuideColorStar = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageUserGuideColorStar == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_input_barrage_vip_res;
      ImageView ivInputBarrageVipRes = ViewBindings.findChildViewById(rootView, id);
      if (ivInputBarrageVipRes == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_input_barrage_color_container_portrait;
      LinearLayout llInputBarrageColorContainerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (llInputBarrageColorContainerPortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_input_barrage_color_selector_tab;
      LinearLayout llInputBarrageColorSelectorTab = ViewBindings.findChildViewById(rootView, id);
      if (llInputBarrageColorSelectorTab == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_input_barrage_container;
      LinearLayout llInputBarrageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInputBarrageContainer == null) {
        break missingId;
      }

      // The local is typed RelativeLayout to match the field. The ll prefix does not affect the
      // cast.
      id = ResourceIds.ViewIds.ll_input_barrage_edit_layout;
      RelativeLayout llInputBarrageEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputBarrageEditLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_input_barrage_user_guide_color_tips;
      LinearLayout llInputBarrageUserGuideColorTips = ViewBindings.findChildViewById(rootView, id);
      if (llInputBarrageUserGuideColorTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_portrait_half_background;
      LinearLayout llPortraitHalfBackground = ViewBindings.findChildViewById(rootView, id);
      if (llPortraitHalfBackground == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.nsv_input_barrage_role_container_portrait;
      NestedScrollView nsvInputBarrageRoleContainerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (nsvInputBarrageRoleContainerPortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_color_container;
      RelativeLayout rlInputBarrageColorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarrageColorContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_pos_fb_btn;
      RelativeLayout rlInputBarragePosFbBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarragePosFbBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_pos_ft_btn;
      RelativeLayout rlInputBarragePosFtBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarragePosFtBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_pos_rl_btn;
      RelativeLayout rlInputBarragePosRlBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarragePosRlBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_role_container;
      RelativeLayout rlInputBarrageRoleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarrageRoleContainer == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_role_selector_tab;
      RelativeLayout rlInputBarrageRoleSelectorTab = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarrageRoleSelectorTab == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rl_input_barrage_user_guide;
      RelativeLayout rlInputBarrageUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlInputBarrageUserGuide == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_input_barrage_grid_recycle_portrait;
      RecyclerView rvInputBarrageGridRecyclePortrait = ViewBindings.findChildViewById(rootView, id);
      if (rvInputBarrageGridRecyclePortrait == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rv_input_barrage_role_portrait;
      RecyclerView rvInputBarrageRolePortrait = ViewBindings.findChildViewById(rootView, id);
      if (rvInputBarrageRolePortrait == null) {
        break missingId;
      }

      // The two IndicatorLayout lookups run one after the other. The first missing one decides
      // which id is reported.
      id = ResourceIds.ViewIds.stl_input_barrage_color_indicator;
      IndicatorLayout stlInputBarrageColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stlInputBarrageColorIndicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.stl_input_barrage_role_indicator;
      IndicatorLayout stlInputBarrageRoleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stlInputBarrageRoleIndicator == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_char_count_in_edit;
      TextView tvInputBarrageCharCountInEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageCharCountInEdit == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_color_tips;
      TextView tvInputBarrageColorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageColorTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_fix_bottom_price_flag;
      TextView tvInputBarrageFixBottomPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageFixBottomPriceFlag == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_fix_top_price_flag;
      TextView tvInputBarrageFixTopPriceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageFixTopPriceFlag == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_pos_fb_desc;
      TextView tvInputBarragePosFbDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarragePosFbDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_pos_ft_desc;
      TextView tvInputBarragePosFtDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarragePosFtDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_pos_rl_desc;
      TextView tvInputBarragePosRlDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarragePosRlDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_role_tips;
      TextView tvInputBarrageRoleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageRoleTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_input_barrage_send_btn;
      TextView tvInputBarrageSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvInputBarrageSendBtn == null) {
        break missingId;
      }

      // The lookup result is assigned to Space, so this id must belong to a Space element in the
      // layout.
      id = ResourceIds.ViewIds.v_portrait_half_background;
      Space vPortraitHalfBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPortraitHalfBackground == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vp_input_barrage_color_pager;
      ViewPager vpInputBarrageColorPager = ViewBindings.findChildViewById(rootView, id);
      if (vpInputBarrageColorPager == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past it means all 41 views were found and the
      // constructor can be called.
      id = ResourceIds.ViewIds.vp_input_barrage_role_pager;
      ViewPager vpInputBarrageRolePager = ViewBindings.findChildViewById(rootView, id);
      if (vpInputBarrageRolePager == null) {
        break missingId;
      }

      // The RelativeLayout cast on rootView happens only after every child lookup succeeds. A root
      // of another class throws ClassCastException here. Arguments follow the constructor's
      // parameter order one for one.
      return new PlayerInputBarrageLayoutBinding((RelativeLayout) rootView, dtInputBarrageEdit,
          flInputBarrageSelectorContainer, ivInputBarrageColorBtn, ivInputBarragePosFbPic,
          ivInputBarragePosFtPic, ivInputBarragePosRlPic, ivInputBarrageRoleAvatarInEdit,
          ivInputBarrageRoleBtn, ivInputBarrageUserGuideColorEntry, ivInputBarrageUserGuideColorStar,
          ivInputBarrageVipRes, llInputBarrageColorContainerPortrait,
          llInputBarrageColorSelectorTab, llInputBarrageContainer, llInputBarrageEditLayout,
          llInputBarrageUserGuideColorTips, llPortraitHalfBackground,
          nsvInputBarrageRoleContainerPortrait, rlInputBarrageColorContainer,
          rlInputBarragePosFbBtn, rlInputBarragePosFtBtn, rlInputBarragePosRlBtn,
          rlInputBarrageRoleContainer, rlInputBarrageRoleSelectorTab, rlInputBarrageUserGuide,
          rvInputBarrageGridRecyclePortrait, rvInputBarrageRolePortrait,
          stlInputBarrageColorIndicator, stlInputBarrageRoleIndicator, tvInputBarrageCharCountInEdit,
          tvInputBarrageColorTips, tvInputBarrageFixBottomPriceFlag, tvInputBarrageFixTopPriceFlag,
          tvInputBarragePosFbDesc, tvInputBarragePosFtDesc, tvInputBarragePosRlDesc,
          tvInputBarrageRoleTips, tvInputBarrageSendBtn, vPortraitHalfBackground,
          vpInputBarrageColorPager, vpInputBarrageRolePager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller of bind or inflate can get a binding with a
    // missing view. The message ends with the resolved resource name of the first id that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
