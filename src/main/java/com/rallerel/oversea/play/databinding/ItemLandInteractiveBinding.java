/*
 * Wraps a ConstraintLayout row holding an RCImageView, a TextView, a MarqueeTextView and a plain
 * View, and gives callers typed references to them instead of repeated id lookups. Both inflate
 * overloads build the row from item_land_interactive and hand it to bind. bind resolves each child
 * once and either returns a binding with every field set or throws. A caller that already has the
 * row view can call bind directly.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.views.MarqueeTextView;
import com.cyvenor.widget.RCImageView;

import app.res.ResourceIds;

public final class ItemLandInteractiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView imageLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MarqueeTextView tvName;

  @NonNull
  public final View vBg;

  private ItemLandInteractiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCImageView imageLogo, @NonNull TextView tvDesc, @NonNull MarqueeTextView tvName,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can compute layout params, because attach is
   * always false there; the explicit addView below does the attaching, and a true flag with a null
   * parent fails at that call.
   */
  @NonNull
  public static ItemLandInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.item_land_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandInteractiveBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups run in field order and the first null one leaves this block, so a row missing both
    // tv_desc and v_bg reports only tv_desc.
    missingId: {
      id = ResourceIds.ViewIds.image_logo;
      RCImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_name;
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and that only
      // happens after all four children were found.
      return new ItemLandInteractiveBinding((ConstraintLayout) rootView, imageLogo, tvDesc, tvName,
          vBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
