/*
 * Holds typed references to the views of the glee_entry_tip_layout resource: a ConstraintLayout
 * root, plus a TextView, a LinearLayout and an ImageView found inside it. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by id and constructs the
 * object only once all three are found; otherwise it throws. The fields are final, so callers read
 * them directly after construction.
 */
package com.rallerel.oversea.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class GleeEntryTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gleeEntryText;

  @NonNull
  public final LinearLayout gleeEntryTextBg;

  @NonNull
  public final ImageView mangoBaay;

  private GleeEntryTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gleeEntryText, @NonNull LinearLayout gleeEntryTextBg,
      @NonNull ImageView mangoBaay) {
    this.rootView = rootView;
    this.gleeEntryText = gleeEntryText;
    this.gleeEntryTextBg = gleeEntryTextBg;
    this.mangoBaay = mangoBaay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GleeEntryTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GleeEntryTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attaching
    // happens separately below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.LayoutIds.glee_entry_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GleeEntryTipLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in declaration order, so when several are missing the error names the
    // first one. For example, with the text present but its background absent, the id reported is
    // glee_entry_text_bg.
    missingId: {
      id = ResourceIds.ViewIds.glee_entry_text;
      TextView gleeEntryText = ViewBindings.findChildViewById(rootView, id);
      if (gleeEntryText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.glee_entry_text_bg;
      LinearLayout gleeEntryTextBg = ViewBindings.findChildViewById(rootView, id);
      if (gleeEntryTextBg == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.mango_baay;
      ImageView mangoBaay = ViewBindings.findChildViewById(rootView, id);
      if (mangoBaay == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException even when every child is found.
      return new GleeEntryTipLayoutBinding((ConstraintLayout) rootView, gleeEntryText,
          gleeEntryTextBg, mangoBaay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
