/*
 * Gives typed access to the nb_vod_module_reservation_layout resource, a LinearLayout root with
 * one NBPlayerInfoItemRecyclerView under the id reservation. The inflate overloads inflate the
 * layout, optionally attach it, and hand the root to bind, which throws with that id's resource
 * name if the view is absent.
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

import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView;

import res.R;

public final class NbVodModuleReservationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBPlayerInfoItemRecyclerView reservation;

  private NbVodModuleReservationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NBPlayerInfoItemRecyclerView reservation) {
    this.rootView = rootView;
    this.reservation = reservation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbVodModuleReservationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbVodModuleReservationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done afterwards so that the returned
    // view stays the layout root, which bind requires.
    View root = inflater.inflate(R.layout.nb_vod_module_reservation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbVodModuleReservationLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.reservation;
      // The lookup searches below rootView for the id reservation, and a null result diverts to
      // the exception below.
      NBPlayerInfoItemRecyclerView reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException if the layout root is
      // of another type.
      return new NbVodModuleReservationLayoutBinding((LinearLayout) rootView, reservation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
