/*
 * Binds the caption settings dialog layout. inflate builds the FrameLayout tree, and bind resolves
 * seven required children into final fields: a close icon, an RCRelativeLayout container, two
 * LinearLayout areas, a SwitchCompat and two TextViews. Callers use the fields directly, and a
 * missing child makes bind throw a NullPointerException with that view's resource name.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.RCRelativeLayout;

import caltebex.support.ResourceIds;

public final class CnculDialogCaptionsSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RCRelativeLayout container;

  @NonNull
  public final TextView langRetTv;

  @NonNull
  public final LinearLayout retArea;

  @NonNull
  public final LinearLayout swArea;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TextView titleTv;

  private CnculDialogCaptionsSettingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIv, @NonNull RCRelativeLayout container,
      @NonNull TextView langRetTv, @NonNull LinearLayout retArea, @NonNull LinearLayout swArea,
      @NonNull SwitchCompat switchBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.container = container;
    this.langRetTv = langRetTv;
    this.retArea = retArea;
    this.swArea = swArea;
    this.switchBtn = switchBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnculDialogCaptionsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnculDialogCaptionsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, so bind receives the
    // right view; the root is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.cncul_dialog_captions_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnculDialogCaptionsSettingBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups, from close_iv to title_tv. id is reassigned before each search, so
    // the break carries out the id of the first view found missing and later lookups never run.
    missingId: {
      id = ResourceIds.ViewIds.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.container;
      // findChildViewById is generic, so its result is typed as RCRelativeLayout here without a
      // written cast; a view of another class under this id fails at that implicit cast.
      RCRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.lang_ret_tv;
      TextView langRetTv = ViewBindings.findChildViewById(rootView, id);
      if (langRetTv == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ret_area;
      LinearLayout retArea = ViewBindings.findChildViewById(rootView, id);
      if (retArea == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.sw_area;
      LinearLayout swArea = ViewBindings.findChildViewById(rootView, id);
      if (swArea == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; all seven children are non-null at this point.
      return new CnculDialogCaptionsSettingBinding((FrameLayout) rootView, closeIv, container,
          langRetTv, retArea, swArea, switchBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
