/*
 * Inflates or binds the layout_nb_vip_view layout and holds its ConstraintLayout root plus five
 * required children: two LinearLayouts, two MgFrescoImageViews and a TextView. Each inflate
 * overload funnels into bind. bind checks the children one by one in declaration order and returns
 * a binding only after all five are found. On the first absent id it leaves the labeled block and
 * throws a NullPointerException naming that id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import app.res.ResourceIds;

public final class LayoutNbVipViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout continueJustlook;

  @NonNull
  public final MgFrescoImageView exchangeIcon;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final TextView tvJustlook;

  @NonNull
  public final LinearLayout vipContainer;

  private LayoutNbVipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout continueJustlook, @NonNull MgFrescoImageView exchangeIcon,
      @NonNull MgFrescoImageView ivBg, @NonNull TextView tvJustlook,
      @NonNull LinearLayout vipContainer) {
    this.rootView = rootView;
    this.continueJustlook = continueJustlook;
    this.exchangeIcon = exchangeIcon;
    this.ivBg = ivBg;
    this.tvJustlook = tvJustlook;
    this.vipContainer = vipContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only contributes layout params; attaching is
    // left to the check below.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_vip_view, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbVipViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The lookup order sets the reported view: if iv_bg and tv_justlook are both absent, the
      // message names iv_bg, because iv_bg is checked first.
      id = ResourceIds.ViewIds.continue_justlook;
      LinearLayout continueJustlook = ViewBindings.findChildViewById(rootView, id);
      if (continueJustlook == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.exchange_icon;
      // The generic result is cast at assignment, so a view with this id but of another class
      // throws ClassCastException, not the missing-view error.
      MgFrescoImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.iv_bg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_justlook;
      TextView tvJustlook = ViewBindings.findChildViewById(rootView, id);
      if (tvJustlook == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.vip_container;
      LinearLayout vipContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children have already been found.
      return new LayoutNbVipViewBinding((ConstraintLayout) rootView, continueJustlook,
          exchangeIcon, ivBg, tvJustlook, vipContainer);
    }
    // id still holds the value of the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
