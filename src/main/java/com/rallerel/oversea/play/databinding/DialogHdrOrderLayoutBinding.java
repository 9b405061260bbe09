/*
 * Binds a layout with a LinearLayout root and six children: three text views, a divider, an image
 * view and a RelativeLayout. inflate builds the tree from its layout resource and can add it to a
 * parent, then passes it to bind. bind looks the children up in declaration order and stops at the
 * first missing one, which it names in the exception it throws. Only a full pass reaches the
 * private constructor, so every field of an instance is non-null.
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

public final class DialogHdrOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final TextView content;

  /**
   * Typed as a plain View, so the binding checks only that the id exists, not the view's class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MgFrescoImageView ivBg;

  @NonNull
  public final RelativeLayout rlDialog;

  private DialogHdrOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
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
  public static DialogHdrOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHdrOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.dialog_hdr_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHdrOrderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is btn, bubble, content, divider, ivBg, rlDialog. If content and rlDialog are both
    // missing, the message names only content.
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
      // The expected class comes from the assignment, so a view with this id but a different class
      // throws a ClassCastException instead of breaking out.
      MgFrescoImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.rlDialog;
      RelativeLayout rlDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      // The root is cast without a check after all six lookups succeed, and it fails here if the
      // root is not a LinearLayout.
      return new DialogHdrOrderLayoutBinding((LinearLayout) rootView, btn, bubble, content, divider,
          ivBg, rlDialog);
    }
    // id still holds the lookup that returned null, and it is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
