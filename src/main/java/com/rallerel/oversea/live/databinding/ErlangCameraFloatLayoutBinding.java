/*
 * Binds the portrait floating camera panel layout, whose root is a FrameLayout, to typed
 * references for its nine required child views. Two of those views are project widgets,
 * ErlangMaxHeightFrameLayout and ErlangDraggableView, and two are held only as plain View. Both
 * inflate methods funnel into bind. bind looks each child up by id in a fixed order and returns a
 * complete binding, or throws a NullPointerException that carries the resource name of the first
 * id it failed to find.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallerel.oversea.live.erlang.widget.ErlangDraggableView;
import com.cyvenor.erlang.detail.widget.ErlangMaxHeightFrameLayout;

import resources.AppResources;

public final class ErlangCameraFloatLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cameraRecycler;

  /**
   * Held as plain View, so any view type in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View closeArea;

  @NonNull
  public final LinearLayout cloudDirectorFloatLogo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ErlangMaxHeightFrameLayout content;

  @NonNull
  public final View dragBg;

  @NonNull
  public final ErlangDraggableView draggableView;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final TextView normalCameraFloatTitle;

  /**
   * Private, so a binding exists only after bind has found all nine views.
   */
  private ErlangCameraFloatLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cameraRecycler, @NonNull View closeArea,
      @NonNull LinearLayout cloudDirectorFloatLogo, @NonNull LinearLayout container,
      @NonNull ErlangMaxHeightFrameLayout content, @NonNull View dragBg,
      @NonNull ErlangDraggableView draggableView, @NonNull FrameLayout guideContainer,
      @NonNull TextView normalCameraFloatTitle) {
    this.rootView = rootView;
    this.cameraRecycler = cameraRecycler;
    this.closeArea = closeArea;
    this.cloudDirectorFloatLogo = cloudDirectorFloatLogo;
    this.container = container;
    this.content = content;
    this.dragBg = dragBg;
    this.draggableView = draggableView;
    this.guideContainer = guideContainer;
    this.normalCameraFloatTitle = normalCameraFloatTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErlangCameraFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places the returned root into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErlangCameraFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards
    // with addView, which requires a non-null parent.
    View root = inflater.inflate(AppResources.LayoutIds.erlang_camera_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErlangCameraFloatLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.camera_recycler;
      RecyclerView cameraRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecycler == null) {
        break missingId;
      }

      id = AppResources.ViewIds.close_area;
      View closeArea = ViewBindings.findChildViewById(rootView, id);
      if (closeArea == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cloud_director_float_logo;
      LinearLayout cloudDirectorFloatLogo = ViewBindings.findChildViewById(rootView, id);
      if (cloudDirectorFloatLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      // The lookup is generic, so if the view with this id is not an ErlangMaxHeightFrameLayout,
      // the assignment throws ClassCastException instead of taking the break.
      ErlangMaxHeightFrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.drag_bg;
      View dragBg = ViewBindings.findChildViewById(rootView, id);
      if (dragBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.draggable_view;
      ErlangDraggableView draggableView = ViewBindings.findChildViewById(rootView, id);
      if (draggableView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guide_container;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normal_camera_float_title;
      TextView normalCameraFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalCameraFloatTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, which is why every constructor
      // argument can be marked NonNull.
      return new ErlangCameraFloatLayoutBinding((FrameLayout) rootView, cameraRecycler, closeArea,
          cloudDirectorFloatLogo, container, content, dragBg, draggableView, guideContainer,
          normalCameraFloatTitle);
    }
    // Only a break reaches here, so id is the first missing id in lookup order; with
    // camera_recycler and drag_bg both missing, camera_recycler is named because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
