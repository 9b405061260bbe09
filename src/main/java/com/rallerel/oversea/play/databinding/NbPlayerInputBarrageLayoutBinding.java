/*
 * Binds the children of one inflated layout to typed final fields, so callers reach each view
 * directly instead of looking it up again. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up every required child by id in a fixed sequence and constructs the
 * binding only after all of them are found. If any lookup comes back null, bind throws a
 * NullPointerException carrying that id's resource name, so a partly filled binding is never
 * returned. The instance holds no mutable state: every field is assigned once in the private
 * constructor, and getRoot returns the root that bind received.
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

import com.cyvenor.widget.IndicatorLayout;

import app.res.ResourceIds;

/**
 * The root of the bound layout must be a RelativeLayout, because bind casts the root to that type
 * before constructing the binding. Every public field is final and non-null, so callers can use
 * any of them without null checks once they hold an instance.
 */
public final class NbPlayerInputBarrageLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flInputBarrageSelectorContainer;

  @NonNull
  public final ImageView ivInputBarragePosFbPic;

  @NonNull
  public final ImageView ivInputBarragePosFtPic;

  @NonNull
  public final ImageView ivInputBarragePosRlPic;

  @NonNull
  public final ImageView ivInputBarrageVipRes;

  @NonNull
  public final LinearLayout llInputBarrageColorContainerPortrait;

  @NonNull
  public final LinearLayout llInputBarrageColorSelectorTab;

  @NonNull
  public final LinearLayout llInputBarrageContainer;

  @NonNull
  public final LinearLayout llPortraitHalfBackground;

  @NonNull
  public final NestedScrollView nsvInputBarrageRoleContainerPortrait;

  @NonNull
  public final RelativeLayout rlInputBarrageColorContainer;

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
  public final RecyclerView rvInputBarrageGridRecyclePortrait;

  @NonNull
  public final RecyclerView rvInputBarrageRolePortrait;

  @NonNull
  public final IndicatorLayout stlInputBarrageColorIndicator;

  @NonNull
  public final IndicatorLayout stlInputBarrageRoleIndicator;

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

  /**
   * Typed as Space rather than a plain View, so a layout change that swaps this element for
   * another view type fails at bind time.
   */
  @NonNull
  public final Space vPortraitHalfBackground;

  /**
   * Declared as a RecyclerView despite its prefix, so adapter and layout-manager calls can be made
   * on it directly.
   */
  @NonNull
  public final RecyclerView vThemeList;

  @NonNull
  public final ViewPager vpInputBarrageColorPager;

  @NonNull
  public final ViewPager vpInputBarrageRolePager;

  /**
   * Only bind calls this constructor, and only after every argument has passed a null check.
   * Several neighbouring parameters share a type, for example the four ImageViews and the seven
   * TextViews. Swapping two of them in bind's call would still compile but would bind the wrong
   * view, so the argument order here and in that call must stay aligned.
   */
  private NbPlayerInputBarrageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flInputBarrageSelectorContainer,
      @NonNull ImageView ivInputBarragePosFbPic, @NonNull ImageView ivInputBarragePosFtPic,
      @NonNull ImageView ivInputBarragePosRlPic, @NonNull ImageView ivInputBarrageVipRes,
      @NonNull LinearLayout llInputBarrageColorContainerPortrait,
      @NonNull LinearLayout llInputBarrageColorSelectorTab,
      @NonNull LinearLayout llInputBarrageContainer, @NonNull LinearLayout llPortraitHalfBackground,
      @NonNull NestedScrollView nsvInputBarrageRoleContainerPortrait,
      @NonNull RelativeLayout rlInputBarrageColorContainer,
      @NonNull RelativeLayout rlInputBarragePosFbBtn, @NonNull RelativeLayout rlInputBarragePosFtBtn,
      @NonNull RelativeLayout rlInputBarragePosRlBtn,
      @NonNull RelativeLayout rlInputBarrageRoleContainer,
      @NonNull RelativeLayout rlInputBarrageRoleSelectorTab,
      @NonNull RecyclerView rvInputBarrageGridRecyclePortrait,
      @NonNull RecyclerView rvInputBarrageRolePortrait,
      @NonNull IndicatorLayout stlInputBarrageColorIndicator,
      @NonNull IndicatorLayout stlInputBarrageRoleIndicator,
      @NonNull TextView tvInputBarrageColorTips, @NonNull TextView tvInputBarrageFixBottomPriceFlag,
      @NonNull TextView tvInputBarrageFixTopPriceFlag, @NonNull TextView tvInputBarragePosFbDesc,
      @NonNull TextView tvInputBarragePosFtDesc, @NonNull TextView tvInputBarragePosRlDesc,
      @NonNull TextView tvInputBarrageRoleTips, @NonNull Space vPortraitHalfBackground,
      @NonNull RecyclerView vThemeList, @NonNull ViewPager vpInputBarrageColorPager,
      @NonNull ViewPager vpInputBarrageRolePager) {
    // Only references are stored here; the views remain children of the inflated hierarchy, and
    // the binding neither detaches nor manages them.
    this.rootView = rootView;
    this.flInputBarrageSelectorContainer = flInputBarrageSelectorContainer;
    this.ivInputBarragePosFbPic = ivInputBarragePosFbPic;
    this.ivInputBarragePosFtPic = ivInputBarragePosFtPic;
    this.ivInputBarragePosRlPic = ivInputBarragePosRlPic;
    this.ivInputBarrageVipRes = ivInputBarrageVipRes;
    this.llInputBarrageColorContainerPortrait = llInputBarrageColorContainerPortrait;
    this.llInputBarrageColorSelectorTab = llInputBarrageColorSelectorTab;
    this.llInputBarrageContainer = llInputBarrageContainer;
    this.llPortraitHalfBackground = llPortraitHalfBackground;
    this.nsvInputBarrageRoleContainerPortrait = nsvInputBarrageRoleContainerPortrait;
    this.rlInputBarrageColorContainer = rlInputBarrageColorContainer;
    this.rlInputBarragePosFbBtn = rlInputBarragePosFbBtn;
    this.rlInputBarragePosFtBtn = rlInputBarragePosFtBtn;
    this.rlInputBarragePosRlBtn = rlInputBarragePosRlBtn;
    this.rlInputBarrageRoleContainer = rlInputBarrageRoleContainer;
    this.rlInputBarrageRoleSelectorTab = rlInputBarrageRoleSelectorTab;
    this.rvInputBarrageGridRecyclePortrait = rvInputBarrageGridRecyclePortrait;
    this.rvInputBarrageRolePortrait = rvInputBarrageRolePortrait;
    this.stlInputBarrageColorIndicator = stlInputBarrageColorIndicator;
    this.stlInputBarrageRoleIndicator = stlInputBarrageRoleIndicator;
    this.tvInputBarrageColorTips = tvInputBarrageColorTips;
    this.tvInputBarrageFixBottomPriceFlag = tvInputBarrageFixBottomPriceFlag;
    this.tvInputBarrageFixTopPriceFlag = tvInputBarrageFixTopPriceFlag;
    this.tvInputBarragePosFbDesc = tvInputBarragePosFbDesc;
    this.tvInputBarragePosFtDesc = tvInputBarragePosFtDesc;
    this.tvInputBarragePosRlDesc = tvInputBarragePosRlDesc;
    this.tvInputBarrageRoleTips = tvInputBarrageRoleTips;
    this.vPortraitHalfBackground = vPortraitHalfBackground;
    this.vThemeList = vThemeList;
    this.vpInputBarrageColorPager = vpInputBarrageColorPager;
    this.vpInputBarrageRolePager = vpInputBarrageRolePager;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind performed
   * the cast when it built the instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout_* attributes on the layout's root element produce no
   * LayoutParams until the view is later added to a container.
   */
  @NonNull
  public static NbPlayerInputBarrageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static NbPlayerInputBarrageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false lets inflate return the layout's own root rather than the
    // parent. The parent is still used to build the root's LayoutParams, and attaching is done
    // separately below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_player_input_barrage_layout, parent, false);
    if (attachToParent) {
      // Adding the view before bind runs does not change the lookups, because bind searches only
      // below the returned root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches this layout, including one inflated elsewhere, as
   * long as that view is the layout's root. Every child listed here is required; there are no
   * optional fields.
   */
  @NonNull
  public static NbPlayerInputBarrageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception below can name the missing view.
    int id;
    // A labeled block replaces nested ifs: any failed lookup breaks straight to the code after the
    // block, skipping the return, while id still holds the id that failed. For example, if the
    // selector container and the two ImageViews before it are found but
    // iv_input_barrage_pos_ft_pic is absent, the loop breaks on that third check and the message
    // names that id.
    missingId: {
      id = ResourceIds.ViewIds.fl_input_barrage_selector_container;
      // findChildViewById infers its return type from the local variable. A view that exists but
      // has a different class therefore fails with a ClassCastException at this assignment rather
      // than taking the missing-view path.
      FrameLayout flInputBarrageSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (flInputBarrageSelectorContainer == null) {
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

      id = ResourceIds.ViewIds.ll_portrait_half_background;
      LinearLayout llPortraitHalfBackground = ViewBindings.findChildViewById(rootView, id);
      if (llPortraitHalfBackground == null) {
        break missingId;
      }

      // The lookups do not depend on each other, so their sequence only decides which missing id
      // is reported when several are absent: the first one checked wins.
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

      // The IndicatorLayout lookups follow the same null check as the framework widgets; a custom
      // view type gets no special handling here.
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

      id = ResourceIds.ViewIds.v_portrait_half_background;
      Space vPortraitHalfBackground = ViewBindings.findChildViewById(rootView, id);
      if (vPortraitHalfBackground == null) {
        break missingId;
      }

      // This child is looked up under the v_theme_list id but received as a RecyclerView, matching
      // its field type.
      id = ResourceIds.ViewIds.v_theme_list;
      RecyclerView vThemeList = ViewBindings.findChildViewById(rootView, id);
      if (vThemeList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vp_input_barrage_color_pager;
      ViewPager vpInputBarrageColorPager = ViewBindings.findChildViewById(rootView, id);
      if (vpInputBarrageColorPager == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every id resolved to a
      // non-null view.
      id = ResourceIds.ViewIds.vp_input_barrage_role_pager;
      ViewPager vpInputBarrageRolePager = ViewBindings.findChildViewById(rootView, id);
      if (vpInputBarrageRolePager == null) {
        break missingId;
      }

      // The cast happens only after all lookups have succeeded. A root of another type therefore
      // fails here with a ClassCastException, not with the missing-view exception.
      return new NbPlayerInputBarrageLayoutBinding((RelativeLayout) rootView,
          flInputBarrageSelectorContainer, ivInputBarragePosFbPic, ivInputBarragePosFtPic,
          ivInputBarragePosRlPic, ivInputBarrageVipRes, llInputBarrageColorContainerPortrait,
          llInputBarrageColorSelectorTab, llInputBarrageContainer, llPortraitHalfBackground,
          nsvInputBarrageRoleContainerPortrait, rlInputBarrageColorContainer,
          rlInputBarragePosFbBtn, rlInputBarragePosFtBtn, rlInputBarragePosRlBtn,
          rlInputBarrageRoleContainer, rlInputBarrageRoleSelectorTab,
          rvInputBarrageGridRecyclePortrait, rvInputBarrageRolePortrait,
          stlInputBarrageColorIndicator, stlInputBarrageRoleIndicator, tvInputBarrageColorTips,
          tvInputBarrageFixBottomPriceFlag, tvInputBarrageFixTopPriceFlag, tvInputBarragePosFbDesc,
          tvInputBarragePosFtDesc, tvInputBarragePosRlDesc, tvInputBarrageRoleTips,
          vPortraitHalfBackground, vThemeList, vpInputBarrageColorPager, vpInputBarrageRolePager);
    }
    // Reached only by a break out of the labeled block. getResourceName turns the numeric id into
    // its package:type/entry name, which makes the message readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers of inflate and
    // bind are not forced to catch anything, and a layout missing a required child fails the first
    // time it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
