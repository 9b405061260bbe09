/*
 * Inflates or binds the layout_nb_viplayout layout and holds its LinearLayout root plus twelve
 * required descendants: three MgFrescoImageViews, an ImageView, two LinearLayouts, two
 * SkinnableRelativeLayouts and four TextViews. Both inflate overloads inflate the layout and pass
 * the result to bind. bind looks each child up in declaration order, keeps the current id in a
 * shared local, and builds the binding only after every lookup succeeds. The first null result
 * breaks out of the labeled block to a NullPointerException naming that id, so later views are
 * never searched.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import app.res.ResourceIds;

public final class LayoutNbViplayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MgFrescoImageView icon;

  @NonNull
  public final MgFrescoImageView ivBgVipImg;

  @NonNull
  public final ImageView ivVipExtend;

  @NonNull
  public final MgFrescoImageView ivVipImg;

  @NonNull
  public final LinearLayout llVipExtend;

  @NonNull
  public final LinearLayout llVipTitle;

  /**
   * Found as a descendant by id, not as the root; it must really be a SkinnableRelativeLayout for
   * the assignment to succeed.
   */
  @NonNull
  public final SkinnableRelativeLayout rlVipImg;

  @NonNull
  public final SkinnableRelativeLayout rlVipTop;

  @NonNull
  public final TextView tvVipBtn;

  @NonNull
  public final TextView tvVipExtend;

  @NonNull
  public final TextView tvVipPop;

  @NonNull
  public final TextView tvVipTitle;

  private LayoutNbViplayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MgFrescoImageView icon, @NonNull MgFrescoImageView ivBgVipImg,
      @NonNull ImageView ivVipExtend, @NonNull MgFrescoImageView ivVipImg,
      @NonNull LinearLayout llVipExtend, @NonNull LinearLayout llVipTitle,
      @NonNull SkinnableRelativeLayout rlVipImg, @NonNull SkinnableRelativeLayout rlVipTop,
      @NonNull TextView tvVipBtn, @NonNull TextView tvVipExtend, @NonNull TextView tvVipPop,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivBgVipImg = ivBgVipImg;
    this.ivVipExtend = ivVipExtend;
    this.ivVipImg = ivVipImg;
    this.llVipExtend = llVipExtend;
    this.llVipTitle = llVipTitle;
    this.rlVipImg = rlVipImg;
    this.rlVipTop = rlVipTop;
    this.tvVipBtn = tvVipBtn;
    this.tvVipExtend = tvVipExtend;
    this.tvVipPop = tvVipPop;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbViplayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbViplayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional parent only supplies layout params; attaching is
    // done separately.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_viplayout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbViplayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // icon is checked first, so a root with none of the twelve children, or one that is not a
      // ViewGroup, reports icon.
      id = ResourceIds.ViewIds.icon;
      // The generic lookup is cast at assignment, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      MgFrescoImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBgVipImg;
      MgFrescoImageView ivBgVipImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBgVipImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivVipExtend;
      ImageView ivVipExtend = ViewBindings.findChildViewById(rootView, id);
      if (ivVipExtend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivVipImg;
      MgFrescoImageView ivVipImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llVipExtend;
      LinearLayout llVipExtend = ViewBindings.findChildViewById(rootView, id);
      if (llVipExtend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llVipTitle;
      LinearLayout llVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVipTitle == null) {
        break missingId;
      }

      // The search covers the root's children and their subtrees, so both SkinnableRelativeLayouts
      // may sit at any depth below the root.
      id = ResourceIds.ViewIds.rlVipImg;
      SkinnableRelativeLayout rlVipImg = ViewBindings.findChildViewById(rootView, id);
      if (rlVipImg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlVipTop;
      SkinnableRelativeLayout rlVipTop = ViewBindings.findChildViewById(rootView, id);
      if (rlVipTop == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvVipBtn;
      TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvVipExtend;
      TextView tvVipExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExtend == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tvVipPop;
      TextView tvVipPop = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPop == null) {
        break missingId;
      }

      // The last check: reaching the constructor means all twelve lookups returned non-null views.
      id = ResourceIds.ViewIds.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; several share a type, so a swap
      // would still compile but bind the wrong views.
      return new LayoutNbViplayoutBinding((LinearLayout) rootView, icon, ivBgVipImg, ivVipExtend,
          ivVipImg, llVipExtend, llVipTitle, rlVipImg, rlVipTop, tvVipBtn, tvVipExtend, tvVipPop,
          tvVipTitle);
    }
    // Because each lookup assigns id before searching, id here is the first id that was not found,
    // which getResourceName turns into package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
