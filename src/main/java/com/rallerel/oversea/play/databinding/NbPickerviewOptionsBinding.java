/*
 * Binds an options picker layout whose LinearLayout root holds three WheelView columns. bind uses
 * the root itself as the picker container, then looks up the three wheels in order. It throws
 * NullPointerException with the resource name of the first wheel not found. inflate only loads the
 * layout and calls bind.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view.WheelView;

import app.res.ResourceIds;

public final class NbPickerviewOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myoptionspicker;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  private NbPickerviewOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myoptionspicker, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3) {
    this.rootView = rootView;
    this.myoptionspicker = myoptionspicker;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbPickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbPickerviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is a separate step that requires parent to
    // be non-null.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbPickerviewOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the options picker container.
      LinearLayout myoptionspicker = (LinearLayout) rootView;

      // The container needs no lookup or null check because it is the root, while each wheel must
      // be found among the root's descendants.
      id = ResourceIds.ViewIds.options1;
      // Wheels are checked as options1, options2, options3. If options2 and options3 are both
      // missing, the message names options2.
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      // rootView and myoptionspicker refer to one object, so getRoot() and the myoptionspicker
      // field return the same view.
      return new NbPickerviewOptionsBinding((LinearLayout) rootView, myoptionspicker, options1,
          options2, options3);
    }
    // Only reached through a break, so id always holds the wheel whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
