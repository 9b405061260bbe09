/*
 * Binds a layout whose LinearLayout root doubles as constraintRoot, plus a close image and a
 * recycler found by id. inflate builds the view tree and can attach it to a parent before passing
 * it to bind. bind resolves close_iv and then fold_speed_recycler, and it either returns a fully
 * set binding or throws an exception naming the first id it could not find.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class DialogFoldSpeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Refers to the same object as rootView and as getRoot, not to a separate child view.
   */
  @NonNull
  public final LinearLayout constraintRoot;

  @NonNull
  public final MGRecyclerView foldSpeedRecycler;

  private DialogFoldSpeedLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayout constraintRoot, @NonNull MGRecyclerView foldSpeedRecycler) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.constraintRoot = constraintRoot;
    this.foldSpeedRecycler = foldSpeedRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoldSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoldSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.dialog_fold_speed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoldSpeedLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // Cast from the root without a lookup, so this step can only fail with a ClassCastException,
      // never with a missing-id error.
      LinearLayout constraintRoot = (LinearLayout) rootView;

      id = ResourceIds.ViewIds.fold_speed_recycler;
      MGRecyclerView foldSpeedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (foldSpeedRecycler == null) {
        break missingId;
      }

      return new DialogFoldSpeedLayoutBinding((LinearLayout) rootView, closeIv, constraintRoot,
          foldSpeedRecycler);
    }
    // id holds close_iv or fold_speed_recycler, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
