/*
 * Binds the report option item, a RelativeLayout root with one option label, exposing the root
 * both through getRoot and as rlRoot. bind casts the root first and then finds tvOption by id. If
 * tvOption is missing, bind throws a NullPointerException with its resource name.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ItemFantuanReportOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, because bind assigns it from the root cast.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvOption;

  private ItemFantuanReportOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFantuanReportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFantuanReportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params. The view is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.item_fantuan_report_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFantuanReportOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before tvOption is searched. id is still unassigned here, which is allowed because the
      // only break follows its assignment.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = AppResources.ViewIds.tvOption;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      return new ItemFantuanReportOptionBinding((RelativeLayout) rootView, rlRoot, tvOption);
    }
    // Reached only when tvOption was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
