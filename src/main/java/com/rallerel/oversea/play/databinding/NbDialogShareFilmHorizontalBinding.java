/*
 * Binds a LinearLayout-rooted share dialog layout, exposing a list view, two RelativeLayout
 * containers and five TextViews as fields. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, then hand it to bind. bind finds the eight children in the order
 * the fields are declared. The binding is built only when all eight are found; otherwise bind
 * throws a NullPointerException that names the first missing id. The lookup order and view ids
 * match NbDialogShareFilmVericalBinding, and only the inflated layout resource differs.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class NbDialogShareFilmHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The type is MGRecyclerView, so a layout that puts a different view class under this id fails
   * with a ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final MGRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout shareCard;

  @NonNull
  public final RelativeLayout shareFilm;

  @NonNull
  public final TextView txtButtomLeft;

  @NonNull
  public final TextView txtButtomRight;

  @NonNull
  public final TextView txtShareDes;

  @NonNull
  public final TextView txtShareLeft;

  @NonNull
  public final TextView txtShareRight;

  private NbDialogShareFilmHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull MGRecyclerView recyclerView, @NonNull RelativeLayout shareCard,
      @NonNull RelativeLayout shareFilm, @NonNull TextView txtButtomLeft,
      @NonNull TextView txtButtomRight, @NonNull TextView txtShareDes,
      @NonNull TextView txtShareLeft, @NonNull TextView txtShareRight) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.shareCard = shareCard;
    this.shareFilm = shareFilm;
    this.txtButtomLeft = txtButtomLeft;
    this.txtButtomRight = txtButtomRight;
    this.txtShareDes = txtShareDes;
    this.txtShareLeft = txtShareLeft;
    this.txtShareRight = txtShareRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbDialogShareFilmHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // This short form passes no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDialogShareFilmHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dialog_share_film_horizontal, parent, false);
    if (attachToParent) {
      // The add comes before bind, so if a required child is missing, the root is already a child
      // of parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDialogShareFilmHorizontalBinding bind(@NonNull View rootView) {
    // Every lookup below assigns this variable; after a break it holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.recyclerView;
      MGRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.share_card;
      RelativeLayout shareCard = ViewBindings.findChildViewById(rootView, id);
      if (shareCard == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.share_film;
      RelativeLayout shareFilm = ViewBindings.findChildViewById(rootView, id);
      if (shareFilm == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_buttom_left;
      TextView txtButtomLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtButtomLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_buttom_right;
      TextView txtButtomRight = ViewBindings.findChildViewById(rootView, id);
      if (txtButtomRight == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_share_des;
      TextView txtShareDes = ViewBindings.findChildViewById(rootView, id);
      if (txtShareDes == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_share_left;
      TextView txtShareLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLeft == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.txt_share_right;
      TextView txtShareRight = ViewBindings.findChildViewById(rootView, id);
      if (txtShareRight == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast requires the layout's root
      // element to be a LinearLayout.
      return new NbDialogShareFilmHorizontalBinding((LinearLayout) rootView, recyclerView, shareCard,
          shareFilm, txtButtomLeft, txtButtomRight, txtShareDes, txtShareLeft, txtShareRight);
    }
    // Runs only after a break. The message joins the fixed prefix with the resolved name, so a
    // missing txt_share_des gives a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
