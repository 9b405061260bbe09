/*
 * Binds the caption selection dialog layout. inflate creates the FrameLayout tree, and bind finds
 * the close icon, tips container, list and title by id, returning them as public final fields.
 * Binding fails fast with a NullPointerException naming the first id that is not found.
 */
package com.mirevio.caltebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import caltebex.support.ResourceIds;

public final class CnculDialogCaptionsSelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private CnculDialogCaptionsSelBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayout llTips, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.llTips = llTips;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculDialogCaptionsSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculDialogCaptionsSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, reaches bind; the optional add to
    // parent follows.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_dialog_captions_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculDialogCaptionsSelBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: close_iv is checked first and title_tv
    // last, so a layout lacking both llTips and title_tv reports llTips.
    missingId: {
      id = ResourceIds.ViewIds.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached after all four checks pass; the cast needs a FrameLayout root, otherwise it
      // throws ClassCastException.
      return new CnculDialogCaptionsSelBinding((FrameLayout) rootView, closeIv, llTips, recyclerView,
          titleTv);
    }
    // id still holds the failed lookup here because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
