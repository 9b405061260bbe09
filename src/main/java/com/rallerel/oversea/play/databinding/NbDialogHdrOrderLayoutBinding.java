/*
 * Inflates or wraps a dialog layout whose root is a LinearLayout and exposes six of its child
 * views as typed public fields. Both inflate overloads lead into bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when every lookup succeeds. The first
 * missing child stops it with a NullPointerException that names that id. The fields are set once
 * in the private constructor, so a binding stays tied to the one view tree it was built from.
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

import com.rallerel.imgo.widget.MgFrescoImageView;

import app.res.ResourceIds;

public final class NbDialogHdrOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final RelativeLayout rlDialog;

  /**
   * Only bind calls this, and only after every child has been found, so none of these arguments is
   * null.
   */
  private NbDialogHdrOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull TextView bubble, @NonNull TextView content, @NonNull View divider,
      @NonNull MgFrescoImageView ivBg, @NonNull RelativeLayout rlDialog) {
    this.rootView = rootView;
    this.btn = btn;
    this.bubble = bubble;
    this.content = content;
    this.divider = divider;
    this.ivBg = ivBg;
    this.rlDialog = rlDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbDialogHdrOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given layout params from a
    // container; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbDialogHdrOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this method controls attachment; a non-null
    // parent still gives the root layout params.
    View root = inflater.inflate(ResourceIds.LayoutIds.nb_dialog_hdr_order_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbDialogHdrOrderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // id that failed, so if btn is present and bubble is absent, the message reports bubble's
    // resource name.
    missingId: {
      id = ResourceIds.ViewIds.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.bubble;
      TextView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.ivBg;
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException, even though every lookup succeeded.
      return new NbDialogHdrOrderLayoutBinding((LinearLayout) rootView, btn, bubble, content,
          divider, ivBg, rlDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
