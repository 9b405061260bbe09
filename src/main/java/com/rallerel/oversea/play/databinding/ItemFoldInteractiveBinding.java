/*
 * Binds the item_fold_interactive layout: a ConstraintLayout root holding an RCImageView, a
 * TextView, a MarqueeTextView and a plain View. Both inflate overloads produce the tree and hand
 * it to bind. bind resolves the four children by id in declaration order and builds the holder
 * only when all are present. Otherwise it reports the first missing id by resource name in a
 * NullPointerException.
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

public final class ItemFoldInteractiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView imageLogo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final MarqueeTextView tvName;

  /**
   * Typed as plain View, so any view class carrying v_bg satisfies the lookup.
   */
  @NonNull
  public final View vBg;

  private ItemFoldInteractiveBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFoldInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoldInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attaching happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutIds.item_fold_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoldInteractiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // For example, with image_logo present but tv_desc absent, the block exits at the second check
    // and the error names tv_desc.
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

      // The view under tv_name must be a MarqueeTextView; a plain TextView there fails with
      // ClassCastException on assignment.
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

      // The cast requires a ConstraintLayout root, regardless of which children were found.
      return new ItemFoldInteractiveBinding((ConstraintLayout) rootView, imageLogo, tvDesc, tvName,
          vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
