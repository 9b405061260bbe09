/*
 * Keeps typed references to a RelativeLayout root, two MgFrescoImageView children and a TextView.
 * The root is exposed twice, through getRoot and through the public llItem field. The inflate
 * methods create the layout and hand its root to bind. bind finds the three children by ID and
 * reuses the root itself as llItem, throwing for the first child it cannot find.
 */
package com.rallerel.oversea.lansaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.lansaza.AppResources;

public final class ItemDlnaChooseDeviceBigBinding implements ViewBinding {
  /**
   * Holds the same object as llItem, because bind stores the root in both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgFrescoImageView ivDeviceIcon;

  @NonNull
  public final MgFrescoImageView ivIsCurDev;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDlnaChooseDeviceBigBinding(@NonNull RelativeLayout rootView,
      @NonNull MgFrescoImageView ivDeviceIcon, @NonNull MgFrescoImageView ivIsCurDev,
      @NonNull RelativeLayout llItem, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivIsCurDev = ivIsCurDev;
    this.llItem = llItem;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDlnaChooseDeviceBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDlnaChooseDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout2.item_dlna_choose_device_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDlnaChooseDeviceBigBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID of the lookup in progress. If ivDeviceIcon and ivIsCurDev are found
    // but tvDeviceName is not, id ends as AppResources.Id.tvDeviceName.
    missingId: {
      id = AppResources.Id.ivDeviceIcon;
      MgFrescoImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = AppResources.Id.ivIsCurDev;
      MgFrescoImageView ivIsCurDev = ViewBindings.findChildViewById(rootView, id);
      if (ivIsCurDev == null) {
        break missingId;
      }

      // llItem is not looked up by ID; the root itself is used. This cast runs before the
      // tvDeviceName lookup, so a root of the wrong type throws ClassCastException before a
      // missing name view is ever reported.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = AppResources.Id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both constructor arguments refer to the same
      // RelativeLayout.
      return new ItemDlnaChooseDeviceBigBinding((RelativeLayout) rootView, ivDeviceIcon, ivIsCurDev,
          llItem, tvDeviceName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
