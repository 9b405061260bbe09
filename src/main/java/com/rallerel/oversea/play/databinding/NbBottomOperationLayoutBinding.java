/*
 * Binds a LinearLayout-rooted layout with three required children: a RelativeLayout, a
 * RecyclerView and a TextView. inflate produces the root and hands it to bind. bind resolves the
 * children in that order and either builds the binding or throws naming the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class NbBottomOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout discussRl;

  /**
   * bind only locates this view and sets no adapter or layout manager; callers configure it after
   * binding.
   */
  @NonNull
  public final RecyclerView operationRecycler;

  @NonNull
  public final TextView tip;

  private NbBottomOperationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout discussRl, @NonNull RecyclerView operationRecycler,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.discussRl = discussRl;
    this.operationRecycler = operationRecycler;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbBottomOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbBottomOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_bottom_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbBottomOperationLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // Order matters for the report: if discuss_rl and tip are both absent, the message names
      // discuss_rl.
      id = ResourceIds.ViewIds.discuss_rl;
      RelativeLayout discussRl = ViewBindings.findChildViewById(rootView, id);
      if (discussRl == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.operation_recycler;
      RecyclerView operationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (operationRecycler == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new NbBottomOperationLayoutBinding((LinearLayout) rootView, discussRl, operationRecycler,
          tip);
    }
    // Turns the numeric id of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
