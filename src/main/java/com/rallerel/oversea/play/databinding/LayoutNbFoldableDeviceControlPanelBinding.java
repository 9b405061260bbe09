/*
 * Holds the single child of a layout whose root is an MgFrameLayout: an NBFoldControlPanel.
 * inflate builds the tree and calls bind. bind makes only one lookup, so it throws directly inside
 * its null check rather than breaking out of a labeled block as multi-view bindings do.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBFoldControlPanel;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;

import app.res.ResourceIds;

public final class LayoutNbFoldableDeviceControlPanelBinding implements ViewBinding {
  @NonNull
  private final MgFrameLayout rootView;

  @NonNull
  public final NBFoldControlPanel nbFoldDeviceControl;

  private LayoutNbFoldableDeviceControlPanelBinding(@NonNull MgFrameLayout rootView,
      @NonNull NBFoldControlPanel nbFoldDeviceControl) {
    this.rootView = rootView;
    this.nbFoldDeviceControl = nbFoldDeviceControl;
  }

  @Override
  @NonNull
  public MgFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNbFoldableDeviceControlPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNbFoldableDeviceControlPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(ResourceIds.LayoutIds.layout_nb_foldable_device_control_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNbFoldableDeviceControlPanelBinding bind(@NonNull View rootView) {
    int id = ResourceIds.ViewIds.nb_fold_device_control;
    NBFoldControlPanel nbFoldDeviceControl = ViewBindings.findChildViewById(rootView, id);
    // A null result means the layout has no view with this id below the root. The resource name,
    // not the numeric id, goes into the exception message.
    if (nbFoldDeviceControl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to MgFrameLayout; a layout with another root type throws
    // ClassCastException.
    return new LayoutNbFoldableDeviceControlPanelBinding((MgFrameLayout) rootView,
        nbFoldDeviceControl);
  }
}
