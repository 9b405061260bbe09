/*
 * Binds a ConstraintLayout-rooted layout and exposes each of its children as a field: a constraint
 * Barrier, a Space, a cancel FrameLayout with its TextView, a LinearLayout and two MGRecyclerView
 * lists. The inflate overloads inflate the layout detached, optionally attach it to a parent, and
 * pass the root to bind. bind finds the seven children in a fixed order and builds the binding
 * only when all are found. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class NbDialogShareVodHalfScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Space are held like any other child, and bind treats them as required, so removing
   * either from the layout makes binding fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flVodSharePointCancel;

  @NonNull
  public final LinearLayout llH5;

  @NonNull
  public final MGRecyclerView recyclerView;

  /**
   * This is a second list, separate from recyclerView; the two are looked up under different ids,
   * recyclerView first and then recyclerView_h5.
   */
  @NonNull
  public final MGRecyclerView recyclerViewH5;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvVodSharePointCancel;

  private NbDialogShareVodHalfScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull FrameLayout flVodSharePointCancel,
      @NonNull LinearLayout llH5, @NonNull MGRecyclerView recyclerView,
      @NonNull MGRecyclerView recyclerViewH5, @NonNull Space space,
      @NonNull TextView tvVodSharePointCancel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.flVodSharePointCancel = flVodSharePointCancel;
    this.llH5 = llH5;
    this.recyclerView = recyclerView;
    this.recyclerViewH5 = recyclerViewH5;
    this.space = space;
    this.tvVodSharePointCancel = tvVodSharePointCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbDialogShareVodHalfScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDialogShareVodHalfScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; the optional parent is used only for the root's layout
    // params until the explicit add below.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dialog_share_vod_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDialogShareVodHalfScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, starting with barrier. If barrier and space are both absent,
      // only barrier's id reaches the error message, because the block is left at the first miss.
      id = ResourceIds.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.fl_vod_share_point_cancel;
      FrameLayout flVodSharePointCancel = ViewBindings.findChildViewById(rootView, id);
      if (flVodSharePointCancel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ll_h5;
      LinearLayout llH5 = ViewBindings.findChildViewById(rootView, id);
      if (llH5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recyclerView;
      MGRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.recyclerView_h5;
      MGRecyclerView recyclerViewH5 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewH5 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tv_vod_share_point_cancel;
      TextView tvVodSharePointCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvVodSharePointCancel == null) {
        break missingId;
      }

      // Reached only when all seven children are non-null; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new NbDialogShareVodHalfScreenBinding((ConstraintLayout) rootView, barrier,
          flVodSharePointCancel, llH5, recyclerView, recyclerViewH5, space, tvVodSharePointCancel);
    }
    // id still holds the last value assigned before the break, so getResourceName resolves exactly
    // the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
