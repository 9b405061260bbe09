/*
 * Binds the view_contain_camera_stand layout by inflating it straight into a caller-supplied
 * parent and then treating that parent as the root. There is no detached inflate variant: the
 * layout's views become children of parent, and bind searches parent for the camera view, the
 * background image and its shadow view, so getRoot returns the parent itself.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.camera.ErlangAssistantCameraView;

import resources.AppResources;

public final class ViewContainCameraStandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ErlangAssistantCameraView assistantCameraView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final View bgShadow;

  private ViewContainCameraStandBinding(@NonNull View rootView,
                                        @NonNull ErlangAssistantCameraView assistantCameraView, @NonNull ImageView bg,
                                        @NonNull View bgShadow) {
    this.rootView = rootView;
    this.assistantCameraView = assistantCameraView;
    this.bg = bg;
    this.bgShadow = bgShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContainCameraStandBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
    // The parent is required: without it there would be nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views are added as the
    // parent's children here.
    inflater.inflate(AppResources.LayoutIds.view_contain_camera_stand, parent);
    // bind is given the parent, so the lookups cover every child of the parent, not only the views
    // just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewContainCameraStandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.assistant_camera_view;
      ErlangAssistantCameraView assistantCameraView = ViewBindings.findChildViewById(rootView, id);
      if (assistantCameraView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bgShadow;
      View bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      return new ViewContainCameraStandBinding(rootView, assistantCameraView, bg, bgShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
