/*
 * Binds a layout whose RelativeLayout root is exposed twice, through getRoot and as
 * constraintRoot, together with a close image and a recycler found by id. inflate builds the view
 * tree and can attach it to a parent, then calls bind. bind checks close_iv and then
 * fold_definition_recycler, and it builds the object only if both are found. Otherwise it throws
 * an exception that names the first missing id.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;

public final class DialogFoldDefinitionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * Always the same object as rootView, so a change made through either field affects the one
   * view.
   */
  @NonNull
  public final RelativeLayout constraintRoot;

  @NonNull
  public final MGRecyclerView foldDefinitionRecycler;

  private DialogFoldDefinitionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull RelativeLayout constraintRoot,
      @NonNull MGRecyclerView foldDefinitionRecycler) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.constraintRoot = constraintRoot;
    this.foldDefinitionRecycler = foldDefinitionRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFoldDefinitionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFoldDefinitionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(ResourceIds.LayoutIds.dialog_fold_definition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFoldDefinitionLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // Taken from the root itself, not looked up, so it can never be the reported missing view. A
      // root that is not a RelativeLayout fails here with a ClassCastException, before the
      // recycler lookup.
      RelativeLayout constraintRoot = (RelativeLayout) rootView;

      id = ResourceIds.ViewIds.fold_definition_recycler;
      // This lookup runs only after close_iv was found, so when both are absent only close_iv is
      // named.
      MGRecyclerView foldDefinitionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (foldDefinitionRecycler == null) {
        break missingId;
      }

      return new DialogFoldDefinitionLayoutBinding((RelativeLayout) rootView, closeIv,
          constraintRoot, foldDefinitionRecycler);
    }
    // Reached only through a break, with id holding whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
