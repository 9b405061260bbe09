/*
 * Keeps typed references to a RelativeLayout root, two MgFrescoImageView children and a TextView,
 * and exposes the root a second time as llItem. The inflate overloads both finish in bind. bind
 * can also wrap a view inflated elsewhere. bind resolves the icon, the second image and the name
 * text by ID. It takes llItem straight from the root and throws for the first child that is
 * absent.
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

public final class ItemDlnaChooseDeviceBinding implements ViewBinding {
  /**
   * Holds the same object as llItem. A caller may use either reference.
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

  private ItemDlnaChooseDeviceBinding(@NonNull RelativeLayout rootView,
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
  public static ItemDlnaChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDlnaChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching is done by hand. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.Layout2.item_dlna_choose_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDlnaChooseDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each search first stores its ID in id. A break therefore reports the view that failed: for
    // example, if ivIsCurDev is missing, id still holds AppResources.Id.ivIsCurDev and
    // tvDeviceName is never searched.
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

      // llItem is the root itself rather than a found child. A non-RelativeLayout root throws
      // ClassCastException here, ahead of the tvDeviceName check.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = AppResources.Id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // All three lookups succeeded. The root is passed both as rootView and as llItem.
      return new ItemDlnaChooseDeviceBinding((RelativeLayout) rootView, ivDeviceIcon, ivIsCurDev,
          llItem, tvDeviceName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
