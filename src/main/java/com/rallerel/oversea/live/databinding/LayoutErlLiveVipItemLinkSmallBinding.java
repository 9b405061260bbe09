/*
 * Binds the small link layout to its single text view vipLink, using the same vip_link id as the
 * full-size link binding but inflating a different layout resource. inflate creates the views and
 * passes the root to bind. bind wraps the ConstraintLayout root only when vip_link is found, and
 * otherwise throws.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class LayoutErlLiveVipItemLinkSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipLink;

  private LayoutErlLiveVipItemLinkSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipLink) {
    this.rootView = rootView;
    this.vipLink = vipLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErlLiveVipItemLinkSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErlLiveVipItemLinkSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type to the root without adopting it; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(AppResources.LayoutIds.layout_erl_live_vip_item_link_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErlLiveVipItemLinkSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up among the views under rootView; a null result means the inflated layout has no
      // view with this id.
      id = AppResources.ViewIds.vip_link;
      TextView vipLink = ViewBindings.findChildViewById(rootView, id);
      if (vipLink == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; another root type throws ClassCastException.
      return new LayoutErlLiveVipItemLinkSmallBinding((ConstraintLayout) rootView, vipLink);
    }
    // Only reached when vip_link was not found, so id is always vip_link's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
