/*
 * Binds the dialog_short_drama_action_panel layout to typed fields. Both inflate overloads inflate
 * that layout and pass the new root to bind. bind looks up seven required children by id in a
 * fixed order and stops at the first one it cannot find. If all are found, it builds the binding
 * with the root cast to FrameLayout, and callers then read the children through the public final
 * fields.
 */
package com.mirevio.tellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import config5.ResourceIds;

public final class DialogTellaToActionPanelBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to FrameLayout only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbDefinitionLoading;

  @NonNull
  public final LinearLayout rowCaptions;

  @NonNull
  public final LinearLayout rowDefinition;

  @NonNull
  public final LinearLayout rowSpeed;

  @NonNull
  public final LinearLayout speedOptions;

  @NonNull
  public final TextView tvCaptionsValue;

  @NonNull
  public final TextView tvDefinitionValue;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null by the
   * time a caller sees it.
   */
  private DialogTellaToActionPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbDefinitionLoading, @NonNull LinearLayout rowCaptions,
      @NonNull LinearLayout rowDefinition, @NonNull LinearLayout rowSpeed,
      @NonNull LinearLayout speedOptions, @NonNull TextView tvCaptionsValue,
      @NonNull TextView tvDefinitionValue) {
    this.rootView = rootView;
    this.pbDefinitionLoading = pbDefinitionLoading;
    this.rowCaptions = rowCaptions;
    this.rowDefinition = rowDefinition;
    this.rowSpeed = rowSpeed;
    this.speedOptions = speedOptions;
    this.tvCaptionsValue = tvCaptionsValue;
    this.tvDefinitionValue = tvDefinitionValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTellaToActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and the caller must
    // attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTellaToActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent still supplies layout params while
    // inflate returns the new view rather than the parent, which bind needs as its root.
    View root = inflater.inflate(ResourceIds.Layout2.dialog_short_drama_action_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTellaToActionPanelBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the lookup that failed.
    int id;
    // Lookups run in constructor order, so only the earliest absence is reported: with rowSpeed
    // and tvCaptionsValue both absent, the message names rowSpeed.
    missingId: {
      id = ResourceIds.Id.pbDefinitionLoading;
      // findChildViewById searches below the root, not the root itself; a view of another class
      // carrying this id fails the assignment with ClassCastException instead of taking the
      // missing-view path.
      ProgressBar pbDefinitionLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDefinitionLoading == null) {
        break missingId;
      }

      id = ResourceIds.Id.rowCaptions;
      LinearLayout rowCaptions = ViewBindings.findChildViewById(rootView, id);
      if (rowCaptions == null) {
        break missingId;
      }

      id = ResourceIds.Id.rowDefinition;
      LinearLayout rowDefinition = ViewBindings.findChildViewById(rootView, id);
      if (rowDefinition == null) {
        break missingId;
      }

      id = ResourceIds.Id.rowSpeed;
      LinearLayout rowSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rowSpeed == null) {
        break missingId;
      }

      id = ResourceIds.Id.speedOptions;
      LinearLayout speedOptions = ViewBindings.findChildViewById(rootView, id);
      if (speedOptions == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvCaptionsValue;
      TextView tvCaptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionsValue == null) {
        break missingId;
      }

      id = ResourceIds.Id.tvDefinitionValue;
      TextView tvDefinitionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionValue == null) {
        break missingId;
      }

      return new DialogTellaToActionPanelBinding((FrameLayout) rootView, pbDefinitionLoading,
          rowCaptions, rowDefinition, rowSpeed, speedOptions, tvCaptionsValue, tvDefinitionValue);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
