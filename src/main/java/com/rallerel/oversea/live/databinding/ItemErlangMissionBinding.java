/*
 * Binds the mission item, a ConstraintLayout root with an image and five text views. bind checks
 * the six children by id in turn and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException carrying the missing resource name. The inflate overloads just
 * create the root and call bind.
 */
package com.rallerel.oversea.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppResources;

public final class ItemErlangMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countNum;

  @NonNull
  public final TextView countTips;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private ItemErlangMissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countNum,
      @NonNull TextView countTips, @NonNull TextView desc, @NonNull ImageView img,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.countNum = countNum;
    this.countTips = countTips;
    this.desc = desc;
    this.img = img;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErlangMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the view is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErlangMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If given, parent supplies layout params. With attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(AppResources.LayoutIds.item_erlang_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErlangMissionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, and on the first null the block exits with that id. For
    // example, a missing title leaves id equal to title for the message.
    missingId: {
      id = AppResources.ViewIds.countNum;
      TextView countNum = ViewBindings.findChildViewById(rootView, id);
      if (countNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.count_tips;
      TextView countTips = ViewBindings.findChildViewById(rootView, id);
      if (countTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = AppResources.ViewIds.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once every child was found.
      return new ItemErlangMissionBinding((ConstraintLayout) rootView, countNum, countTips, desc,
          img, status, title);
    }
    // getResourceName converts the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
